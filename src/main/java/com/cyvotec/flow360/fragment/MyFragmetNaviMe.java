package com.cyvotec.flow360.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.model.Feed;

/**
 * Has a no-argument constructor so the framework can re-create it; the context argument is ignored.
 */
@SuppressLint("ValidFragment")
public class MyFragmetNaviMe extends Fragment {
	private final static String TAG = "MyFragment";
	private View rootView;
	@SuppressWarnings("unused")
	private Button button;
	private static MyFragmetNaviMe instance;
	OnMeItemSelectedListener listener;
	private LinearLayout linearLayout;

	/**
	 * The context parameter is not stored; only the no-argument superclass constructor runs.
	 */
	public MyFragmetNaviMe(Context applicationContext) {
		super();
	}

	public MyFragmetNaviMe() {
		super();
	}

	public void refresh() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragmentnavime, container, false);
		return rootView;
	}

	/**
	 * Called when a fragment is first attached to its activity. onCreate(Bundle)
	 * will be called after this.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The hosting activity must implement OnMeItemSelectedListener or attaching throws
			// ClassCastException.
			listener = (OnMeItemSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ "must implement " + "OnArticleSelectedListener");
		}
	}

	/**
	 * this callback will take care of custom action when the item is selected
	 */
	public interface OnMeItemSelectedListener {
		/**
		 * Receives the selected feed and its list position.
		 */
		public void onItemSelected(Feed feed, int position);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
