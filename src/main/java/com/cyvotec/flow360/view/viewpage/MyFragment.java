/*
 * Simple page fragment that shows one string. newInstance stores the string in the arguments
 * bundle under "hello", and onCreateView reads it back into the layout's TextView. Passing the
 * text through arguments rather than a field lets it survive the system re-creating the fragment.
 */
package com.cyvotec.flow360.view.viewpage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvotec.flow360.R;

public class MyFragment extends Fragment {
	private static final String TAG = "MyFragment";
	private String defaultText = "default value";
	private String text;

	public static MyFragment newInstance(String bundle){
		MyFragment f = new MyFragment();
		Bundle args = new Bundle();
		//将传入的参数加入bundle
		args.putString("hello", bundle);
		//将bundle和Fragment关联
		f.setArguments(args);
		return f;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(TAG, "MyFragment-----onCreateView");
		//根据bundle传值，如果是空则使用默认值
		Bundle args = getArguments();
		// defaultText is used only when there is no arguments bundle at all; a bundle from
		// newInstance is used even if its string is null.
		text = (args != null) ? args.getString("hello") : defaultText;
		View view = inflater.inflate(R.layout.fragmentfordeal,container,false);
		//加载视图并添加字符串
		TextView textView = (TextView)view.findViewById(R.id.tv);
		textView.setText(text);
		return view;
	}
}
