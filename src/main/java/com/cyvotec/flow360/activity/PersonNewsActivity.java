/*
 * Lists the notifications stored for the current uuid and lets the title bar's right action mark
 * them all read. The list is fetched once in onCreate and handed to PersonNewsAdapter; onResume
 * and onPause only report to Umeng analytics.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.adapter.PersonNewsAdapter;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.model.ChapterProgress;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.view.TitleBarWithHome;

import java.util.List;

public class PersonNewsActivity extends Activity{
	private ListView listView;
	private TitleBarWithHome titleBar;
	List<ChapterProgress> messages;
	int uuid;
	PersonNewsAdapter adapter;
	private Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_news);
		
		listView = (ListView) findViewById(R.id.lv_listMessage);
		uuid = PreferenceStore.getInt2(this,
		        "property_name",
		        "key_uuid", -1);
	    // Loaded once here on the calling thread with the uuid from preferences, -1 if none is
	    // stored; the list is not reloaded on resume.
	    messages = TrafficDataDao.getNotifications(this, uuid);
	    adapter = new PersonNewsAdapter(this, messages);
	    listView.setAdapter(adapter);
	    
	    titleBar = (TitleBarWithHome) findViewById(R.id.titleBarWithHome);
        // The right title-bar action is handled by MarkAllReadListener, which receives this
        // activity.
        titleBar.setRightClickListener(new MarkAllReadListener(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
        
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

}
