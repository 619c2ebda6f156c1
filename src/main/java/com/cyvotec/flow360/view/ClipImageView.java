package com.cyvotec.flow360.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 裁剪头像：图片铺满显示，clip() 取中间的正方形。
 */
public class ClipImageView extends ImageView {

	public ClipImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.CENTER_CROP);
	}

	public Bitmap clip() {
		int w = getWidth();
		int h = getHeight();
		if (w == 0 || h == 0) {
			// 还没有布局时直接裁原图
			Drawable d = getDrawable();
			if (!(d instanceof BitmapDrawable)) {
				return null;
			}
			Bitmap src = ((BitmapDrawable) d).getBitmap();
			int side = Math.min(src.getWidth(), src.getHeight());
			return Bitmap.createBitmap(src, (src.getWidth() - side) / 2,
					(src.getHeight() - side) / 2, side, side);
		}
		Bitmap full = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		draw(new Canvas(full));
		int side = Math.min(w, h);
		return Bitmap.createBitmap(full, (w - side) / 2, (h - side) / 2, side, side);
	}
}
