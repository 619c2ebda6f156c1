/*
 * Encodes a string as a UTF-8 QR code and renders it into an opaque black-on-white ARGB bitmap of
 * about 400 by 400 pixels; encoding failures surface as WriterException.
 */
package com.cyvotec.flow360.common;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class QrCodeGenerator {
	public static Bitmap createQrCode(String url)	throws WriterException {
		
		Hashtable hints = new Hashtable();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		int width = 400;
		int height = 400;
		BitMatrix basMatrix = new MultiFormatWriter().encode(url, BarcodeFormat.QR_CODE, width, height,hints);
		// The matrix size is read back rather than assumed to be 400, since the encoder may return
		// other dimensions.
		width = basMatrix.getWidth();
		height = basMatrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (basMatrix.get(x, y)) {
					// Pixels are stored row by row: at width 400, x=3 and y=2 land at index 803.
					pixels[y * width + x] = 0xff000000;
				} else {
					pixels[y * width + x] = 0xffffffff;
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
