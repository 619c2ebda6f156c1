package com.cyvotec.flow360.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvotec.flow360.activity.PersonNewsActivity;
import com.cyvotec.flow360.common.IntentFactory;
import com.cyvotec.flow360.model.ChapterProgress;

/**
 * 点击消息通知：链接消息（类型 2）打开网页，其它打开消息列表。
 */
public class ClickReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ChapterProgress message = (ChapterProgress) intent.getSerializableExtra("myMessage");
		Intent open;
		if (message != null && message.getRank() == 2 && message.getNote() != null) {
			open = IntentFactory.createViewIntent(message.getNote());
		} else {
			open = new Intent(context, PersonNewsActivity.class);
		}
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(open);
	}
}
