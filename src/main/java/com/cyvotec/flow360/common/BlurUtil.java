/*
 * Blurs a bitmap with seven pairs of box-blur passes and a final pair of three-tap passes over its
 * ARGB pixels. Each pass writes its rows as columns of the other array, so the second call of a
 * pair, with width and height swapped, blurs the original columns and restores the orientation.
 */
package com.cyvotec.flow360.common;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class BlurUtil {
	// horizontal and vertical blur only
	private static float horizontalRadius = 10;
	private static float verticalRadius = 10;
	private static int passes = 7;

	public static Bitmap blur(Bitmap sentBitmap) {

		int width = sentBitmap.getWidth();
		int height = sentBitmap.getHeight();
		int[] in = new int[width * height];
		int[] out = new int[width * height];
		Bitmap _bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		sentBitmap.getPixels(in, 0, width, 0, 0, width, height);

		// Each pair leaves the result back in in, ready for the next pair.
		for (int i = 0; i < passes; i++) {
			boxBlur(in, out, width, height, horizontalRadius);
			boxBlur(out, in, height, width, verticalRadius);
		}
		triangleBlur(in, out, width, height, horizontalRadius);
		triangleBlur(out, in, height, width, verticalRadius);

		_bitmap.setPixels(in, 0, width, 0, 0, width, height);
		new BitmapDrawable(_bitmap);
		return _bitmap;
	}

	public static void boxBlur(int[] in, int[] out, int width, int height,
			float radius) {
		int widthMinus1 = width - 1;
		int r = (int) radius;
		int tableSize = 2 * r + 1;
		// Lookup table of sum / tableSize for every possible window sum: with r = 10, tableSize is
		// 21, the largest sum is 255 * 21 = 5355, and the table has 5376 entries.
		int divide[] = new int[256 * tableSize];
		for (int i = 0; i < 256 * tableSize; i++) {
			divide[i] = i / tableSize;
		}
		int inIndex = 0;
		for (int y = 0; y < height; y++) {
			// Row y is written down column y, stepping by height.
			int outIndex = y;
			int ta = 0, tr = 0, tg = 0, tb = 0;
			// Seed the window with the 2r+1 pixels around x = 0, repeating the edge pixel where
			// the index falls outside the row.
			for (int i = -r; i <= r; i++) {
				int rgb = in[inIndex + clamp(i, 0, width - 1)];
				ta += (rgb >> 24) & 0xff;
				tr += (rgb >> 16) & 0xff;
				tg += (rgb >> 8) & 0xff;
				tb += rgb & 0xff;
			}
			for (int x = 0; x < width; x++) {
				out[outIndex] = divide[ta] << 24 | divide[tr] << 16
						| divide[tg] << 8 | divide[tb];
				// Add the pixel entering at x + r + 1 and drop the one leaving at x - r, both
				// clamped the same way as the seed.
				int i1 = x + r + 1;
				if (i1 > widthMinus1)
					i1 = widthMinus1;
				int i2 = x - r;
				if (i2 < 0)
					i2 = 0;
				int rgb1 = in[inIndex + i1];
				int rgb2 = in[inIndex + i2];
				ta += ((rgb1 >> 24) & 0xff) - ((rgb2 >> 24) & 0xff);
				tr += ((rgb1 & 0xff0000) - (rgb2 & 0xff0000)) >> 16;
				tg += ((rgb1 & 0xff00) - (rgb2 & 0xff00)) >> 8;
				tb += (rgb1 & 0xff) - (rgb2 & 0xff);
				outIndex += height;
			}
			inIndex += width;
		}
	}

	public static void triangleBlur(int[] in, int[] out, int width, int height,
			float r) {
		// only the fractional part of the radius is used here
		r -= (int) r;
		// With the default radius of 10 the fraction is 0, so scaler is 1 and every pixel is
		// copied unchanged; the pass then only transposes.
		float doubleRadius = 2 * r;
		float scaler = 1f / (1f + doubleRadius);
		int yi = 0;
		for (int y = 0; y < height; y++) {
			int outIndex = y;
			out[outIndex] = in[yi]; // copy the left edge
			outIndex += height;
			for (int x = 1; x < width - 1; x++) {
				int index = yi + x;
				int leftA = (in[index - 1] & 0xff);
				int midA = (in[index] & 0xff);
				int rightA = (in[index + 1] & 0xff);
				int leftR = (in[index - 1] >> 8 & 0xff);
				int midR = (in[index] >> 8 & 0xff);
				int rightR = (in[index + 1] >> 8 & 0xff);
				int leftG = (in[index - 1] >> 16 & 0xff);
				int midG = (in[index] >> 16 & 0xff);
				int rightG = (in[index + 1] >> 16 & 0xff);
				int leftB = (in[index - 1] >> 24 & 0xff);
				int midB = (in[index] >> 24 & 0xff);
				int rightB = (in[index + 1] >> 24 & 0xff);
				// Each byte is weighted r, 1, r across left, middle and right, scaled by 1 / (1 +
				// 2r), and kept in its own byte position.
				int acc = (int) ((((int) (r * (leftA + rightA)) + midA) * scaler));
				acc |= ((int) ((((int) (r * (leftR + rightR)) + midR) * scaler))) << 8;
				acc |= ((int) ((((int) (r * (leftG + rightG)) + midG) * scaler))) << 16;
				acc |= ((int) ((((int) (r * (leftB + rightB)) + midB) * scaler))) << 24;
				out[outIndex] = acc;
				outIndex += height;
			}
			out[outIndex] = in[yi + width - 1]; // copy the right edge
			yi += width;
		}
	}

	public static int clamp(int x, int a, int b) {
		int value = (x < a) ? a : (x > b) ? b : x;
		return value;
	}
}
