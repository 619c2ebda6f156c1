package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.view.View;

/**
 * 从相册选择头像：关闭选择框，打开图片选择，结果回到 REQUEST_GALLERY。
 */
class GalleryClickListener implements View.OnClickListener {
	final PersonalInformationActivity activity;

	GalleryClickListener(PersonalInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoDialog.dismiss();
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		i.putExtra("return-data", true);
		activity.startActivityForResult(i, PersonalInformationActivity.REQUEST_GALLERY);
	}
}
