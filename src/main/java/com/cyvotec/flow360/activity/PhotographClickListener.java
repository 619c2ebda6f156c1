package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 拍照作头像：关闭选择框，相机写入 CAPTURE_URI，结果回到 REQUEST_CAMERA。
 */
class PhotographClickListener implements View.OnClickListener {
	final PersonalInformationActivity activity;

	PhotographClickListener(PersonalInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoDialog.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, PersonalInformationActivity.CAPTURE_URI);
		activity.startActivityForResult(intent, PersonalInformationActivity.REQUEST_CAMERA);
	}
}
