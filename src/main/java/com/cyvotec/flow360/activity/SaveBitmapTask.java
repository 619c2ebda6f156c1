/*
 * Off the UI thread, crops the image shown in clipImageView, saves it and frees the bitmap. It
 * then posts SaveDoneTask to close the screen and uploads fileName plus ".png" for the user's
 * uuid.
 */
package com.cyvotec.flow360.activity;

import android.graphics.Bitmap;

import com.cyvotec.flow360.api.Flow360Interface;

class SaveBitmapTask implements Runnable {
	final SavePicClickListener clickListener;

	SaveBitmapTask(SavePicClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		final Bitmap bitmap = clickListener.activity.clipImageView.clip();
		clickListener.activity.saveBitmap(bitmap);
		// recycle frees the pixel memory, so the bitmap must not be used after saveBitmap returns.
		bitmap.recycle();

		// Posted before the upload starts, so the screen can finish while the upload still runs on
		// this thread.
		clickListener.activity.handler.post(new SaveDoneTask(this));
		Flow360Interface.uploadHeadImage(clickListener.activity.getApplicationContext(), clickListener.activity.fileName + ".png",
				clickListener.activity.uuid);

	}
}
