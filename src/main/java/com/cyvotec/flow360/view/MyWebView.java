/*
 * A WebView subclass that turns on JavaScript, DOM storage, app cache, zoom and wide-viewport
 * layout in its two-argument constructor. It overlays a 3-pixel horizontal ProgressBar that
 * follows the scroll position, and every loadUrl(String) call carries an extra header built from a
 * uuid read from preferences. The inner chrome client shows and hides the progress bar as pages
 * load, and it stores the page title, the custom view and its callback in fields of the outer
 * view. Touch handling counts pointers and measures pinch distance before passing events on to
 * WebView. When a parent view is set, it asks that parent not to intercept touches.
 */
package com.cyvotec.flow360.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.cyvotec.flow360.util.CryptoHelper;
import com.cyvotec.flow360.util.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义的WebView
 */
public class MyWebView extends WebView {
	private Context context;
	private ViewGroup parentView; // 嵌套时阻止父容器拦截触摸事件
	/**
	 * Read once in the two-argument constructor, with -1 when the preference is missing; it is the
	 * input to the auth header in loadUrl.
	 */
	private int uuid;
	private ProgressBar progressBar;
	/**
	 * Number of fingers currently down: set to 1 on the first down, raised and lowered on extra
	 * pointers, and reset to 0 on the last up.
	 */
	private int pointerCount = 0;
	String title;
	/**
	 * pinchDistance is recalculated each time a further pointer lands; nothing here reads scale.
	 */
	float scale = 0, pinchDistance;
	/**
	 * Filled in by the chrome client's onShowCustomView; onHideCustomView notifies the stored
	 * callback but leaves these fields set.
	 */
	View customView = null;
	WebChromeClient.CustomViewCallback customViewCallback;

