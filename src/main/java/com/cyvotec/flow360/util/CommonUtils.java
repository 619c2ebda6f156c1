/*
 * Collects independent static helpers for an Android app: amount and byte-size formatting, date
 * arithmetic built on Calendar and SimpleDateFormat, bitmap decoding with rotation, device,
 * network and storage queries, contact lookups, text highlighting and screen brightness settings.
 * Every formatter is created inside the method that uses it, so no formatter object is shared
 * between calls or threads. weekOffset is the one static field the methods change:
 * getWeekStartDate resets it, getNextWeekStartDate advances it, and getWeekEndDate reads it, so
 * the week that getWeekEndDate reports depends on which of the other two ran last. Device
 * identifiers go through PreferenceStore under PROPERTY_NAME, and getImei, getImsi and
 * saveDualSimImsi check the stored values before they query TelephonyManager.
 */
package com.cyvotec.flow360.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility Class
 * 通用Utils类库
 *
 */
public class CommonUtils {

	/**
	 * Preference group name passed to PreferenceStore for every value this class stores or reads:
	 * the imei, imsi_1, imsi_2, the dual-SIM flag and the IMSI_STORE_KEY entry.
	 */
	public static final String PROPERTY_NAME = "property_name";
	
	/**
	 * Count of weeks past the current week. getWeekStartDate sets it to 0, each
	 * getNextWeekStartDate call adds 1, and getWeekEndDate adds weekOffset * 7 days to its offset.
	 */
	private static int weekOffset = 0;

	private static long lastTimeMillis = 0L;
	
    /**
     * Key that getImsi reads first; a non-empty stored value there is returned instead of the live
     * subscriber id.
     */
    public final static String IMSI_STORE_KEY = "imsi_store_key";
    public final static String IMSI_USER_SELECT = "imsi_user_select";


	/**
	 * Calling this with null throws NullPointerException, because trim is called on the argument
	 * directly.
	 */
	public static String trimString(String s) {
		return s.trim();
	}

	/**
	 * Shortens an amount string to a display form; the digits of the integer part decide how many
	 * decimals remain. Decimals are cut off, never rounded. Values not above 0.01, including zero
	 * and negatives, become "0.01".
	 */
	public static String formatAmount(String s_allfee) {
		// Non-numeric text throws NumberFormatException and null throws NullPointerException;
		// neither is caught here.
		Double aDouble = Double.valueOf(s_allfee);

		if (aDouble > 0.01) {
			String[] s_allfees = s_allfee.split("\\.");

			// The dot is escaped because split takes a regex. A whole number such as "5" yields
			// one part, skips this block and is returned unchanged.
			if (s_allfees.length != 1) {//非整数的情况
				if (s_allfees.length == 2) {//小数的情况

					if (s_allfees[0].length() <= 2) {//至多两位整数
						// One or two integer digits keep exactly two decimals: "12.3" is padded to
						// "12.30", and "9.999" is cut to "9.99".
						if (s_allfees[1].length() == 1) {
							s_allfees[1] = s_allfees[1] + "0";
						} else if (s_allfees[1].length() >= 3) {//截取两位小数
							s_allfees[1] = s_allfees[1].substring(0, 2);
						}

					} else if (s_allfees[0].length() == 3) {
						// Three integer digits keep one decimal, so "123.456" becomes "123.4".
						if (s_allfees[1].length() >= 1) {//截取一位小数
							s_allfees[1] = s_allfees[1].substring(0, 1);
						}
					} else {//超过三位整数，只取整数部分
						// Four or more integer digits drop the fraction entirely: "1234.56"
						// returns "1234".
						return s_allfees[0];
					}
				}
				s_allfee = s_allfees[0] + "." + s_allfees[1];
			}
		} else {
			return "0.01";//不大于0.01取0.01
		}
		return s_allfee;
	}

	/**
	 * Maps only the three rotation orientations to degrees. A missing tag (read as -1), the flip
	 * and transpose orientations, and a file that cannot be opened all give 0.
	 */
	public static int getExifRotation(String imageFilePath) {
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(imageFilePath);
		} catch (IOException e) {
			return 0;
		}
		if (exif == null)
			return 0;

