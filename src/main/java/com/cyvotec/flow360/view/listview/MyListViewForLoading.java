/*
 * A ListView that pages in more rows through a footer: it registers itself as its own scroll
 * listener, and when scrolling comes to rest with the footer as the last visible row it calls the
 * OnLoadListener and marks a load as running. The caller then reports the page through
 * onLoadResult, which switches the footer between its loading, no-data and all-loaded views and
 * may set the all-loaded flag that stops further requests. isLoading and isLoadFull are the shared
 * state that gates each request. finishLoading clears isLoading, and a caller must use it after a
 * full page because onLoadResult leaves isLoading set in that case.
 */
package com.cyvotec.flow360.view.listview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;
import android.util.Log;

public class MyListViewForLoading extends ListView implements AbsListView.OnScrollListener {
	public static final int STATE_OFF = 0;
	public static final int STATE_ON = 1;
	private View footerView;
	private TextView moreView;
	private TextView noDataView;
	private TextView loadFullView;
	private ProgressBar progressBar;
	private Handler handler = new Handler();
	private RotateAnimation rotateUpAnim, rotateDownAnim;
	private boolean isLoadFull;
	private int scrollState;
	private int firstVisibleItem;
	private boolean isLoading;
	private boolean pending;
	/**
	 * Starts true and every constructor attaches the footer, so paging is on until
	 * setLoadMoreEnabled(false) takes the footer away.
	 */
	private boolean loadMoreEnabled = true;
	private LayoutInflater inflater;
	private OnLoadListener loadMoreListener;
	private OnRefreshListener refreshListener;
	private int pageSize = 10;// 查询数据时的分页条数
	private Context context;

	public MyListViewForLoading(Context context) {
		super(context);
		this.context = context;
		// Every constructor builds and attaches the footer, so it is in place before any adapter
		// is set.
		initFooter(context);
	}

	public MyListViewForLoading(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		initFooter(context);
	}

	public MyListViewForLoading(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		this.context = context;
		initFooter(context);
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}

	public interface OnLoadListener {
		public void onLoadMore();
	}

	/**
	 * Registering a listener also switches paging back on, which re-attaches the footer.
	 */
	public void setOnLoadMoreListener(OnLoadListener loadListener) {
		setLoadMoreEnabled(true);
		loadMoreListener = loadListener;
	}

	public boolean isLoadMoreEnabled() {
		return loadMoreEnabled;
		
	}

