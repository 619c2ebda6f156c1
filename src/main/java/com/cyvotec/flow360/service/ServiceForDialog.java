package com.cyvotec.flow360.service;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;
import com.cyvotec.flow360.model.ChapterProgress;
import com.cyvotec.flow360.util.PreferenceStore;

import java.util.List;

/**
 * 弹框消息服务：最多三条消息各显示一个对话框，"查看"按消息打开页面，"取消"关闭。
 */
public class ServiceForDialog extends Service {

	List<ChapterProgress> dialogMessages;
	int userUuid;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null || intent.getSerializableExtra("listMessage_dialog") == null) {
			return START_NOT_STICKY;
		}
		dialogMessages = (List<ChapterProgress>) intent.getSerializableExtra("listMessage_dialog");
		userUuid = PreferenceStore.getInt2(this, "property_name", "key_uuid", -1);
		// 后显示的在上面，所以倒着显示，第一条在最上面
		for (int i = Math.min(dialogMessages.size(), 3) - 1; i >= 0; i--) {
			showMessageDialog(i);
		}
		return START_NOT_STICKY;
	}

	private void showMessageDialog(int index) {
		Dialog dialog = new Dialog(getApplicationContext(), R.style.Dialog);
		dialog.setContentView(R.layout.dialog_normal_layout);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
		} else {
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		}
		ChapterProgress message = dialogMessages.get(index);
		TextView title = (TextView) dialog.findViewById(R.id.title);
		TextView content = (TextView) dialog.findViewById(R.id.message);
		title.setTypeface(WelcomeActivity.fontTypeface);
		content.setTypeface(WelcomeActivity.fontTypeface);
		title.setText(message.getSummary());
		content.setText(message.getChapterTitle());
		TextView ok = (TextView) dialog.findViewById(R.id.negativeButtonOK);
		ok.setText("查看");
		View cancel = dialog.findViewById(R.id.positiveButtonCancle);
		View close = dialog.findViewById(R.id.content);
		if (index == 0) {
			ok.setOnClickListener(new FirstItemClickListener(this, dialog));
			cancel.setOnClickListener(new DismissListenerOne(this, dialog));
			close.setOnClickListener(new DismissListenerTwo(this, dialog));
		} else if (index == 1) {
			ok.setOnClickListener(new SecondItemClickListener(this, dialog));
			cancel.setOnClickListener(new DismissListenerThree(this, dialog));
			close.setOnClickListener(new DismissListenerFour(this, dialog));
		} else {
			ok.setOnClickListener(new ThirdItemClickListener(this, dialog));
			cancel.setOnClickListener(new DismissListenerFive(this, dialog));
			close.setOnClickListener(new DismissListenerSix(this, dialog));
		}
		dialog.show();
	}
}