		int exifRotation = 0;
		exifRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);

		if (exifRotation != -1) {
			switch (exifRotation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			}
		}
		return 0;
	}

	/**
	 * Works with content URIs whose provider exposes an "orientation" column. If the cursor is
	 * null, the column is absent or reading it fails, the exception is swallowed and orientation
	 * stays 0.
	 */
	public static Bitmap loadBitmapWithOrientation(Uri photoUri, Context context) {

		int orientation = 0;

		Cursor cursor = context.getContentResolver().query(photoUri,
				null, null, null, null);
		try {
			if (cursor != null) {
				cursor.moveToFirst();
				orientation = cursor.getInt(cursor
						.getColumnIndex("orientation"));

			}
		} catch (Exception e) {

		} finally {
			// The cursor is closed in finally, so it is released even when reading the column
			// throws.
			if (cursor != null)
				cursor.close();
		}
		// The provider rotation is passed on and decodeScaledBitmap adds the EXIF rotation of the
		// same URI to it.
		return decodeScaledBitmap(photoUri, context, orientation);
	}

	public static Bitmap loadBitmapFromUri(Uri photoUri, Context context) {
		// Passes 0 as the provider rotation, so only the EXIF rotation read from
		// photoUri.getPath() can rotate the result.
		return decodeScaledBitmap(photoUri, context, 0);
	}

	// 解决BitmapFactory.decodeStream中的Bitmap大小超过限制
	public static Bitmap decodeScaledBitmap(Uri photoUri, Context context,
			int orientation) {
		// Decodes in two passes. The first pass reads only the dimensions, and the second decodes
		// the pixels subsampled by roughly twice the ratio of photo width to screen width. A
		// general Exception returns null. OutOfMemoryError returns whatever bitmap was already
		// decoded: null if the second decode failed, or the unrotated bitmap if the rotation step
		// ran out of memory.
		Bitmap bitmap = null;
		InputStream inputStream = null;
		try {
			// 第一次获得inJustDecodeBounds = true
			BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			// With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
			// allocates no pixel memory.
			bmOptions.inJustDecodeBounds = true;
			inputStream = context.getContentResolver().openInputStream(
					photoUri);
			BitmapFactory.decodeStream(inputStream, null, bmOptions);
			// 大小
			try {
				// The first pass consumed the stream, so it is closed here and a new one is opened
				// from the same URI before the real decode.
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// 图片原始大小
			int photoW = bmOptions.outWidth;
			// 采样率为2*photoW/屏幕宽度
			int scaleFactor = 2 * photoW / CommonUtils.getScreenWidth(context);
			// A fresh Options object clears inJustDecodeBounds; reusing the old one would make the
			// second pass return no bitmap.
			bmOptions = new BitmapFactory.Options();
			// Integer division: a 4000-pixel-wide photo on a 1080-pixel screen gives 8000 / 1080 =
			// 7. A photo narrower than half the screen gives 0, and BitmapFactory treats values
			// below 1 as 1.
			bmOptions.inSampleSize = scaleFactor;
			inputStream = context.getContentResolver().openInputStream(
					photoUri);
			bitmap = BitmapFactory.decodeStream(inputStream, null, bmOptions);

			// The URI path is read as a file path; when it is not a readable file, getExifRotation
			// returns 0 and only the provider orientation counts.
			int totalRotation = orientation + getExifRotation(photoUri.getPath());
			if (totalRotation != 0) { // 旋转图片
				Matrix matrix = new Matrix();
				matrix.postScale(0.5f, 0.5f);
				matrix.setRotate(totalRotation);
				Bitmap nbitmap;
				int newWidth = bitmap.getWidth();
				int newHeight = bitmap.getHeight();
				// The region handed to createBitmap starts at 0,0 and is capped at 4000 pixels in
				// each direction before the matrix is applied.
				if (newWidth > 4000)
					newWidth = 4000;
				if (newHeight > 4000)
					newHeight = 4000;
				nbitmap = Bitmap.createBitmap(bitmap, 0, 0, newWidth, newHeight,
						matrix, true);
				return nbitmap;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} catch (OutOfMemoryError outofmemory) {
			return bitmap;
		} finally {
			// Closes the second stream, or the first one if an exception came before it was
			// replaced.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bitmap;
	}

	/**
	 * Picks the largest binary unit the size reaches. GB always has one decimal, while MB and KB
	 * drop the decimal above 100: 1536 gives "1.5 KB" and 153600 gives "150 KB". String.format
	 * uses the default locale, so the decimal separator can be a comma.
	 */
	public static String formatFileSize(long fileS) {
		long ONE_MEGABYTE = 1024;
		// After this step ONE_MEGABYTE is 1048576, and ONE_GIGABYTE becomes 1073741824.
		ONE_MEGABYTE = ONE_MEGABYTE * 1024;
		long ONE_GIGABYTE = ONE_MEGABYTE * 1024;

		String fileSizeString = "";
		if (fileS >= ONE_GIGABYTE) {
			fileSizeString = String.format("%.1f GB", (float) fileS
					/ ONE_GIGABYTE);
		} else if (fileS >= ONE_MEGABYTE) {
			float mbmount = (float) fileS / ONE_MEGABYTE;
			if (mbmount > 100) {
				fileSizeString = String.format("%.0f MB", mbmount);
			} else {
				fileSizeString = String.format("%.1f MB", mbmount);
			}
		} else if (fileS >= 1024) {
			float kbmount = (float) fileS / 1024;
			if (kbmount > 100) {
				fileSizeString = String.format("%.0f KB", kbmount);
			} else {
				fileSizeString = String.format("%.1f KB", kbmount);
			}
		} else {
			fileSizeString = String.format("%d B", fileS);
		}
		return fileSizeString;
	}

	public static String formatFloatInteger(float fnum) {
		// Pattern "0" rounds to a whole number with DecimalFormat's default half-even rule: 2.5f
		// gives "2" and 3.5f gives "4".
		DecimalFormat formater = new DecimalFormat("0");
		try {
			return formater.format(fnum);
		} catch (Exception ignored) {
			ignored.printStackTrace();
		}
		return "-1";
	}

	public static String formatFloatByMagnitude(long magnitude, float fnum) {
		DecimalFormat formater;
		// magnitude only chooses the pattern and is never formatted itself: (2000000, 1.907f)
		// gives "1.9", while (2048, 2.0f) gives "2".
		if(magnitude > 1024 * 1024) {
			formater = new DecimalFormat("0.0");
		} else {
			formater = new DecimalFormat("0");
		}
		try {
			return formater.format(fnum);
		} catch (Exception ignored) {
			ignored.printStackTrace();
		}
		return "-1";
	}

	public static String formatDoubleMax2(double fnum) {
		// "#" allows the integer part to vanish and trailing zeros to drop: 0.126 gives ".13",
		// 1.50 gives "1.5" and 2.0 gives "2".
		DecimalFormat formater = new DecimalFormat("#.##");
		return formater.format(fnum);
	}

	/**
	 * 保留1位小数
	 */
	public static String formatDoubleMax1(double fnum) {
		// Same behaviour with one decimal under half-even rounding: 0.25 gives ".2" and 3.0 gives
		// "3".
		DecimalFormat formater = new DecimalFormat("#.#");
		return formater.format(fnum);
	}

	/**
	 * 将字节数按指定单位格式化<br/>
	 * <br/>
	 * B：原值加B后缀<br/>
	 * KB：取整，大于0小于1024时为<1KB<br/>
	 * MB：保留两位小数，大于0小于10240时为<0.01MB<br />
	 * GB：保留两位小数<br />
	 * 
	 * @param unit
	 * @param size
	 * @return 带单位后缀的字符串，单位无法识别时为空字符串
	 */
	public static String formatSizeWithUnit(String unit, long size) {
		// Unit matching is exact for the listed spellings only, so a mixed-case unit such as "Kb"
		// falls through and returns "". KB truncates to a whole number (1536 gives "1KB"), while
		// MB and GB keep two decimals (5242880 gives "5.00MB"). A size of 0 passes both "<" guards
		// and prints "0KB" or "0.00MB".
		DecimalFormat f = new DecimalFormat("0.00");

		if ("b".equals(unit)||"B".equals(unit)) {
			return size + "B";//字节
		} else if ("KB".equals(unit)||"kb".equals(unit) || "k".equals(unit)||"K".equals(unit)) {
			if(size < 1024 && size > 0){
				return "<1KB";
			}
			return (int)(Float.valueOf(size) / 1024) + "KB";// KB
		} else if ("MB".equals(unit)||"mb".equals(unit) || "m".equals(unit)||"M".equals(unit)) {
            // 10240 bytes is about 0.0098 MB, so anything smaller but positive would print 0.00 or
            // 0.01; those sizes are shown as "<0.01MB" instead.
            if (size < 10240 && size > 0) {
                return "<0.01MB";
            } else {
                return f.format(Float.valueOf(size) / 1024 / 1024) + "MB";// 兆
            }
		} else if ("GB".equals(unit)||"gb".equals(unit)|| "G".equals(unit) || "g".equals(unit)) {
			return f.format(Float.valueOf(size) / 1024 / 1024 / 1024) + "GB";// GB
		} else {
			return "";
		}
	}

	/**
	 * 流量大小格式化
	 * 
	 * @return 结果：带单位后缀的字符串
	 */
	public static String formatLongSize(String unit, long size) {

		// Sizes from 1024 up to 1048575 use the caller's unit, and from 1048576 upward MB is
		// forced whatever unit was passed: ("KB", 2048) gives "2KB", while ("KB", 3145728) gives
		// "3.00MB".
		if (size == 0) {// 0KB
			return "0KB";
		}

		// Negative sizes also land here and print "<1KB".
		if (size < 1024) { // 小于1024统一显示<1KB
			return "<1KB";
		} else if (size >= 1024 && size < 1024 * 1024) {// 大于等于1024，小于1048576时按指定单位

			return formatSizeWithUnit(unit,size);

		} else { // 其余按MB
			return formatSizeWithUnit("MB",size);
		}
	}

	/**
	 * 字节转成KB,MB,GB 小数形式
	 * 
	 * @param sizeStr
	 *            字节
	 * @return 结果：B、KB、MB、GB后缀
	 */
	public static String formatByteString(String sizeStr) {
		// Unparsable text and null leave size at 0 and return "0B". Below 1024 the original string
		// is echoed, so "12.5" gives "12.5B". KB is truncated to an integer and MB and GB keep two
		// decimals. null is returned only when every comparison fails, which happens for a parsed
		// "NaN".
		DecimalFormat f = new DecimalFormat("0.00");

		double size = 0;

		try {
			size = Double.valueOf(sizeStr);
		} catch (Exception e) {
		}

		if (size == 0) {
			return "0" + "B";
		} else if (size < 1024) {
			return sizeStr + "B";// 字节
		} else if (size >= 1024 && size < 1024 * 1024) {
			return (int) (size / 1024) + "KB";// KB
		} else if (size >= 1024 * 1024 && size < 1024 * 1024 * 1024) {
			return f.format(size / 1024 / 1024) + "MB";// 兆
		} else if (size >= 1024 * 1024 * 1024) {
			return f.format(size / 1024 / 1024 / 1024) + "GB";// GB
		}
		return null;
	}
	
	public static String formatRoundedSize(String sizeStr) {
		// Rounds half up to a whole unit, so 1536 gives "2KB" and 1048575 gives "1024KB" rather
		// than "1MB". Anything below 1024, including unparsable text that leaves size at 0,
		// returns null.
		DecimalFormat f = new DecimalFormat("0.00");

		double size = 0;

		try {
			size = Double.valueOf(sizeStr);
		} catch (Exception e) {
		}

		if (size >= 1024 && size < 1024 * 1024) {
			return Math.round(size / 1024) + "KB";// KB
		} else if (size >= 1024 * 1024 && size < 1024 * 1024 * 1024) {
			return Math.round(size / 1024 / 1024) + "MB";// 兆
		} else if (size >= 1024 * 1024 * 1024) {
			return Math.round(size / 1024 / 1024 / 1024) + "GB";// GB
		}
		return null;
	}

	/**
	 * 判断字符串是否全为数字字符，数字格式为0-9
	 * 
	 * @return true:全为数字字符，false:含非数字（0-9）字符
	 */
	public static boolean isNumeric(String str) {
		// The pattern uses "*" with matches(), so the empty string counts as numeric. Only ASCII
		// 0-9 qualify, and null throws NullPointerException from matcher.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if (!isNum.matches()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * size转换成字节
	 * 
	 * @param size
	 * @return
	 */
	public static double parseSizeToBytes(String size) {
		// The suffix decides the multiplier: "10K" gives 10240.0, "1.5M" gives 1572864.0 and "2G"
		// gives 2147483648.0. A string with no recognised suffix, such as "100", returns 0. Parse
		// errors in the number part throw NumberFormatException to the caller.
		if (size == null) {
			return 0;
		}

		double sizeDouble = 0;

		// Any string ending in b or B is handled here: only the final character is stripped and
		// the rest is parsed as a number.
		if (size.endsWith("b") || size.endsWith("B")) {
			sizeDouble = Double.parseDouble(size.substring(0, size.length() - 1));
		} else if (size.endsWith("K") || size.endsWith("KB") || size.endsWith("k") || size.endsWith("kb")) {
			sizeDouble = Double.parseDouble(size.endsWith("K") ? size
					.substring(0, size.length() - 1) : size.substring(0,
					size.length() - 2)) * 1024;
		} else if (size.endsWith("M") || size.endsWith("MB") || size.endsWith("m") || size.endsWith("mb")) {
			sizeDouble = Double.parseDouble(size.endsWith("M") || size.endsWith("m") ? size
					.substring(0, size.length() - 1) : size.substring(0,
					size.length() - 2)) * 1024 * 1024;
		} else if (size.endsWith("G") || size.endsWith("GB") || size.endsWith("gb") || size.endsWith("g")) {
			sizeDouble = Double.parseDouble(size.endsWith("G") || size.endsWith("g") ? size
					.substring(0, size.length() - 1) : size.substring(0,
					size.length() - 2)) * 1024 * 1024 * 1024;
		}

		return sizeDouble;
	}

	/**
	 * 切割字符串,获取大小和单位
	 * 
	 * @param isNeedSmall
	 *            是否需要小于1KB的值，需要时是<1K,否则保留原值和单位
	 * @param remainFlow
	 *            剩余流量
	 * @return 0：大小,1：单位
	 */
	public static String[] splitSizeUnit(boolean isNeedSmall, String remainFlow) {
		// Splits a size string into [number, unit] and keeps the unit as written: "512KB" gives
		// ["512", "KB"] and "3G" gives ["3", "G"]. A string with none of these suffixes leaves
		// both elements null, and a null argument throws NullPointerException.
		String[] flowInfo = new String[2];
		if (remainFlow.endsWith("KB") || remainFlow.endsWith("kb")) {// 剩余流量>1K<1M
			flowInfo[0] = remainFlow.substring(0, remainFlow.length() - 2);
			flowInfo[1] = remainFlow.substring(
					remainFlow.length() - 2, remainFlow.length());
		} else if (remainFlow.endsWith("MB") || remainFlow.endsWith("mb")) {// 剩余流量>1M<1024M
			flowInfo[0] = remainFlow.substring(0, remainFlow.length() - 2);
			flowInfo[1] = remainFlow.substring(
					remainFlow.length() - 2, remainFlow.length());
		} else if (remainFlow.endsWith("M") || remainFlow.endsWith("m")) {
			flowInfo[0] = remainFlow.substring(0, remainFlow.length() - 1);
			flowInfo[1] = remainFlow.substring(
					remainFlow.length() - 1, remainFlow.length());
		} else if (remainFlow.endsWith("K") || remainFlow.endsWith("k")) {// 剩余流量>1K<1M
			flowInfo[0] = remainFlow.substring(0, remainFlow.length() - 1);
			flowInfo[1] = remainFlow.substring(
					remainFlow.length() - 1, remainFlow.length());
		} else if ((remainFlow.endsWith("b") || remainFlow.endsWith("B"))
				&& !remainFlow.toUpperCase().endsWith("GB")) {// 剩余流量<1K
			if (isNeedSmall) {// 需要小于1K的值
				// With isNeedSmall, every byte value is reported as ["<1", "K"] whatever its
				// number.
				flowInfo[0] = "<1";
				flowInfo[1] = "K";
			} else {
				flowInfo[0] = remainFlow.substring(0, remainFlow.length() - 1);
				flowInfo[1] = remainFlow.substring(
						remainFlow.length() - 1, remainFlow.length());
			}
		} else if (remainFlow.endsWith("GB") || remainFlow.endsWith("gb")) {// 剩余流量
			flowInfo[0] = remainFlow.substring(0, remainFlow.length() - 2);
			flowInfo[1] = remainFlow.substring(
					remainFlow.length() - 2, remainFlow.length());
		} else if (remainFlow.endsWith("G") || remainFlow.endsWith("g")) {// 剩余流量
			flowInfo[0] = remainFlow.substring(0, remainFlow.length() - 1);
			flowInfo[1] = remainFlow.substring(
					remainFlow.length() - 1, remainFlow.length());
		}
		return flowInfo;
	}

	public static String getCurrentDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(System.currentTimeMillis());
	}
	
	public static String getCurrentChineseDate() {
		// The Chinese characters are not ASCII letters, so SimpleDateFormat copies them as
		// literals without quoting.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		return sdf.format(System.currentTimeMillis());
	}
	
	public static String formatDefaultDate(Long time) {
		return formatTimestamp(time, "yyyy-MM-dd");
	}
	
	public static String formatTimestamp(Long time, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// DateFormat.format(Object) accepts a Number and treats it as epoch milliseconds, so the
		// Long is formatted directly without building a Date.
		return sdf.format(time);
	}
	
	public static String getCurrentTimeFormatted(String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(System.currentTimeMillis());
	}

	public static String formatDateWithPattern(String pattern, Date date){
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(date);
	}

	/**
	 * 获取num天以前的日期
	 *
	 * @param num 天数
	 * @param pattern yyyyMMdd
	 * @return date
	 */
	public static String getDateDaysAgo(int num, String pattern) {
		// num counts days back from now; a negative num moves forward. Calendar.add crosses month
		// and year boundaries, so num 5 on day 3 of a month lands in the previous month.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, num * -1);
		return formatDateWithPattern(pattern,calendar.getTime());
	}

	public static int getCurrentDayOfMonth(){
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.DAY_OF_MONTH);
	}
	
	public static String getCurrentDateTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(System.currentTimeMillis());
	}
	
	public static String getCurrentCompactDateTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(System.currentTimeMillis());
	}
	
	public static String getCurrentCompactDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return sdf.format(System.currentTimeMillis());
	}
	
	
	public static int getCurrentDateInt() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// yyyyMMdd has eight digits, which fits in an int, and the numeric order of the results
		// matches chronological order.
		return Integer.parseInt(sdf.format(System.currentTimeMillis()));
	}

	public static String getTomorrowDate(){
		Calendar cal = Calendar.getInstance();
		// Calendar.add rolls into the next month and year, so on the last day of a month the
		// result is day 01 of the following month.
		cal.add(Calendar.DATE, 1);
		Date date = cal.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}

	public static String formatMillis(long millis, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date(millis));
	}
	
	public static String normalizeDate(String dateString) {
		// Parses and reformats with the same pattern. The parser is lenient by default, so
		// single-digit fields come back zero-padded and an out-of-range day rolls over, for
		// example day 30 in a 28-day month becomes a day of the next month. Unparsable text
		// returns null.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String result = null;
		try {
			result = format.format(format.parse(dateString));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static String convertDateFormat(String dateString, String oldformat, String newformat) {
		
		// Parses with oldformat and formats with newformat; on a parse failure the stack trace is
		// printed and null is returned.
		SimpleDateFormat format = new SimpleDateFormat(newformat);
		SimpleDateFormat oldformator = new SimpleDateFormat(oldformat);
		
		String result = null;
		try {
			result = format.format(oldformator.parse(dateString));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static boolean isNetworkConnected(Context context) {
		// Returns true only when there is an active network that is both connected and in the
		// CONNECTED state. Any exception, such as a missing permission, yields false.
		try {
			ConnectivityManager mConnectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (mConnectivity != null) {
				NetworkInfo mNetworkinfo = mConnectivity.getActiveNetworkInfo();
				if (mNetworkinfo != null && mNetworkinfo.isConnected()) {
					if (mNetworkinfo.getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	public static String getWeekStartDate() {
		// Resetting here makes this the current week, so a later getWeekEndDate call refers to
		// this week until getNextWeekStartDate is called again.
		weekOffset = 0;
		int offset = getWeekStartOffset();
		GregorianCalendar currentDate = new GregorianCalendar();
		currentDate.add(GregorianCalendar.DATE, offset);
		Date startDate = currentDate.getTime();
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String dateReturn = df.format(startDate);
		// normalizeDate parses and reformats with the same pattern, so the string passes through
		// unchanged.
		dateReturn = normalizeDate(dateReturn);
		return dateReturn;
	}

	/**
	 * Returns the day shift from today back to this week's Monday. Calendar numbers Sunday as 1
	 * and Monday as 2, so Wednesday (4) gives 2 - 4 = -2, and Sunday is mapped to -6 so the week
	 * starts on Monday.
	 */
	private static int getWeekStartOffset() {
		Calendar cal = Calendar.getInstance();
		int dayofweek = cal.get(Calendar.DAY_OF_WEEK);

		int offset = 0;
		// 	以周一为一个星期第一天
		if(dayofweek == Calendar.SUNDAY){
			offset = -6;
		}else {
			offset = 2 - dayofweek;
		}
		return offset;
	}

	public static String getNextWeekStartDate() {
		// The counter is advanced before use, so the first call after getWeekStartDate gives next
		// Monday and a second call gives the Monday after that.
		weekOffset++;
		int offset = getWeekStartOffset();
		offset = offset + weekOffset * 7;
		GregorianCalendar currentDate = new GregorianCalendar();
		currentDate.add(GregorianCalendar.DATE, offset);
		Date startDate = currentDate.getTime();
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String dateReturn = df.format(startDate);
		dateReturn = normalizeDate(dateReturn);
		return dateReturn;
	}

	public static String getWeekEndDate() {
		
		int offset = getWeekStartOffset();
		// Seven days after the selected week's Monday, which is the following Monday.
		offset = offset + weekOffset * 7 +7;
		GregorianCalendar currentDate = new GregorianCalendar();
		currentDate.add(GregorianCalendar.DATE, offset);
		Date endDate = currentDate.getTime();
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String dateReturn = df.format(endDate);
		dateReturn = normalizeDate(dateReturn);
		return dateReturn;
	}

	/**
	 * 返回每月第一天
	 * 
	 * @return
	 */
	public static String getMonthFirstDay() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 1); // 设置为每月第一天

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(c.getTime());
	}

	/**
	 * The day is set to 1 before months are subtracted, so Calendar.add never has to clamp a day
	 * such as 31 into a shorter month. num 2 gives day 1 of the month two months back, in the
	 * caller's pattern.
	 */
	public static String getFirstDayOfMonthsAgo(int num, String pattern) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 1); // 设置为每月第一天
		c.add(Calendar.MONTH, num * -1);

		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(c.getTime());
	}

	/**
	 * 返回某年、某月第一天
	 * 
	 * @param year
	 * @param month从1开始
	 * @return 2014-03-01
	 */
	public static String getFirstDayOfMonthOfYear(int year, int month) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, year);
		// month is 1-based here and is converted to Calendar's 0-based month index.
		c.set(Calendar.MONTH, month - 1);
		c.set(Calendar.DAY_OF_MONTH, 1); // 设置为每月第一天

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(c.getTime());
	}
	
	/**
	 * 返回某年、某月最后一天
	 */
	public static String getLastDayOfMonthOfYear(int year, int month) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		// month is 1-based, so as a 0-based index it names the following month. Day 1 of that
		// month minus one day is the last day of the requested month. For month 2 the result is
		// the last day of February, leap years included. For month 12 the index rolls into January
		// of the next year and stepping back gives the 31st of the twelfth month.
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DAY_OF_MONTH, 1); // 设置为每月第一天
		cal.add(Calendar.DAY_OF_MONTH, -1);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(cal.getTime());
	}

	public static String getTomorrowDay() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, 1);
		
		// Returns only tomorrow's two-digit day number, which becomes "01" when tomorrow starts a
		// new month.
		SimpleDateFormat sdf = new SimpleDateFormat("dd");
		return sdf.format(cal.getTime());
	}
	
	public static String getYesterdayDate() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -1);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(cal.getTime());
	}

	/**
	 * 日期格式的月份，转换成月份开始时间
	 * 如：2014/4-》2014-04-01
	 * 2014/10-》2014-10-01
	 * @param time
	 * @return
	 */
	public static String toMonthStartDate(String time) {
		// Expects a four-digit year at positions 0-3 and the month from position 5. A digit at
		// position 6 means a two-digit month; otherwise one digit is zero-padded. Strings shorter
		// than 6 characters throw StringIndexOutOfBoundsException.
		String year = time.substring(0, 4);
		String month;
		if (time.length() > 6 && Character.isDigit(time.charAt(6))) {
			month = time.substring(5, 7);
		}else{
			month = "0" + time.substring(5, 6);
		}
		return year+"-"+month+"-"+"01";
	}

	public static String toChineseYearMonth(String yearmonth) {
		// Expects the month at positions 5-6. A leading zero is dropped, so a month field of "03"
		// prints as "3月".
		String year = yearmonth.substring(0, 4);
		String month = yearmonth.substring(5, 7);
		if(String.valueOf(month.charAt(0)).equals("0")){
			month = month.charAt(1) + "";
		}
		return year + "年" + month + "月";
	}

	/**
	 * 获取上个月的这一天
	 * @param dateStr yyyy-MM-dd
	 * @return
	 */
	public static String getPreviousMonthDate(String dateStr){
		// Calendar.add clamps the day to the target month's length, so the 31st of a month that
		// follows a 30-day month becomes the 30th. null is returned when the string does not
		// parse.
		Date date;
		String result = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			date = sdf.parse(dateStr);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			cal.add(Calendar.MONTH, -1);
			result = sdf.format(cal.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	public static String getLastMonthChineseDate(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, -1);
		return sdf.format(cal.getTime());
	}
	
	/**
	 * 根据某一天，获取这个月是多少天。
	 * @param dateStr
	 * @return
	 */
	public static int getDaysInMonth(String dateStr){
		// getActualMaximum accounts for leap years, so February gives 28 or 29. A parse failure
		// returns 0.
		Date date;
		int result = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			date = sdf.parse(dateStr);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			result = cal.getActualMaximum(cal.DAY_OF_MONTH);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 获取下个月的这一天
	 * @param dateStr yyyy-MM-dd
	 * @return
	 */
	public static String getNextMonthDate(String dateStr){
		// The day is clamped the same way: the 31st of a month that precedes a 30-day month
		// becomes the 30th. null is returned on a parse failure.
		Date date;
		String result = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			date = sdf.parse(dateStr);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			cal.add(Calendar.MONTH, 1);
			result = sdf.format(cal.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	
	public static String getTodayFormatted(){
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, 0);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(cal.getTime());
	}

	
	public static Long getTwoDaysAgoMillis(){
		Calendar cal = Calendar.getInstance(); 
		cal.add(Calendar.DATE, -2);
		// Keeps the current time of day; only the date moves back two days, not to midnight.
		return cal.getTimeInMillis();
		
	}
	
	/**
	 * 判断两个日期是几号几号
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static long getDayDifference(String date1, String date2) {
		// Returns how many days date1's day-of-month lies after date2's, wrapped into date2's
		// month length; the month and year of date1 play no part. In a 30-day month, date1 on the
		// 5th and date2 on the 20th give 5 - 20 + 30 = 15, and the 25th against the 20th gives 35
		// % 30 = 5.
		long result = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		int daysInMonth = getDaysInMonth(date2);
		try {
			Date dt1 = sdf.parse(date1);
			Date dt2 = sdf.parse(date2);
			Calendar cal1 = Calendar.getInstance();
			cal1.setTime(dt1);
			Calendar cal2 = Calendar.getInstance();
			cal2.setTime(dt2);
			
			
			result = cal1.get(Calendar.DATE) - cal2.get(Calendar.DATE) + daysInMonth;
			// Equal day numbers return the full month length, for example 30, instead of 0.
			if(cal1.get(Calendar.DATE) == cal2.get(Calendar.DATE)){
				result = getDaysInMonth(date2);
			}else{
				result = result % daysInMonth;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}
	

	/**
	 * yyyy-MM-dd格式，获取日期差（天）
	 * @param d1
	 * @param d2
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static long getDaysDifferenceMillis(String d1, String d2) {
		// Both strings parse to local midnight, so the millisecond gap divided by 86400000 gives
		// whole days, truncated toward zero. If either string fails to parse, its value stays 0.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		long dt1 = 0, dt2 = 0;
		try {
			dt1=sdf.parse(d1).getTime();
			dt2=sdf.parse(d2).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return (dt1-dt2)/86400000;
	}
	

	/**
	 * 判断两个日期是年中的第几天
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static int getDayOfYearDifference(String date1, String date2, String format) {
		
		// Subtracts day-of-year values and ignores the year, so the last day of a 365-day year
		// followed by day 1 gives 1 - 365 = -364. Integer.MAX_VALUE marks a parse failure.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		
		int result;
		try {
			Date dt1 = sdf.parse(date1);
			Date dt2 = sdf.parse(date2);
			Calendar cal1 = Calendar.getInstance();
			cal1.setTime(dt1);
			Calendar cal2 = Calendar.getInstance();
			cal2.setTime(dt2);
			
			
			result = cal2.get(Calendar.DAY_OF_YEAR) - cal1.get(Calendar.DAY_OF_YEAR);
			
		} catch (ParseException e) {
			e.printStackTrace();
			result = Integer.MAX_VALUE;
		}
		return result;
	}
	
	/**
	 * 日期格式化字符串加天数
	 * @param dateInput 输入字符串
	 * @param format 输入，输出字符串格式
	 * @param addon 加几天
	 * @return
	 */
	public static String addDaysToDate(String dateInput, String format, int addon){
		
		// The same format is used to read the input and write the result; a negative addon
		// subtracts days. A parse failure returns "".
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		String result;
		try{
			Date date = sdf.parse(dateInput);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			cal.add(Calendar.DATE, addon);
			result = sdf.format(cal.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
			result = "";
		}
		return result;
	}
	
	/**
	 * 获取这个月还剩多少天
	 * @param date1
	 * @return
	 */
	public static long getRemainingDaysInMonth(String date1){
		// Days left after the given day: day 10 of a 31-day month gives 21, and the last day gives
		// 0. A parse failure returns 0.
		int result = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dt1 = sdf.parse(date1);
			Calendar cal1 = Calendar.getInstance();
			cal1.setTime(dt1);
			
			result = getDaysInMonth(date1) - cal1.get(Calendar.DATE);
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getLastDayOfNextMonth(){
		// One month forward, then day 1, then back one day. This lands on the last day of the
		// current month: from any day in month M, day 1 of M+1 minus one day is the end of M.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, 1);
		cal.set(Calendar.DATE, 1);
		cal.add(Calendar.DATE, -1);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(cal.getTime());
	}
	
	/**
	 * 获取指定月份的最后一天日期
	 * @param Month
	 * @return
	 */
	public static String getLastDayOfMonth(int Month){
		// Month is 1-based and the year is the current one. The day is set to 1 before add forces
		// the calendar to recompute, so a current day such as the 31st cannot roll into the month
		// after the requested one. Day 1 of the next month minus one day is the last day of the
		// requested month.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DATE, 1);
		cal.set(Calendar.MONTH, Month - 1);
		cal.add(Calendar.MONTH, 1);
		cal.set(Calendar.DATE, 1);
		cal.add(Calendar.DATE, -1);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(cal.getTime());
	}


	/**
	 * 返回当前app安装时间
	 * @param context
	 * @param pattern
	 * @return
	 */
	@SuppressLint("NewApi")
	public static String getAppInstallDate(Context context,String pattern){
		// Formats PackageInfo.firstInstallTime in the caller's pattern; "" is returned if the
		// package lookup fails.
		String time = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
			time = formatTimestamp(info.firstInstallTime, pattern);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return time;
	}



/**
 * month is 1-based and the year is the current one. Calendar.set only records fields until getTime
 * recomputes, so the day of 1 is applied together with the month and today's day number cannot
 * push the result into another month.
 */
public static String getFirstDayOfMonthString(int month){
Calendar cal = Calendar.getInstance();

cal.set(Calendar.MONTH, month - 1);
cal.set(Calendar.DAY_OF_MONTH, 1);


SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
return sdf.format(cal.getTime());
}

/**
* 返回当月每一天的号数
* @return
*/
public static int[] getDaysOfCurrentMonth(){
// Month length comes from day 1 of next month minus one day. Adding a month from the 31st clamps
// inside the next month and then resets to day 1, so the result is still the current month's
// length. A 30-day month yields 1 through 30.
Calendar cal = Calendar.getInstance();
cal.set(Calendar.DAY_OF_MONTH, 1);

int firstDay = cal.get(Calendar.DAY_OF_MONTH);

Calendar lastDateCalendar = Calendar.getInstance();
lastDateCalendar.add(Calendar.MONTH, 1);
lastDateCalendar.set(Calendar.DATE, 1);
lastDateCalendar.add(Calendar.DATE, -1);
int lastDayInt = lastDateCalendar.get(Calendar.DATE);

int[] numbers = new int[lastDayInt];
for(int i = 0; i < lastDayInt; i++){
    numbers[i] = 1+i;
}
return numbers;
}

/**
* 返回本月1日至今天的日期字符串
*/
public static String[] getDateStringsOfMonth(){

// One yyyy-MM-dd string for each day from the 1st up to and including today. Setting DATE on one
// calendar keeps its month and year, so every entry lies in the current month.
String[] numbers = new String[getCurrentDayOfMonth()];
Calendar calndar = Calendar.getInstance();
SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
for(int i = 0; i < getCurrentDayOfMonth(); i++){
    calndar.set(Calendar.DATE,1+i);
    numbers[i] = sdf.format(calndar.getTime());
}
return numbers;
}

/**
* 返回当月最后一天的号数
* @return
*/
public static int getNextMonthLastDay(){
// Uses the same computation and returns the current month's last day number (28 to 31);
// Date.getDate gives the day of the month.
Calendar lastDateCalendar = Calendar.getInstance();
lastDateCalendar.add(Calendar.MONTH, 1);
lastDateCalendar.set(Calendar.DATE, 1);
lastDateCalendar.add(Calendar.DATE, -1);
return lastDateCalendar.getTime().getDate();
}

public static String getFirstDayOfNextMonth(){
Calendar lastDateCalendar = Calendar.getInstance();
// The month is added before the day is set to 1; add clamps a day like the 31st inside next month,
// and day 1 then applies.
lastDateCalendar.add(Calendar.MONTH, 1);
lastDateCalendar.set(Calendar.DATE, 1);

SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
return sdf.format(lastDateCalendar.getTime());
}

public static String getPreviousMonthLastDay(){
Calendar lastDateCalendar = Calendar.getInstance();
// Day 1 of this month minus one day gives the last day of the previous month, crossing into the
// previous year from the first month of a year.
lastDateCalendar.set(Calendar.DATE, 1);
lastDateCalendar.add(Calendar.DATE, -1);

SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
return sdf.format(lastDateCalendar.getTime());
}

/**
 * isLastMonth compares against this yyyyMM value of the previous month.
 */
public static String getLastMonthYearMonth(){
Calendar lastDateCalendar = Calendar.getInstance();
lastDateCalendar.set(Calendar.DATE, 1);
lastDateCalendar.add(Calendar.DATE, -1);

SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
return sdf.format(lastDateCalendar.getTime());
}

public static String getFirstDayOfPreviousMonth(){
Calendar cal = Calendar.getInstance();
// The day is set to 1 before subtracting a month, so no clamping happens and the result is always
// day 01.
cal.set(Calendar.DATE, 1);
cal.add(Calendar.MONTH, -1);

SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
return sdf.format(cal.getTime());
}

public static String getPreviousMonthEndDate(){
Calendar cal = Calendar.getInstance();
cal.set(Calendar.DATE, 1);
cal.add(Calendar.DATE, -1);

SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
return sdf.format(cal.getTime());
}


/**
 * The same month-length computation as getDaysOfCurrentMonth, but each entry carries the 日 suffix,
 * from "1日" up to the last day.
 */
public static String[] getDayLabelsOfMonth(){
Calendar cal = Calendar.getInstance();
cal.set(Calendar.DAY_OF_MONTH, 1);

int firstDay = cal.get(Calendar.DAY_OF_MONTH);

Calendar lastDateCalendar = Calendar.getInstance();
lastDateCalendar.add(Calendar.MONTH, 1);
lastDateCalendar.set(Calendar.DATE, 1);
lastDateCalendar.add(Calendar.DATE, -1);
int lastDayInt = lastDateCalendar.get(Calendar.DATE);

String[] numbers = new String[lastDayInt];
for(int i = 0; i < lastDayInt; i++){
    numbers[i] = (1+i) + "日";
}
return numbers;
}

public static int getCurrentMonthLastDay(){
Calendar cal = Calendar.getInstance();
// Calendar.set defers recomputation, so month + 1 and day 1 are resolved together as day 1 of next
// month, and the twelfth month rolls into the next year. Setting the day to 1 - 1 = 0 then steps
// back to the last day of the current month, which is returned.
cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
cal.set(Calendar.DAY_OF_MONTH, 1);
cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - 1);

return cal.get(Calendar.DAY_OF_MONTH);
}

/**
 * Uses the same day-0 step, so with month read as 1-based it returns that month's length in the
 * current year: month 2 sets the index to March, and day 0 gives the last day of February.
 */
public static int getDaysInMonthIndex(int month){
Calendar cal = Calendar.getInstance();
cal.set(Calendar.MONTH, month);
cal.set(Calendar.DAY_OF_MONTH, 1);
cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - 1);

return cal.get(Calendar.DAY_OF_MONTH);
}

public static String getRecentStartDate(){
Calendar cal = Calendar.getInstance();
// Goes back six days for a seven-day window that ends today but never before the 1st: day 10 gives
// day 4, and day 6 or earlier gives day 1.
if(cal.get(Calendar.DATE) <= 6){
cal.set(Calendar.DATE, 1);
}else{
cal.add(Calendar.DATE, -6);
}
SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
return sdf.format(cal.getTime());
}

public static String getRecentStartDateWeek(){
Calendar cal = Calendar.getInstance();
// Goes back seven days, clamped the same way: day 10 gives day 3, and day 7 or earlier gives day
// 1.
if(cal.get(Calendar.DATE) <= 7){
cal.set(Calendar.DATE, 1);
}else{
cal.add(Calendar.DATE, -7);
}
SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
return sdf.format(cal.getTime());
}


/**
 * Rounds a byte count up to a step in its unit: 1500 bytes gives 1500 / 1024 = 1, rounded up to
 * 10, so 10240; 358400 bytes is 350 KB, rounded up to 400 KB = 409600. Exactly 1024 takes the
 * first branch and stays 1024. Sizes above 1 GiB return 0.
 */
public static long roundFileSize(long size) {
long roundedSize = 0L;
if(size <= 1024){
roundedSize = roundUpSize(size);
}else if(size >= 1024 && size < 1024*1024){
roundedSize = roundUpSize(size / 1024) * 1024;
}else if(size >= 1024 * 1024 && size <= 1024 * 1024 * 1024){
roundedSize = roundUpSize(size / 1024 / 1024) * 1024 * 1024;
}
return roundedSize;
}

public static void dialPhone(Context context, String phoneNumber) {
// ACTION_CALL starts the call without a dialer confirmation and needs the call permission; any
// failure to start is swallowed silently.
Intent phoneIntent = new Intent("android.intent.action.CALL",
    Uri.parse("tel:" + phoneNumber));
// 启动
try {
context.startActivity(phoneIntent);
} catch (Exception e) {
}
}

/**
 * Values up to 9 become 10. Values from 10 to 99 go to the next multiple of ten above, so 45 gives
 * 50 and 40 also gives 50. Values from 100 to 1000 go to the next hundred, so 350 gives 400 and
 * 1000 gives 1100. Values from 1001 to 1023 become 1023, and larger values are unchanged.
 */
private static long roundUpSize(long size) {
long roundedSize = 10;
if(size <= 1000){
if(size / 100 > 0){
roundedSize = (size / 100 + 1) * 100;
}else if(size / 10 > 0){
roundedSize = (size / 10 + 1) * 10;
}
}else if(size > 1000 && size <= 1023){
roundedSize = 1023;
}else{
roundedSize = size;
}
return roundedSize;
}


public static long getQuotaSize(long size) {
// Up to 10240 bytes returns 10240. Below 1 MiB the KB count is bucketed and converted back to
// bytes, and up to 1 GiB the MB count is treated the same way; anything larger returns 0. For
// example 307200 bytes is 300 KB, which stays 300 KB, giving 307200.
return size > 10 * 1024 ? (size < 1024 * 1024 ? roundToBucket(size / 1024) * 1024
    : (size <= 1024 * 1024 * 1024 ? roundToBucket(size / 1024 / 1024) * 1024 * 1024 : 0)) : 10 * 1024;
}

/**
 * Buckets of 10 are used up to 100 and buckets of 100 from 101 to 1000. The first bucket whose
 * inclusive range holds the size wins, so 55 gives 60, 50 gives 50 and 300 gives 300. Values from
 * 1001 to 1024 match no bucket and give 1024, and negatives give -1.
 */
private static int roundToBucket(long size) {
if(size <= 1024 && size >= 0){
int bucket = 10;
if(size > 100 && size <= 1000){
bucket = 100;
}
for(int i = 1; i <= bucket; i++){
if(size >= (i-1) * bucket && size <= i * bucket){
return bucket * i;
}
}
return 1024;
}
return -1;
}

public static String getTimeAgo(String time) {
Date d = null;
SimpleDateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
try {
d = oldFormat.parse(time);
} catch (ParseException e) {
e.printStackTrace();
}

// An unparsable string leaves d null, and this subtraction throws NullPointerException to the
// caller.
long dt = new Date().getTime() - d.getTime();
String result;
// Below one minute seconds are shown, below one hour minutes, below one day hours; older times
// show month, day and time.
if (dt < 1000 * 60) {
result = dt / 1000 + "秒前";
} else if (dt < 1000 * 60 * 60) {
result = dt / (1000 * 60) + "分种前";
} else if (dt < 1000 * 60 * 60 * 24) {
result = dt / (1000 * 60 * 60) + "小时前";
} else {
oldFormat = new SimpleDateFormat("MM-dd HH:mm");
result = oldFormat.format(d);
}
return result;
}



/**
 * The input must be in a form the Date(String) constructor accepts. Only day-of-month numbers are
 * compared, and the month and year are not checked. Any exception leaves result as the input
 * string.
 */
public static String formatRelativeTime(String time) {
if(time == null) return null;
String result = time;
Calendar cal = Calendar.getInstance();
SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd-yyyy");
SimpleDateFormat sdf2 = new SimpleDateFormat("dd");//日期号数
SimpleDateFormat sdf20 = new SimpleDateFormat("kk");//小时
SimpleDateFormat sdf3 = new SimpleDateFormat("mm");//分钟
try{
	int pubDate = Integer.valueOf(sdf2.format(new Date(time)));
	int pubHour = Integer.valueOf(sdf20.format(new Date(time)));
	int pubMinute = Integer.valueOf(sdf3.format(new Date(time)));
	int curDate = cal.getTime().getDate();
	int curHour = cal.getTime().getHours();
	int curMinute = cal.getTime().getMinutes();
	// A one-day gap gives 24 + curHour - pubHour: a publication at 23 seen at 5 gives 6 hours ago.
	// A gap of exactly 24 shows the full date, and above 24 the raw input is kept.
	if(curDate - pubDate == 1){//昨天
		int delta = 24 + curHour - pubHour;
		//24小时之前
		if(delta == 24){
			result = sdf1.format(new Date(time));
		}else if(delta >= 24){
			
		}else{//23小时内
			result = delta + "小时前";
		}
	}else if(curDate == pubDate){//今天（小时）
		// On the same day a negative hour difference changes nothing, so the raw input is
		// returned.
		int delta = curHour - pubHour;
		if(delta > 0){
			result = delta + "小时前";
		}else if(delta == 0){//分钟
			delta = curMinute - pubMinute;
			result = delta + "分钟前";
		}
	}else{//大于一天前
		result = sdf1.format(new Date(time));
	}
}catch(Exception e){
	e.printStackTrace();
}

return result;
}


public static void sendMessageWithArg(Handler handler, int arg) {
if(handler != null){
// Only arg1 is set, so what stays 0 and the receiving handler has to tell messages apart by arg1.
// A null handler is ignored.
Message msg = new Message();
msg.arg1 = arg;
handler.sendMessage(msg);
}
}

public static void sendMessageWithObject(Handler handler, Object objArg, int arg) {
if(handler != null){
Message msg = new Message();
msg.arg1 = arg;
msg.obj = objArg;
handler.sendMessage(msg);
}
}

/**
 * Synchronized on the class, so two first calls cannot both miss the cache and store different
 * values. A stored value is returned as is. Otherwise the device id is read, replaced by a random
 * UUID when empty or shorter than 10 characters, and stored for later calls. Only
 * NumberFormatException is caught; other exceptions, such as a SecurityException without the
 * phone-state permission, reach the caller.
 */
public synchronized static String getImei(Context context) {

String imei1 = PreferenceStore.getString2(context, PROPERTY_NAME, "imei", "");
if (!TextUtils.isEmpty(imei1)) {
System.out.println("imei1:" + imei1);
} else {
try {
TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
imei1 = tm.getDeviceId();
//生产IMEI为空的情况
if (TextUtils.isEmpty(imei1) || imei1.length() < 10) {
	imei1 = UUID.randomUUID().toString();
}
PreferenceStore.putString(context, PROPERTY_NAME, "imei", imei1);
} catch (NumberFormatException e) {
}
}
return imei1;
}

public static String getImsi(Context context) {

// A non-empty value stored under IMSI_STORE_KEY wins. Otherwise the live subscriber id is returned
// without being stored, and it can be null when no SIM is readable.
String imei1 = PreferenceStore.getString2(context, PROPERTY_NAME, IMSI_STORE_KEY, "");
if (!TextUtils.isEmpty(imei1)) {
return imei1;
} else {
TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
return tm.getSubscriberId();
}
}


public static String getChineseMonthName(int order){
String[] months = new String[] {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
// Adding the array length before the modulo maps 1 to "一月", 12 to "十二月", 0 to the twelfth month
// and 13 back to the first. Values of -12 or lower still give a negative index and throw
// ArrayIndexOutOfBoundsException.
return months[(months.length + order - 1) % months.length];
}

/**
* 格式化年月，保证两位月份（01、02）
* @param date
* @return
*/
public static String formatMonth(String date){
// Lenient parsing with the same pattern pads a single-digit month to two digits, rolls month 13
// into the next year and ignores text after the month. null is returned when parsing fails.
try {
SimpleDateFormat oldFormat = new SimpleDateFormat("yyyy-MM");
Date d = oldFormat.parse(date);
SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM");
return newFormat.format(d);
} catch (ParseException e) {
e.printStackTrace();
}
return null;
}

public static String padZero(int number){
// Negative numbers also get the prefix: -5 gives "0-5".
return number < 10 ? "0" + number : String.valueOf(number);
}

public static int[] toSortedIntArray(Object[] ds) {
// Each element goes through String.valueOf and Integer.valueOf, so a null element or non-integer
// text throws NumberFormatException. The result is sorted ascending.
int[] result = new int[ds.length];
for (int i = 0; i < ds.length; i++) {
	result[i] = Integer.valueOf(String.valueOf(ds[i]));
}
Arrays.sort(result);
return result;
}

public static int getAppVersionCode(Context context) {
	try {
		PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		// -1 means the app's own package could not be found.
		return pi.versionCode;
	} catch (NameNotFoundException e) {
		e.printStackTrace();
	}
	return -1;
}

public static String getAppVersionName(Context context) {
	String version = "";
	try {
		PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		// "" is returned if the package lookup fails; versionName itself can still be null when
		// the package declares none.
		version = pi.versionName;
	} catch (NameNotFoundException e) {
		e.printStackTrace();
	}
	return version;
}

/**
 * Script and style blocks are removed with their contents before the generic tag pattern runs.
 * Otherwise that pattern would strip only their tags and leave the code inside as visible text.
 * All patterns are case-insensitive.
 */
public static String stripHtml(String htmlStr) { 
String textStr =""; 
try{ 
java.util.regex.Pattern p_script=null; 
java.util.regex.Matcher m_script=null; 
java.util.regex.Pattern p_style=null; 
java.util.regex.Matcher m_style=null; 
java.util.regex.Pattern p_html=null; 
java.util.regex.Matcher m_html=null; 
//script标签的正则表达式
String regEx_script="<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>";
//style标签的正则表达式
String regEx_style="<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>";
//HTML标签的正则表达式
String regEx_html="<[^>]+>";
p_script=java.util.regex.Pattern.compile(regEx_script,java.util.regex.Pattern.CASE_INSENSITIVE); 
m_script=p_script.matcher(htmlStr); 
htmlStr=m_script.replaceAll(""); //过滤script标签
p_style=java.util.regex.Pattern.compile(regEx_style,java.util.regex.Pattern.CASE_INSENSITIVE); 
m_style=p_style.matcher(htmlStr); 
htmlStr=m_style.replaceAll(""); //过滤style标签
p_html=java.util.regex.Pattern.compile(regEx_html,java.util.regex.Pattern.CASE_INSENSITIVE); 
m_html=p_html.matcher(htmlStr); 
htmlStr=m_html.replaceAll(""); //过滤html标签
textStr = htmlStr; 

textStr=htmlStr.replaceAll(" ","");
textStr=htmlStr.replaceAll("<","<");
textStr=htmlStr.replaceAll(">",">");
textStr=htmlStr.replaceAll("?","?");
textStr=htmlStr.replaceAll("&","&");

}catch(Exception e){
System.err.println("Html2Text: " + e.getMessage()); 
} 
return textStr;//返回文本字符串
}


public static boolean isSameMonth(long date){
SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
// Compares yyyy-MM strings in the default time zone, so only the month and year of the given
// millis and of now must match.
return sdf.format(date).equals(sdf.format(System.currentTimeMillis()));
}

/*判断是否为上个月*/
public static boolean isLastMonth(String date){
// The input is parsed as yyyyMM and reformatted before comparing, so leniently parsed values such
// as month 13 are normalised first. A parse failure returns false.
boolean isLastMonth = false;
SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
try {

final Date date3 = sdf.parse(date);
System.out.println("上个月的月份");
if(sdf.format(date3).equals(getLastMonthYearMonth())){
isLastMonth = true;
}
} catch (ParseException e) {
e.printStackTrace();
}
return isLastMonth;
}

public static int getCurrentMonth(){
Calendar calendar = Calendar.getInstance();
// Calendar months start at 0, so the + 1 gives 1 to 12.
int month = calendar.get(Calendar.MONTH) + 1;
return month;
}

public static int getCurrentYear(){
Calendar calendar = Calendar.getInstance();
return calendar.get(Calendar.YEAR);
}

/**返回主界面 */
public static void goHome(Context context){
Intent intent = new Intent(Intent.ACTION_MAIN); 
// FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, for example an
// application or service context.
intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
intent.addCategory(Intent.CATEGORY_HOME); 
context.startActivity(intent); 
}

public static int getScreenWidth(Context context){
// Pixel size in the current orientation, so width and height swap when the device rotates.
return context.getResources().getDisplayMetrics().widthPixels;
}

public static int getScreenHeight(Context context){
return context.getResources().getDisplayMetrics().heightPixels;
}

public static void startViewAnimation(Context context, int animid, View target){
Animation translateAnim = AnimationUtils.loadAnimation(context, animid);
target.startAnimation(translateAnim);
}

public static boolean isPhoneNumber(String number){ 
// Accepts exactly 11 digits that start with 13, 14, 15 or 18; isMobileNumber accepts any 11 digits
// that start with 1. A null number throws NullPointerException.
String phone = "^(13|14|15|18)\\d{9}$";
return Pattern.compile(phone).matcher(number).matches(); //matches():字符串是否在给定的正则表达式匹配 
} 

/**
 * 获取当前网络类型
 * 
 * @return 当前可用网络的类型，没有可用网络时返回-1
 */
public static int getNetworkType(Context context) {
	// Returns a ConnectivityManager type constant or -1. It tests isAvailable rather than
	// isConnected, so a network that is available but still connecting is reported. Unlike
	// isNetworkConnected it catches no exceptions.
	int netType = -1;
	ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	NetworkInfo info = connMgr.getActiveNetworkInfo();
	if (info != null && info.isAvailable()) {
		netType = info.getType();
	}

	return netType;
}
/**
 * 获取SDK版本
 * 
 * @return
 */
public static int getSdkVersion() {
	int sdkVersion = 0;
	try {
		sdkVersion = Build.VERSION.SDK_INT;
	} catch (NumberFormatException e) {
		sdkVersion = 0;
	}
	return sdkVersion;
}

public static String getCurrentDateStr() {
	Date now = new Date();
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); 
	String dateStr = formatter.format(now);
return dateStr;	
}

/**
 * 匹配标签并设置颜色
 * @param text
 * @return
 */
public static String highlightHashTags(String text) {
    // Inside the character class "|" and "." are literal, so a tag such as "#topic#" is matched,
    // but one containing "#", "|" or "." is not. The whole match, both # marks included, is
    // wrapped in a font element, and the result then goes through highlightMentions.
    Pattern pattern = Pattern.compile("#([^\\#|.]+)#");
    Matcher matcher = pattern.matcher(text);
    StringBuffer sb = new StringBuffer();
    while (matcher.find()) {
    	matcher.appendReplacement(sb, "<font color=#1d95d1>" + matcher.group() + "</font>");
    }
    matcher.appendTail(sb);
    text = sb.toString();
    text = highlightMentions(text);
    return text;
}

/**
 * 匹配@符号并设置颜色（）
 * @param text
 * @return
 */
public static String highlightMentions(String text) {
   
	// Matches "@" followed by CJK ideographs, word characters or hyphens; the mention ends at the
	// first other character, such as a space or punctuation.
	Pattern pattern = Pattern.compile("@[\\u4e00-\\u9fa5\\w\\-]+");
    System.out.println(pattern.toString());
    Matcher matcher = pattern.matcher(text);
    StringBuffer sb = new StringBuffer();
    while (matcher.find()) {
    	matcher.appendReplacement(sb, "<font color=#1d95d1>" + matcher.group() + "</font>");
    }
    matcher.appendTail(sb);
    text = sb.toString();
    return text;
}



/**
 * The WHERE clause compares the stored number with tel for exact equality, so a number saved with
 * spaces or a country prefix does not match. null means no contact was found.
 */
public static String getContactName(Context context, String tel)
    {
     String[] projection = {
      ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
      ContactsContract.CommonDataKinds.Phone.NUMBER
      };
     String name=null;
     Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
     ContactsContract.CommonDataKinds.Phone.NUMBER+ "= ? ",// WHERE 子句,
     new String[] { tel }, // 对应 "?"
     null // Sort order.
     );
     if(cursor.getCount()==0)//未查询到，为陌生电话
     {
      name=null;
     }else if (cursor.moveToFirst()) { //查询到。为已有联系人
      String disName = cursor.getString(0);
      name=disName;
    
     }    
     cursor.close();
     return name;
    }	

/**
 * Selects only numbers that begin with one of the fixed prefixes in the LIKE clauses, sorted by
 * display name with localized collation. Each row becomes a map with "name" and "num" keys, each
 * present only when non-empty, so a row with neither still adds an empty map.
 */
private static ArrayList<HashMap<String, Object>> getContactList(Context context) {
HashMap<String, Object> map = null;
ArrayList<HashMap<String, Object>> mAllContacts = new ArrayList<HashMap<String, Object>>();
String[] projection = {
		Phone.DISPLAY_NAME,
		Phone.NUMBER,
		Phone.CONTACT_ID
		};
String name,number;
Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI, projection,
                  Phone.NUMBER+ " like '057%' or "+ Phone.NUMBER+ " like '57%' or "
                  		+ Phone.NUMBER+ " like '0580%' or "+ Phone.NUMBER+ " like '580%' or "
                  		+ Phone.NUMBER+ " like '133%' or "
                  		+ Phone.NUMBER+ " like '+86133%' or "
                  		+ Phone.NUMBER+ " like '153%' or "
                  		+ Phone.NUMBER+ " like '+86153%' or "
                  		+ Phone.NUMBER+ " like '180%' or "
                  		+ Phone.NUMBER+ " like '189%' or "
                  		+ Phone.NUMBER+ " like '+86180%' or "
                  		+ Phone.NUMBER+ " like '181%' or "
                  		+ Phone.NUMBER+ " like '+86181%' or "
                  		+ Phone.NUMBER+ " like '+86189%' ",// WHERE 子句,
                  null, // 对应 "?"
                  " display_name COLLATE LOCALIZED " // Sort order.
                  );
if(cursor.getCount()!=0)
{
    // The cursor starts before the first row, so moveToNext visits every row, including the first.
    while (cursor.moveToNext()) {
     map=new HashMap<String, Object>();
     name = cursor.getString(0);//联系人名字
     number = cursor.getString(1);//联系人号码
     if (name != null && !"".equals(name)) {
          map.put("name", name);
     } 
     if (number != null && !"".equals(number)) {
         map.put("num", number);
     }     
     mAllContacts.add(map);
    }
 }   
cursor.close();
return mAllContacts;
}

/**
 * 在子线程中执行操作的方法
 * 
 * @param runnable Runnable
 * @param <T> 范型
 */
public static <T extends Runnable> void runInThread(T runnable) {
	// Each call starts a new unpooled thread, and an exception thrown by the runnable ends only
	// that thread.
	new Thread(runnable).start();
}

/**
 * 判断字符串是空 null 或 ""
 * @param string
 * @return
 */
public static boolean isEmpty(String string) {
	// Whitespace-only strings are not empty here.
	if (string == null || "".equals(string)) {
		return true;
	}
	return false;
}

/**
* 获取当前小时
* @return
*/
public static int getCurrentHour(){
	// HOUR_OF_DAY is the 24-hour value, 0 to 23.
	return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
}

public static  <K, V>  ArrayList<V> mapValuesToList(HashMap<K, V> map){
	// Values follow HashMap iteration order, which is unspecified; a null map gives an empty list.
	ArrayList<V> list = new ArrayList<V>();
	if(map != null){
		for (K type : map.keySet()) {
			list.add(map.get(type));
		}
	}
	return list;
}

/**
 * 返回保留两位小数点的字符串
 * @param d
 * @return
 */
public static String formatTwoDecimals(double d){
// Uses the default locale, so the separator may be a comma; 1.5 gives "1.50".
return String.format("%.2f", d);
}

/**
 * 解析带单位的流量字符串为数值，无法识别单位时返回-1
 * @param roundedMonthlyFlow
 * @return
 */
public static Double parseSizeToMegabytes(String roundedMonthlyFlow) {
// A bare number is taken to be in MB already. A "k" suffix divides by 1024, a "g" suffix
// multiplies by 1024, and a "b" suffix divides by 1024 twice. -1 signals an unknown suffix.
Double result;
// A null argument throws NullPointerException from Double.valueOf, which the NumberFormatException
// handler does not catch.
try{
result = Double.valueOf(roundedMonthlyFlow);
}catch(NumberFormatException e){
// Single-letter suffixes are tested before two-letter ones, and each test only looks at the last
// one or two characters; "b" comes last so that "kb", "mb" and "gb" are matched first.
if("k".equals(roundedMonthlyFlow.substring(roundedMonthlyFlow.length() - 1)) || "K".equals(roundedMonthlyFlow.substring(roundedMonthlyFlow.length() - 1))){
// "512K" gives 512 / 1024 = 0.5.
result = Double.valueOf(roundedMonthlyFlow.substring(0, roundedMonthlyFlow.length() - 1)) / 1024;
}else if("kb".equals(roundedMonthlyFlow.substring(roundedMonthlyFlow.length() - 2)) || "KB".equals(roundedMonthlyFlow.substring(roundedMonthlyFlow.length() - 2))){
result = Double.valueOf(roundedMonthlyFlow.substring(0, roundedMonthlyFlow.length() - 2)) / 1024;
}else if("m".equals(roundedMonthlyFlow.substring(roundedMonthlyFlow.length() - 1)) || "M".equals(roundedMonthlyFlow.substring(roundedMonthlyFlow.length() - 1))){
result = Double.valueOf(roundedMonthlyFlow.substring(0, roundedMonthlyFlow.length() - 1));
}else if("mb".equals(roundedMonthlyFlow.substring(roundedMonthlyFlow.length() - 2)) || "MB".equals(roundedMonthlyFlow.substring(roundedMonthlyFlow.length() - 2))){
result = Double.valueOf(roundedMonthlyFlow.substring(0, roundedMonthlyFlow.length() - 2));
}else if("g".equals(roundedMonthlyFlow.substring(roundedMonthlyFlow.length() - 1)) || "G".equals(roundedMonthlyFlow.substring(roundedMonthlyFlow.length() - 1))){
// "1.5G" gives 1.5 * 1024 = 1536.0.
result = Double.valueOf(roundedMonthlyFlow.substring(0, roundedMonthlyFlow.length() - 1)) * 1024;
}else if("gb".equals(roundedMonthlyFlow.substring(roundedMonthlyFlow.length() - 2)) || "GB".equals(roundedMonthlyFlow.substring(roundedMonthlyFlow.length() - 2))){
result = Double.valueOf(roundedMonthlyFlow.substring(0, roundedMonthlyFlow.length() - 2)) * 1024;
}else if("b".equals(roundedMonthlyFlow.substring(roundedMonthlyFlow.length() - 1)) || "B".equals(roundedMonthlyFlow.substring(roundedMonthlyFlow.length() - 1))){
// "1048576B" gives 1048576 / 1024 / 1024 = 1.0.
result = Double.valueOf(roundedMonthlyFlow.substring(0, roundedMonthlyFlow.length() - 1)) / 1024 / 1024;
}else{
// A suffix outside the list, such as "10T", ends here.
result = Double.valueOf(-1);
}
}

return result;
}

public static String formatDateTimeToDate(String datetime){
String returnString = "";
try {
// Unparsable or null input returns "".
SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
Date d1 = sdf.parse(datetime);
returnString = new SimpleDateFormat("yyyy-MM-dd").format(d1);
} catch (Exception e) {
e.printStackTrace();
}
return returnString;
}

/**获取日期时间中的时*/
public static String getHourFromDateTime(String datetime){
// Two-digit 24-hour value, or "" when the input does not match the pattern.
return convertDateTime("yyyy-MM-dd HH:mm:ss", datetime, "HH");
}

/**获取日期时间中的分*/
public static String getMinuteFromDateTime(String datetime){
return convertDateTime("yyyy-MM-dd HH:mm:ss", datetime, "mm");
}

/**日期时间格式化*/
public static String convertDateTime(String originFormat, String datetime, String targetFormat){
String returnString = "";
try {
// Lenient parsing: out-of-range fields roll over, and text after the parsed part is ignored.
SimpleDateFormat sdf = new SimpleDateFormat(originFormat);
Date d1 = sdf.parse(datetime);
returnString = new SimpleDateFormat(targetFormat).format(d1);
} catch (Exception e) {
e.printStackTrace();
}
return returnString;
}

/**
 * 获取剩余时间
 * @param date
 * @param hours
 * @return
 */
public static long getRemainingTime(String date, long hours) {
	// hours is subtracted directly from a millisecond difference, so it is read as milliseconds:
	// passing 3600000 gives the time left in a one-hour window that starts at date. The result is
	// negative once the window has passed, and 0 for an empty date or a parse failure.
	long remains = 0;
	try {
		if (!TextUtils.isEmpty(date)) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d1 = sdf.parse(date);
			long diff = System.currentTimeMillis() - d1.getTime();
			remains = hours - diff;
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	return remains;
}

/**
 * 获取两个日期的相差分钟数
 * @param date1
 * @param date2
 * @return
 */
@SuppressLint("SimpleDateFormat")
public static long getMinuteDiffFix(final String date1,final String date2) {
	
	// Returns date1 minus date2 in whole minutes, truncated toward zero: 2 minutes 30 seconds
	// gives 2, and minus 90 seconds gives -1. Only date2 is checked for emptiness; an empty date1
	// fails to parse, is caught, and returns 0.
	long result = 0;
	try {
		if(!TextUtils.isEmpty(date2)){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d1 = sdf.parse(date1);
			Date d2 = sdf.parse(date2);
		
			long diff = d1.getTime() - d2.getTime();
			long minuteMillis = 60L * 1000L;
			long minutes = diff / minuteMillis;
			long remainder = diff % minuteMillis;
			
			result = minutes;
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	return result;
}

/**
 * 日期格式化字符串加天数
 * @param dateInput 输入字符串
 * @param format 输入，输出字符串格式
 * @param addon 加几天
 * @return
 */
public static String addDaysFormatted(String dateInput, int addon, String format){
	
	// Same as addDaysToDate with the argument order changed; the result is written through
	// formatDateWithPattern in the same format.
	SimpleDateFormat sdf = new SimpleDateFormat(format);
	String result;
	try{
		Date date = sdf.parse(dateInput);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.DATE, addon);
		result = formatDateWithPattern(format,cal.getTime());
	} catch (ParseException e) {
		e.printStackTrace();
		result = "";
	}
	return result;
}

/**
 * 解析中文日期时间 2014年8月6日14点3分 2014年14点3分 2014月6日14点3分 2014月8月6日 2014月8月6日5分
 * 2014年8月6日14时3分 2014年8月6日5分 如果缺省年月日或时间，则用当前日期或时间填充
 * 
 * @param chineseString
 * 
 * @return 解析失败时返回原字符串
 */
public static String parseChineseDateTime(String chineseString)
{
	// Reads the fields in order: year before 年, month before 月, day before 日, hour before 时 or 点,
	// minute before 分. Each search runs on the text left after the previous marker. A missing
	// year, month, day or hour is taken from the current time, a missing minute becomes "00", and
	// seconds are always ":00". Values are not checked as digits. Any exception, for example from
	// a null input, returns the input.
	try
	{
		String yearString, monthString, dayString, hourString, minuteString;
		String remaining;

		int yearIndex = chineseString.indexOf('年');
		if (yearIndex != -1)
		{
			yearString = chineseString.substring(0, yearIndex).trim();
			if (yearString.length() < 4)
			{
				// A short year gets the prefix, so "14年" gives "2014".
				yearString = "20" + yearString;
			}
			remaining = chineseString.substring(
					yearIndex + "年".length(), chineseString.length());
		} else
		{
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
			yearString = dateFormat
					.format(System.currentTimeMillis());
			remaining = chineseString;
		}
		int monthIndex = remaining.indexOf('月');
		if (monthIndex != -1)
		{
			monthString = remaining.substring(0, monthIndex).trim();
			if (monthString.length() < 2)
			{
				// Single digits are zero-padded, so "8月" gives month "08"; the day, hour and
				// minute are padded the same way.
				monthString = "0" + monthString;
			}
			remaining = remaining.substring(monthIndex
					+ "月".length(), remaining.length());
		} else
		{
			SimpleDateFormat dateFormat = new SimpleDateFormat("MM");
			monthString = dateFormat
					.format(System.currentTimeMillis());
		}
		int dayIndex = remaining.indexOf('日');
		if (dayIndex != -1)
		{
			dayString = remaining.substring(0, dayIndex).trim();
			if (dayString.length() < 2)
			{
				dayString = "0" + dayString;
			}
			remaining = remaining.substring(dayIndex
					+ "日".length(), remaining.length());
		} else
		{
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
			dayString = dateFormat
					.format(System.currentTimeMillis());
		}
		int hourIndex = remaining.indexOf('时');
		if (hourIndex != -1)
		{
			hourString = remaining.substring(0, hourIndex).trim();
			if (hourString.length() < 2)
			{
				hourString = "0" + hourString;
			}
			remaining = remaining.substring(hourIndex
					+ "时".length(), remaining.length());
		} else
		{
			int hourIndex2 = remaining.indexOf('点');
			if (hourIndex2 != -1)
			{
				hourString = remaining.substring(0, hourIndex2)
						.trim();
				if (hourString.length() < 2)
				{
					hourString = "0" + hourString;
				}
				// Skips the one 点 character so that the minute search starts after it; "14点3分"
				// gives "14" and then "03".
				remaining = remaining.substring(hourIndex2
						+ "月".length(), remaining.length());
			} else
			{
				SimpleDateFormat dateFormat = new SimpleDateFormat("HH");
				hourString = dateFormat
						.format(System.currentTimeMillis());
			}
		}
		int minuteIndex = remaining.indexOf('分');
		if (minuteIndex != -1)
		{
			minuteString = remaining.substring(0, minuteIndex)
					.trim();
			if (minuteString.length() < 2)
			{
				minuteString = "0" + minuteString;
			}
		} else
		{
			minuteString = "00";
		}

		return yearString + "-" + monthString + "-" + dayString + " "
				+ hourString + ":" + minuteString + ":00";

	} catch (Exception e)
	{
	}
	return chineseString;
}

/**
 * 文件下载
 * @param url 文件网络地址
 * @param local 本地地址
 * @return
 */
public static boolean downloadFile(String url, String local){
  // Returns true only when the server answers 200 and the whole body has been copied in 4 KB
  // chunks. Other status codes, protocol errors and I/O errors return false. local must contain a
  // "/" for the parent directory; otherwise substring throws StringIndexOutOfBoundsException,
  // which neither handler catches. A copy that fails midway leaves the partly written file in
  // place.
  InputStream reader = null;
  OutputStream writer = null;
  HttpClient httpclient = new DefaultHttpClient();
  HttpGet httpget = new HttpGet(url);
  try {
  	File dir = new File(local.substring(0, local.lastIndexOf("/")));
  	if (!dir.exists()) {
  		// Parent directories are created before the request, so they exist even when the download
  		// then fails.
  		dir.mkdirs();
  	}
      HttpResponse response = httpclient.execute(httpget);
      if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
          HttpEntity entity = response.getEntity();
          int fileSize = (int) entity.getContentLength();
          reader = entity.getContent();
          writer = new FileOutputStream(new File(local));
          byte[] buffer = new byte[4096];
          int count;
          while ((count = reader.read(buffer)) != -1) {
          	writer.write(buffer, 0, count);
          }
          writer.flush();
          return true;
      }
  } catch (ClientProtocolException e) {
  } catch (IOException e) {
      e.printStackTrace();
  } finally {
      // Both streams are closed whatever happened, including after the early return of true.
      try {
          if (reader != null) {
          	reader.close();
          }
          if (writer != null) {
          	writer.close();
          }
      } catch (IOException e) {
          e.printStackTrace();
      }
  }
  return false;
}

public static long parseDateToMillis(String dateString, String format){
  // Returns epoch milliseconds of the parsed date in the default time zone, or 0 when parsing
  // fails.
  SimpleDateFormat sdf = new SimpleDateFormat(format);
  Date date;
  long result = 0;
    try {
      date = sdf.parse(dateString);
      Calendar cal = Calendar.getInstance();
      cal.setTime(date);
      result = cal.getTimeInMillis();
    } catch (ParseException e) {
      e.printStackTrace();
    }
  return result;
}

public static int getCurrentMinute() {
	return Calendar.getInstance().get(Calendar.MINUTE);
}

public static String formatTime(Long time){
  SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
  return sdf.format(time);
}

public static int getDaysInMonthOfDate(Date date){
  Calendar cal = Calendar.getInstance();
  cal.setTime(date);
  // getActualMaximum of DATE is the length of that date's month, leap years included.
  return cal.getActualMaximum(Calendar.DATE);
}

/**
 * 比较两个格式为yyyy-MM-dd HH:mm:ss的日期是否为同一月份，如果date1为1日则返回false
 * @param date1
 * @param date2
 * @return
 */
public static boolean isSameYearMonth(String date1, String date2) {
	// Returns false when date1 falls on day 1. Otherwise the first seven characters ("yyyy-MM") of
	// both strings are compared. An empty argument, or a string too short to cut, yields true. A
	// null date1 fails the parse, which is caught, and then counts as empty, giving true.
	boolean result = false;
	
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	try {
		Date d1 = sdf.parse(date1);
		Calendar c1 = Calendar.getInstance();
		c1.setTime(d1);
		if(c1.get(Calendar.DATE) == 1){//周期日1日
			return result;
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	try {
		if(!TextUtils.isEmpty(date1) && !TextUtils.isEmpty(date2)){
			String month1 = date1.substring(0, 7);
			String month2 = date2.substring(0, 7);
			if(month1.compareTo(month2) == 0){
				result = true;
			}
		}else{
			result = true;
		}
	} catch (Exception e) {
		e.printStackTrace();
		result = true;
	}
	return result;
}

/**
 * 生成json数据
 * @param params
 * @param values
 * @return
 */
public static String buildJsonParams(Context context,String[] params, Object[] values) {
	// Always writes imei, brand (the device model), systype "1" and version first, then params[i]
	// with values[i] for each index of values. params must be at least as long as values, or an
	// ArrayIndexOutOfBoundsException escapes. A later entry with the same name overwrites an
	// earlier one, including the four base fields.
	JSONObject jsonObj = new JSONObject();
	try {
		jsonObj.put("imei", CommonUtils.getImei(context));
		jsonObj.put("brand", Build.MODEL);
		jsonObj.put("systype", "1");
		jsonObj.put("version", CommonUtils.getAppVersionCode(context));
	} catch (Exception e) {
		e.printStackTrace();
	}
	if (params == null || values == null) {
		return jsonObj.toString();
	}
	try {
		for (int i = 0; i < values.length; i++) {
			jsonObj.put(params[i], values[i]);
		}
	} catch (JSONException e) {
		e.printStackTrace();
	}
	return jsonObj.toString();
}


/**
 *  存储MTK双卡的IMSI信息
 * @param context
 * @return 是否成功获取双卡信息
 */
public static boolean saveDualSimImsi(Context context) {
	// Once the stored flag is 1 the method returns true without querying again. Otherwise it reads
	// the slot constants by reflection, keeping 0 and 1 if they are missing, then calls the hidden
	// getSubscriberIdGemini for each slot. Non-empty results are stored as imsi_1 and imsi_2 and
	// the flag is set. If the class or method is missing, false is returned and the flag stays
	// unset, so the next call tries again.
	try{
		int GEMINI_SIM_1 =0,GEMINI_SIM_2 = 1;

		if(PreferenceStore.getInt2(context, PROPERTY_NAME, "isMtkDoubleSim", 0) == 1){
			return true;
		}
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		Class<?> phoneClass = Class.forName("com.android.internal.telephony.Phone");

		try {
			Field fields1 = phoneClass.getField("GEMINI_SIM_1");
			fields1.setAccessible(true);
			GEMINI_SIM_1 = (Integer)fields1.get(null);
			Field fields2 = phoneClass.getField("GEMINI_SIM_2");
			fields2.setAccessible(true);
			GEMINI_SIM_2 = (Integer)fields2.get(null);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
		}
		
		Method method = TelephonyManager.class.getDeclaredMethod("getSubscriberIdGemini", int.class);
		String imsi1 =(String) method.invoke(telephonyManager, GEMINI_SIM_1);
		String imsi2 =(String) method.invoke(telephonyManager, GEMINI_SIM_2);

		Log.e("DualSim", imsi1+"----"+imsi2);
		if(!TextUtils.isEmpty(imsi1)){
			PreferenceStore.putString(context, PROPERTY_NAME, "imsi_1", imsi1);
		}
		if(!TextUtils.isEmpty(imsi2)){
			PreferenceStore.putString(context, PROPERTY_NAME, "imsi_2", imsi2);
		}
		PreferenceStore.putInt(context, PROPERTY_NAME, "isMtkDoubleSim", 1);
		return true;
	}catch(Exception e){
		e.printStackTrace();
	}
	return false;
}


/**
 * 验证手机号码
 * @param phoneNumber
 * @return 是手机号码返回true
 */
public static boolean isMobileNumber(String phoneNumber) {
	// Any 11 digits that start with 1; null throws NullPointerException.
	String pattern = "^(1)\\d{10}$";
	    Pattern p = Pattern.compile(pattern);
	    Matcher m = p.matcher(phoneNumber);
	    return m.matches();
}


/**
 * size is in MB. The whole GB part and the MB remainder are printed with no space: 1536 gives
 * "1GB512.00MB", 1024 gives "1GB", 500.5 gives "500.50MB" and 0 gives "0.00MB".
 */
public static String formatSizeFloat(float size) {
  String result = "";
  int gba = (int) (size / 1024);
  float mba = size % 1024;
  if (gba != 0) {
    result += "" + gba + "GB";
  }
  if (mba != 0 || (gba == 0 && mba == 0)) {
    result += CommonUtils.formatTwoDecimals(mba) + "MB";
  }
  return result;
}

public static String extractSixDigits(String msg) {
  // The lookarounds reject six digits that belong to a longer number, so "1234567" gives "". The
  // loop keeps overwriting, so the last match wins: "123456 and 654321" gives "654321". No match
  // returns "".
  String regex = "(?<![0-9])([0-9]{6})(?![0-9])";
  java.util.regex.Matcher m = java.util.regex.Pattern.compile(regex).matcher(msg);
  String targetValue = "";
  while (m.find()) {
    System.out.print(m.group());
    targetValue = m.group();
  }
  return targetValue;
}

/**
 * 获取sdcard总大小并格式化
 * @param context
 * @return
 */
public static String getSdcardTotalBytesFormatted(Context context) {
	// Formatter.formatFileSize picks the unit and localizes the number for display.
	long totalBytes = getSdcardTotalBytes();
	return Formatter.formatFileSize(context, totalBytes);
}

public static long getSdcardTotalBytes() {
	String sdcard=Environment.getExternalStorageDirectory().getPath();
	StatFs statFs=new StatFs(sdcard);
	long blockSize=statFs.getBlockSize();
	long blocks=statFs.getBlockCount();
	// Total size is block count times block size; both are longs here, so the product does not
	// overflow for storage of realistic size.
	return blocks * blockSize;
}

/**
 * 获取sdcard可用大小并格式化
 * @param context
 * @return
 */
public static String formatSdcardAvailable(Context context) {
	// Same as the total, but based on the blocks available to the app.
	long availableBytes = getSdcardAvailableBytes();
	return Formatter.formatFileSize(context, availableBytes);
}

public static long getSdcardAvailableBytes() {
	String sdcard = Environment.getExternalStorageDirectory().getPath();
	StatFs statFs = new StatFs(sdcard);
	long blockSize = statFs.getBlockSize();
	long blocks = statFs.getAvailableBlocks();
	return blocks * blockSize;
}

/**
 * 获取手机总空间大小并格式化
 * @param context
 * @return
 */
public static String formatDataTotal(Context context){
	long totalBytes = getDataTotalBytes();
	return Formatter.formatFileSize(context, totalBytes);
}

/**
 * Environment.getDataDirectory is the internal data partition, not external storage.
 */
public static long getDataTotalBytes() {
	File root = Environment.getDataDirectory();
	StatFs sf = new StatFs(root.getPath());
	long blockSize = sf.getBlockSize();
	long blockCount = sf.getBlockCount();
	return blockCount * blockSize;
}

/**
 * 获取手机可用空间并格式化
 * @param context
 * @return
 */
public static String formatDataAvailable(Context context){
	long availableBytes = getDataAvailableBytes();
	return Formatter.formatFileSize(context, availableBytes);
}

/**
 * 获取手机可用空间
 * @return
 */
public static long getDataAvailableBytes() {
	File root = Environment.getDataDirectory();
	StatFs sf = new StatFs(root.getPath());
	long blockSize = sf.getBlockSize();
	long availCount = sf.getAvailableBlocks();
	return availCount * blockSize;
}

/**
 * 获取非系统应用
 * @param context
 * @return
 */
public static List<PackageInfo> getNonSystemPackages(Context context) {
	// Keeps packages with neither the system flag nor the updated-system flag and drops this app
	// itself. The GET_PERMISSIONS and GET_SIGNATURES flags fill in those fields of each returned
	// PackageInfo.
	List<PackageInfo> packageList = context.getPackageManager().getInstalledPackages(
	 PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
	List<PackageInfo> newPackageList = new ArrayList<PackageInfo>();
	
	for(PackageInfo info : packageList){
		if(!(((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) || 
 ((info.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0))
 ){
		    if(!context.getPackageName().equals(info.packageName)){
				newPackageList.add(info);
			}
		}
	}
	return newPackageList;
}

/**
 * 包是否在堆栈栈顶
 * @param context
 * @param packages
 * @return
 */
public static boolean isTopActivityIn(Context context, List<String> packages){
	// Reads the package of the top activity in the most recent task. get(0) throws if the list is
	// empty, and since API level 21 getRunningTasks returns only the caller's own tasks and a few
	// others.
	ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	ActivityManager.RunningTaskInfo recentTaskInfo = am.getRunningTasks(1).get(0);  
	//activity所在包
	String pkgname = recentTaskInfo.topActivity.getPackageName();
	return packages.contains(pkgname);
}

/**
 * 获取系统launcher
 * @param context
 * @return
 */
public static List<String> getHomeLauncherPackages(Context context){
	List<String> packages = new ArrayList<String>();
	PackageManager packageManager = context.getPackageManager();
	Intent intent = new Intent(Intent.ACTION_MAIN);
	intent.addCategory(Intent.CATEGORY_HOME);
	// One entry per matching home activity, so a package with several home activities appears more
	// than once.
	List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
	for(ResolveInfo resolveInfo : resolveInfoList){
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        packages.add(activityInfo.packageName);
	}
	return packages;
}

public static Typeface getDigitalTypeface(Context context){
	// The asset must exist under this exact name; createFromAsset fails with a runtime exception
	// otherwise.
	return Typeface.createFromAsset(context.getAssets(), "digital.TTF");
}

/**
 * 获得Date对象
 * @param src 格式20140812
 * @param daysAfter 加几天
 * @return
 */
public static Date getDateAfterDays(String src,int daysAfter){
	// Setting DATE to a value past the month's end relies on the lenient calendar rolling over:
	// day 30 plus 5 in a 31-day month gives day 4 of the next month. If parsing fails, the
	// calendar still holds the current time and that time is returned.
	Calendar cal = Calendar.getInstance();
	SimpleDateFormat sdfSrc = new SimpleDateFormat("yyyyMMdd");
		
	try {
		Date d1 = sdfSrc.parse(src);
		cal.setTime(sdfSrc.parse(src));
		cal.set(Calendar.DATE, cal.get(Calendar.DATE) + daysAfter);
	} catch (ParseException e) {
		e.printStackTrace();
	}
	return cal.getTime();
}


public static Date parseCompactDate(String src){
	Calendar cal = Calendar.getInstance();
	// A parse failure returns the current time instead of null.
	SimpleDateFormat sdfSrc = new SimpleDateFormat("yyyyMMdd");
		
	try {
		Date d1 = sdfSrc.parse(src);
		cal.setTime(sdfSrc.parse(src));
	} catch (ParseException e) {
		e.printStackTrace();
	}
	return cal.getTime();
}

/**
 * Not static, so callers need a CommonUtils instance. Returns true when src1 is later than or
 * equal to src2, to the millisecond.
 */
public boolean isNotBefore(Date src1, Date src2){
	Calendar calNew = Calendar.getInstance();
	Calendar calDays = Calendar.getInstance();
	calNew.setTime(src1);
	calDays.setTime(src2);
	return calNew.compareTo(calDays) >= 0;
}


/**
 * 日期加上天数后是否在另一日期之后
 * @param src 格式20140812
 * @param pattern 比较的日期，格式20140812
 * @return
 */
public static boolean isAfterDaysWithPattern(String src,int days,String pattern){
	// pattern here is a second yyyyMMdd date, not a format. The comparison is strict, so equal
	// dates give false. A parse failure leaves the current time in the calendar that failed.
	SimpleDateFormat sdfSrc = new SimpleDateFormat("yyyyMMdd");
	Calendar calNew = Calendar.getInstance();
	Calendar calDays = Calendar.getInstance();
	try {
		calNew.setTime(sdfSrc.parse(src));
		calNew.set(Calendar.DATE, calNew.get(Calendar.DATE) + days);
		calDays.setTime(sdfSrc.parse(pattern));
	} catch (ParseException e) {
		e.printStackTrace();
	}
	return calNew.compareTo(calDays) > 0;
}

/**
 * 判断日期是否在现在之后
 * @param src 格式20140812
 * @return
 */
public static boolean isAfterDaysFromNow(String src,int days){
	// src parses to midnight and is compared with the current time, so src today with days 0 gives
	// false and with days 1 gives true.
	SimpleDateFormat sdfSrc = new SimpleDateFormat("yyyyMMdd");
	Calendar calNew = Calendar.getInstance();
	Calendar calDays = Calendar.getInstance();
	try {
		calNew.setTime(sdfSrc.parse(src));
		calNew.set(Calendar.DATE, calNew.get(Calendar.DATE) + days);
		calDays.setTime(new Date());
	} catch (ParseException e) {
		e.printStackTrace();
	}
	
	return calNew.compareTo(calDays) > 0;
}

public static String getContactNameByPhone(Context context,String number) {
	String result = "";
	String[] projection = {
			Phone.DISPLAY_NAME,
			Phone.NUMBER
			};
	// The number must equal the stored value exactly. The name is returned with a leading space
	// inside 【】 brackets, and "" when no contact matches or the cursor is null.
	Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI, projection, Phone.NUMBER+ " = ?", new String[] { String.valueOf(number) }, null);
		
	if(cursor == null) {
		result = "";
	} else if(0 < cursor.getCount()) {// 联系人
		cursor.moveToPosition(0);
		result =  " 【" + cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME)) + "】";
	} else {// 非联系人
		result = "";
	}		
	return result;
}


/**
 * 通过手机号码获取联系人名字
 * @param context
 * @param number
 * @return
 */
public static String getContactNameOrDefault(Context context,String number) {
	// Returns the bare display name, or the fixed text 不在通讯录 when the cursor is null or nothing
	// matches.
	String result = "";
	String[] projection = {
			Phone.DISPLAY_NAME,
			Phone.NUMBER
			};
	Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI, projection, Phone.NUMBER+ " = ?", new String[] { String.valueOf(number) }, null);
		
	if(cursor == null) {
		result = "不在通讯录";
	} else if(0 < cursor.getCount()) {// 联系人
		cursor.moveToPosition(0);
		result =  cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
	} else {// 非联系人
		result = "不在通讯录";
	}		
	return result;
}

public static String getLocalIpAddress() {
	String ip = "";
    try {
        // Returns the first non-loopback address in enumeration order, which can be an IPv6 or
        // link-local address. "" when there is none or the enumeration fails.
        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
            NetworkInterface intf = en.nextElement();
            for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                InetAddress inetAddress = enumIpAddr.nextElement();
                if (!inetAddress.isLoopbackAddress()) {
                    ip = inetAddress.getHostAddress();
                    return ip;
                }
            }
        }
    } catch (SocketException ex) {
    } catch (Exception e) {
	}
	return ip;
}

/**
 * xml转json
 * @param xml
 * @return
 */

public static JSONObject xmlToJson(String xml){
	// Only the root's direct children are read, each stored under its element name with its
	// getData value; deeper elements are not walked, and a repeated name overwrites the earlier
	// one. An empty string returns null. A null string or malformed XML is caught and returns an
	// empty object.
	JSONObject jo = new JSONObject();
	try {
		if(xml.length() > 0 && xml != null){
			Iterator iterator = DocumentHelper.parseText(xml).getRootElement().elementIterator();
			while (iterator.hasNext()) {
				Element node = (Element) iterator.next();
				jo.put(node.getName(), node.getData());
			}
			return jo;
		}
		jo = null;
	} catch (Exception e) {
		Log.d("CommonUtils", "------xml格式异常-"+jo);
		e.printStackTrace();
	}
	return jo;
}

/**
 * 获取当前系统时间戳,单位秒
 * @return
 */

public static String getCurrentTimestampSeconds(){
	Date d=new Date();
	Log.d("CommonUtils", "----系统时间-"+d.getTime()/1000);
	// Milliseconds divided by 1000, with the fraction dropped.
	return String.valueOf(d.getTime()/1000);
}

/**
 * 获取系统亮度模式 0:手动  1：自动
 */
private int getBrightnessMode(Context mContext) {
    // 0 is the fallback when the setting cannot be read.
    int screenMode = 0;
    try {
        screenMode = android.provider.Settings.System.getInt(mContext.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE);
    } catch (Exception e) {
    }
    return screenMode;
}

/**
 * 获取当前亮度
 */
private int getBrightness(Context mContext) {
    // The system setting ranges from 0 to 255, and 255 is returned when it cannot be read.
    int brightness = 255;
    try {
        brightness = android.provider.Settings.System.getInt(mContext.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS);
    } catch (Exception e) {
    }
    return brightness;
}

/**
 * 更改亮度模式
 */
private void setBrightnessMode(Context mContext, int brightnessMode) {
    // Writing system settings needs the write-settings permission; failures are printed and
    // otherwise ignored.
    try {
        Settings.System.putInt(mContext.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE, brightnessMode);

    } catch (Exception e) {
        e.printStackTrace();
    }
}
/**
 * 保存亮度
 */
public static void setBrightness(Context mContext, int brightness) {
    // Writes the global setting, which changes the brightness for every app, unlike
    // setWindowBrightness.
    try {
        Settings.System.putInt(mContext.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, brightness);
    } catch (Exception e) {
        e.printStackTrace();
    }
}

/**
 * 设置当前window的亮度
 */
public static void setWindowBrightness(Activity activity, int brightness) {
	Window window = activity.getWindow();
	WindowManager.LayoutParams lp = window.getAttributes();
	// Maps the 0 to 255 scale to the window's 0.0 to 1.0 override, so 128 gives about 0.502. Only
	// this window is affected, and the value is not clamped.
	lp.screenBrightness = (float) brightness / 255.0f;
	window.setAttributes(lp);
}

/** 获取当前应用版本名*/
public static String getAppVersionNameLogged(Context context) {
	// A null versionName is turned into "", and any exception, not only NameNotFoundException, is
	// caught and leaves "".
	String r = "";
	try {
		PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		r = pi.versionName;
		Log.d("CommonUtils", "版本号："+r);
		if (TextUtils.isEmpty(r)) {
			r = "";
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	return r;
}
}