	public void setLoadMoreEnabled(boolean pLoadMoreEnabled) {
		this.loadMoreEnabled = pLoadMoreEnabled;
		// Removing first keeps the footer from being added twice when paging is enabled while
		// already on; removeFooterView just returns false if the footer is not attached.
		this.removeFooterView(footerView);
		if (pLoadMoreEnabled) {
			this.addFooterView(footerView);
		}
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	private void initFooter(Context context) {
		rotateUpAnim = new RotateAnimation(0.0f, -180.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnim.setInterpolator(new LinearInterpolator());
		rotateUpAnim.setDuration(100);
		rotateUpAnim.setFillAfter(true);
		rotateDownAnim = new RotateAnimation(-180.0f, 0.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnim.setInterpolator(new LinearInterpolator());
		rotateDownAnim.setDuration(100);
		rotateDownAnim.setFillAfter(true);

		inflater = LayoutInflater.from(context);

		// Inflated without a parent, so the layout attributes of the XML root are not applied and
		// the list supplies the footer's params when it is added.
		footerView = inflater.inflate(R.layout.listview_footer, null);
		loadFullView = (TextView) footerView.findViewById(R.id.loadFull);
		// The footer texts take the typeface held in WelcomeActivity's static field as it stands
		// when this view is constructed.
		loadFullView.setTypeface(WelcomeActivity.fontTypeface);
		noDataView = (TextView) footerView.findViewById(R.id.noData);
		noDataView.setTypeface(WelcomeActivity.fontTypeface);

		moreView = (TextView) footerView.findViewById(R.id.more);
		moreView.setTypeface(WelcomeActivity.fontTypeface);
		
		progressBar = (ProgressBar) footerView.findViewById(R.id.loading);
		// 设置动画效果
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.rotateanim);
		animation.setInterpolator(new LinearInterpolator());
		// The spinner animation starts once, at construction; onLoadResult clears it whenever it
		// hides the progress bar.
		progressBar.startAnimation(animation);

		this.addFooterView(footerView);
		// The list is its own scroll listener, and AbsListView keeps only one, so a caller setting
		// another OnScrollListener replaces it and paging stops.
		this.setOnScrollListener(this);
	}

	public void refresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	public void loadMore() {
		if (loadMoreListener != null) {
			loadMoreListener.onLoadMore();
		}
	}

	public void finishLoading() {
		isLoading = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only the first visible position is kept; load checks run on scroll state changes, not on
		// every scroll callback.
		this.firstVisibleItem = firstVisibleItem;

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		// Checked only when the scroll state changes, so a request fires once the list settles
		// rather than while it is moving.
		checkLoadMore(view, scrollState);
	}

	private void checkLoadMore(AbsListView view, int scrollState) {
		if (loadMoreEnabled) {

			Log.d("AAAA", "isLoading:" + isLoading + "isLoadFull:" + isLoadFull);
			// Only an idle list requests more rows, for example after a fling ends with the footer
			// on screen.
			if (scrollState == SCROLL_STATE_IDLE) {

				try {
					// The footer counts as reached when its adapter position equals the last
					// visible position; getPositionForView gives INVALID_POSITION for a footer
					// that is not on screen, so no request is made then. Any exception from these
					// lookups is swallowed and that scroll is ignored.
					if (!isLoading
							&& view.getLastVisiblePosition() == view
									.getPositionForView(footerView)
							&& !isLoadFull) {

						Log.d("AAAA", "view.getLastVisiblePosition():"
								+ view.getLastVisiblePosition()
								+ "view.getPositionForView(footer):"
								+ view.getPositionForView(footerView));

						loadMore();
						isLoading = true;

						// While the request runs, the footer shows the spinner and the more-text
						// and hides the other two views.
						loadFullView.setVisibility(View.GONE);
						progressBar.setVisibility(View.VISIBLE);
						moreView.setVisibility(View.VISIBLE);
						noDataView.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					// ignored
				}

			}
		}
	}

	public void onLoadResult(int setResultSize,boolean isSuccessLoadTrafficList) {
		Log.d("flow360", "isSuccessLoadTrafficList:" + "----setResultSize:"+isSuccessLoadTrafficList);
		// The result size picks the footer state. With 0 and success nothing is left, so the
		// all-loaded view shows and paging stops. With 0 and failure the no-data view shows and
		// isLoading is cleared so the next idle scroll retries. A size of 1 to 19 is a short last
		// page and stops paging, and exactly 20 means more may follow. Any other size, such as 25
		// or a negative, leaves the footer and the flags unchanged.
		if (setResultSize == 0) {
			if(isSuccessLoadTrafficList){
				isLoadFull = true;
				loadFullView.setVisibility(View.VISIBLE);
				progressBar.clearAnimation();
				progressBar.setVisibility(View.GONE);
				moreView.setVisibility(View.GONE);
				noDataView.setVisibility(View.GONE);
				System.out.println("00000000000");
			}else{
				isLoading = false;
				loadFullView.setVisibility(View.GONE);
				progressBar.clearAnimation();
				progressBar.setVisibility(View.GONE);
				moreView.setVisibility(View.GONE);
				noDataView.setVisibility(View.VISIBLE);
				System.out.println("00000000001");
			}
		} else if (setResultSize > 0 && setResultSize < 20) {
			isLoadFull = true;
			loadFullView.setVisibility(View.VISIBLE);
			progressBar.clearAnimation();
			progressBar.setVisibility(View.GONE);
			moreView.setVisibility(View.GONE);
			noDataView.setVisibility(View.GONE);
			System.out.println("00000000002");
		} else if (setResultSize == 20) {
			// A full page clears the all-loaded flag but not isLoading, so finishLoading must be
			// called before the next request can fire.
			isLoadFull = false;
			loadFullView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			moreView.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
			System.out.println("00000000003");
		}
	}

	/**
	 * Measures a child without a parent's constraints. Width comes from its layout params with a
	 * zero parent size. Height is exact when the params give a positive height, and unspecified
	 * otherwise so the child picks its own. For example, a height of 48 gives an EXACTLY spec of
	 * 48, while WRAP_CONTENT, being negative, gives UNSPECIFIED.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		// Missing params are treated as full width and wrap-content height.
		if (params == null) {
			params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int lpHeight = params.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}
}