	public MyWebView(Context context) {
		this(context, null);
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContext(context);
		uuid = PreferenceStore.getInt2(context, "property_name",
				"key_uuid", -1);
		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		// WebView is an AbsoluteLayout, so these params are (width, height, x, y): full width, 3
		// pixels tall, placed at the content origin; onScrollChanged moves x and y later.
		progressBar.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, 3, 0, 0));
		addView(progressBar);

		WebSettings settings = getSettings();
		settings.setSupportZoom(true);
		// Set after progressBar exists, because the client's onProgressChanged uses it directly.
		setWebChromeClient(new MyWebViewChromeClient());
		settings.setTextSize(WebSettings.TextSize.NORMAL);
		settings.setLoadsImagesAutomatically(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSavePassword(false);
		settings.setLightTouchEnabled(true);
		settings.setSaveFormData(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setAllowFileAccess(true);

		settings.setDomStorageEnabled(true);
		// 12 * 1024 * 1024 = 12,582,912 bytes; the chrome client grants more when this is
		// exceeded.
		settings.setAppCacheMaxSize(1024 * 1024 * 12);
		// Mode 0 is Context.MODE_PRIVATE, so the cache directory is private to the app.
		String appCachePath = context.getDir("cache", 0).getPath();
		settings.setAppCachePath(appCachePath);
		settings.setAppCacheEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);

		settings.setDefaultTextEncodingName("UTF-8");
	}

	/**
	 * This constructor only calls super: uuid stays 0, progressBar stays null, and none of the
	 * settings or the chrome client are applied.
	 */
	public MyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Uses the scrollable range (content width minus visible width). Example: range 1000, extent
	 * 400 gives 600; at offset 0 left is false and right is true; at offset 599 right is false
	 * because the test is offset < 599.
	 */
	public boolean canScrollHorizontal(int direction) {
		final int offset = computeHorizontalScrollOffset();
		final int range = computeHorizontalScrollRange()
				- computeHorizontalScrollExtent();
		if (range == 0)
			return false;
		if (direction < 0) {
			return offset > 0;
		} else {
			return offset < range - 1;
		}
	}

	/**
	 * Once a parent is set, onInterceptTouchEvent keeps that parent from taking touch streams away
	 * from this view.
	 */
	public void setParentView(ViewGroup parentView2) {
		this.parentView = parentView2;
	}

	/**
	 * Any Exception or Error while building the header is printed and the page is not loaded at
	 * all.
	 */
	@Override
	public void loadUrl(String url) {
		try {
			Map<String, String> extraHeaders = new HashMap<String, String>();

			// The plaintext is the decimal uuid as UTF-8 bytes, so a missing uuid sends the
			// encryption of "-1".
			String authKey = CryptoHelper.encrypt("",
					String.valueOf(uuid).getBytes("utf-8"));
			extraHeaders.put("flow360_private_key", authKey);
			loadUrl(url, extraHeaders);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loading is stopped before history and caches are cleared, and destroy() comes last; the view
	 * can't be used afterwards.
	 */
	public void destroyWebView() {
		stopLoading();
		clearFormData();
		clearAnimation();
		clearDisappearingChildren();
		clearView();
		clearHistory();
		destroyDrawingCache();
		freeMemory();
		destroy();
	}

	/**
	 * Unlike destroyWebView, this keeps history, form data and the page, so the view stays usable.
	 */
	public void releaseMemory() {
		clearAnimation();
		clearDisappearingChildren();
		destroyDrawingCache();
		freeMemory();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = true;

		// Masking drops the pointer-index bits, so ACTION_POINTER_DOWN/UP match for any finger.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			pointerCount = 1;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Pointers 0 and 1 both exist once a second finger lands, which getX(1) needs.
			pinchDistance = calcPinchDistance(event);
			pointerCount++;
			break;
		case MotionEvent.ACTION_UP:
			pointerCount = 0;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			pointerCount--;
			break;
		}
		// If WebView throws, the exception is printed and ret stays true, so the event still
		// counts as consumed.
		try {
			ret = super.onTouchEvent(event);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Straight-line distance between the first two pointers. Example: (100,0) and (40,80) give dx
	 * 60 and dy -80, so the result is 100.
	 */
	private float calcPinchDistance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * 同步cookie
	 */
	public void syncCookie(Context context, String url) {
		// createInstance must run before CookieSyncManager.getInstance(). The url's cookie is read
		// and written back, then sync() flushes it to storage.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		String cookie = cookieManager.getCookie(url);
		cookieManager.setCookie(url, cookie);
		CookieSyncManager.getInstance().sync();
	}

	public class MyWebViewChromeClient extends WebChromeClient {

		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			// Passes the message to the older three-argument callback; returning false leaves the
			// default console handling in place.
			onConsoleMessage(consoleMessage.message(),
					consoleMessage.lineNumber(), consoleMessage.sourceId());
			return false;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is hidden. Any lower value shows it again if it was hidden and
			// updates its progress.
			if (newProgress == 100) {
				progressBar.setVisibility(GONE);
			} else {
				if (progressBar.getVisibility() == GONE)
					progressBar.setVisibility(VISIBLE);
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			MyWebView.this.title = title;
		}

		@Override
		public void onReceivedIcon(WebView view, Bitmap icon) {
		}

		/**
		 * Returning false declines the request, so no new window is created.
		 */
		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog,
				boolean isUserGesture, Message resultMsg) {
			return false;
		}

		@Override
		public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
				WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the amount the page asked for. Example: a request for 5 MB sets a quota
			// of 10 MB.
			quotaUpdater.updateQuota(requiredStorage * 2);
		}

		@Override
		public void onShowCustomView(View view, int requestedOrientation,
				CustomViewCallback callback) {
			// The requested orientation is dropped and handling goes to the two-argument overload.
			onShowCustomView(view, callback);
		}

		@Override
		public void onHideCustomView() {
			try {
				if (customViewCallback != null) {
					customViewCallback.onCustomViewHidden();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			Log.d("", "onShowCustomView被调用");
			customView = view;
			customViewCallback = callback;
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				JsResult result) {
			// Returning false lets WebView handle the dialog itself; the same holds for the prompt
			// and before-unload callbacks below.
			return false;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, JsPromptResult result) {
			return false;
		}

		@Override
		public boolean onJsBeforeUnload(WebView view, String url,
				String message, JsResult result) {
			return false;
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Content scrolled to (l, t) has that point at the top-left of the screen, so moving the
		// bar there keeps it pinned to the top of the visible area.
		LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
		lp.x = l;
		lp.y = t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	/**
	 * Changes only the value; visibility stays under the control of onProgressChanged.
	 */
	public void setLoadProgress(int progress) {
		progressBar.setProgress(progress);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With a parent set, WebView's own interception is skipped and false is returned, so
		// children still receive the events.
		boolean ret = false;
		if (parentView != null) {
			parentView.requestDisallowInterceptTouchEvent(true);
		} else {
			ret = super.onInterceptTouchEvent(ev);
		}
		return ret;
	}

	public void setContext(Context context) {
		this.context = context;
	}

}
