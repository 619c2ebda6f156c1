package com.cyvotec.flow360.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把界面画成图片并保存到 sdcard/flow360 下
 */
public class BitmapUtil {

	public static Bitmap viewToBitmap(View view) {
		int w = Math.max(view.getWidth(), 1);
		int h = Math.max(view.getHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	public static Bitmap captureView(View view) {
		return viewToBitmap(view);
	}

	public static Bitmap getBitmap(ImageView imageView) {
		Drawable drawable = imageView.getDrawable();
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		return viewToBitmap(imageView);
	}

	public static void saveBitmap(Context context, Bitmap bitmap, String fileName) {
		File dir = new File(Environment.getExternalStorageDirectory(), "flow360");
		dir.mkdirs();
		File file = new File(dir, fileName);
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
			ToastUtil.show(context, "图片已保存到" + file.getPath());
		} catch (IOException e) {
			e.printStackTrace();
			ToastUtil.show(context, "图片保存失败");
		}
	}
}
