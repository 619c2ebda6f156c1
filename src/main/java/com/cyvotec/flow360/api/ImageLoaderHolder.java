package com.cyvotec.flow360.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class ImageLoaderHolder {

	/**
	 * 网络图片加载：先显示默认图，后台线程下载并解码，再回到主线程设置到 ImageView。
	 */
	public static class ImageLoader {

		private static ImageLoader instance;

		private final Handler mainHandler = new Handler(Looper.getMainLooper());
		/** 每个 ImageView 最后请求的地址，列表复用时旧的结果不会覆盖新的 */
		private final Map<ImageView, String> requests = new WeakHashMap<ImageView, String>();

		public static synchronized ImageLoader getInstance(Context context, String cacheDir) {
			if (instance == null) {
				instance = new ImageLoader();
			}
			return instance;
		}

		/**
		 * hidden 为 true（匿名卖家）时只显示默认图，不去加载头像。
		 */
		public void displayImage(final String url, final ImageView imageView, int unused,
				int defaultRes, boolean hidden) {
			if (imageView == null) {
				return;
			}
			if (defaultRes != 0) {
				imageView.setImageResource(defaultRes);
			}
			synchronized (requests) {
				requests.remove(imageView);
			}
			if (hidden || TextUtils.isEmpty(url) || !url.startsWith("http")) {
				return;
			}
			synchronized (requests) {
				requests.put(imageView, url);
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					final Bitmap bitmap = download(url);
					if (bitmap == null) {
						return;
					}
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							synchronized (requests) {
								if (!url.equals(requests.get(imageView))) {
									return;
								}
								requests.remove(imageView);
							}
							imageView.setImageBitmap(bitmap);
						}
					});
				}
			}).start();
		}

		static Bitmap download(String url) {
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				InputStream in = conn.getInputStream();
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	}
}
