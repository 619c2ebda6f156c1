/*
 * Extends ListView with a pull-to-refresh header and an auto-loading footer. A negative top
 * padding equal to the header's measured height keeps the header hidden above the list. A drag
 * that starts with the first item visible moves the header down by a third of the finger's
 * distance. The drag steps the state through none, pull, release and loading, and lifting the
 * finger in release calls the refresh listener. When scrolling settles with the footer as the last
 * visible row, the load-more listener is called and loading is set. Results are reported back
 * through updateFooter, finishRefresh or finishLoadMore, and resetLoading.
 */
package com.cyvotec.flow360.view.listview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;
import com.cyvotec.flow360.util.CommonUtils;
import android.util.Log;

public class AutoListView extends ListView implements AbsListView.OnScrollListener {

    // ===========================================================
    // Constants
    // ===========================================================

    public final static int MODE_REFRESH = 0;
    public final static int MODE_LOAD = 1;
    /**
     * Has the same value as STATE_PULL_DOWN; the drag state machine uses this name for the pulling
     * state.
     */
    private static final int STATE_PULL = 1;

    public static final int MAX_PAGE_ITEMS = 5;

    /**
     * Header states: none keeps it hidden, pull shows the pull icon, release means lifting now
     * refreshes, and loading shows the spinner.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_LOADING = 3;

    // ===========================================================
    // Fields
    // ===========================================================

    private boolean loading;
    private boolean autoLoadEnabled = true;
    /**
     * Set by an empty successful page or a partly filled page, and cleared only by a full page;
     * while it is set, no auto-load fires.
     */
    private boolean loadedAll;

    /**
     * True only for a gesture that began while item 0 was the first visible row; drag moves are
     * ignored otherwise.
     */
    private boolean touchRecorded;
    private int touchStartY;
    /**
     * Kept up to date by onScroll; it limits header dragging to the top of the list.
     */
    private int firstVisibleItem;
    private int scrollState;

    /**
     * Measured once in initView; the hidden header's padding is the negative of this value.
     */
    int headerContentHeight;
    /**
     * The header's own top padding from its layout. It is restored while loading so that the whole
     * header is shown.
     */
    private int headerPaddingTop;

    private int pageSize = 10;
    private Context context;

    private LoadMoreListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    Handler handler = new Handler();

    private int state;

    private LayoutInflater inflater;
    private View headerView;
    private View footerView;

    private ImageView stateImage;
    private ImageView refreshingImage;
    private TextView moreText;
    private TextView noDataText;
    private TextView loadFullText;
    private ProgressBar loadingBar;

    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;

    private final int MESSAGE_SCROLL = 101;
    /**
     * Receives the MESSAGE_SCROLL steps posted by smoothScrollHeader.
     */
    private Handler scrollHandler = new ListHandler(this);

    /**
     * Simulated drag distance for smoothScrollHeader. It goes up in steps of 30 to 390 and is
     * reset once the refresh starts.
     */
    private int scrollDistance = 0;
    private Scroller scroller;

    // ===========================================================
    // Constructors
    // ===========================================================
    public AutoListView(final Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public AutoListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public AutoListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public void setRefreshListener(final LoadMoreListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setLoadMoreListener(final OnLoadMoreListener loadMoreListener) {
        // Setting a listener turns auto-load back on, but it does not re-add a footer that was
        // removed earlier.
        autoLoadEnabled = true;
        this.loadMoreListener = loadMoreListener;
    }

    public boolean isAutoLoadEnabled() {
        return autoLoadEnabled;
    }

    public void setAutoLoadEnabled(final boolean autoLoadEnabled) {
        this.autoLoadEnabled = autoLoadEnabled;
        // Disabling removes the footer from the list; enabling again leaves it removed.
        if (!autoLoadEnabled) {
            removeFooterView(footerView);
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(final int pageSize) {
        this.pageSize = pageSize;
    }

    // ===========================================================
    // Methods
    // ===========================================================
    private void initView(final Context context) {
        // Half-turn rotations around the view's centre over 100 ms; fill-after keeps the final
        // angle once the rotation ends.
        flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(100);
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(100);
        flipDownAnimation.setFillAfter(true);

        scroller = new Scroller(context);

        inflater = LayoutInflater.from(context);
        footerView = inflater.inflate(R.layout.listview_footer, null);
        loadFullText = (TextView) footerView.findViewById(R.id.loadFull);
        loadFullText.setTypeface(WelcomeActivity.fontTypeface);
        noDataText = (TextView) footerView.findViewById(R.id.noData);
        noDataText.setTypeface(WelcomeActivity.fontTypeface);
        moreText = (TextView) footerView.findViewById(R.id.more);
        moreText.setTypeface(WelcomeActivity.fontTypeface);
        loadingBar = (ProgressBar) footerView.findViewById(R.id.loading);
        // The footer's loading bar spins from creation; updateFooter clears this animation when
        // loading ends.
        Animation transAnimation = AnimationUtils.loadAnimation(context, R.anim.rotateanim);
        transAnimation.setInterpolator(new LinearInterpolator());
        loadingBar.startAnimation(transAnimation);

        headerView = inflater.inflate(R.layout.pull_to_refresh_header, null);
        refreshingImage = (ImageView) headerView.findViewById(R.id.refreshing);
        stateImage = (ImageView) headerView.findViewById(R.id.imgListState);
        // Read before the padding is overwritten below.
        headerPaddingTop = headerView.getPaddingTop();
        // The header has not been laid out yet, so it is measured by hand. Without this step its
        // measured height would be 0 and the header would not be hidden.
        measureView(headerView);
        headerContentHeight = headerView.getMeasuredHeight();
        // A negative padding equal to the content height pushes the whole header above the list's
        // top.
        setHeaderPadding(-headerContentHeight);
        addHeaderView(headerView);

        addFooterView(footerView);
        // The list listens to its own scrolling to track the first visible item and to run the
        // auto-load check.
        setOnScrollListener(this);
    }

    /**
     * Called after a release in the release state, or at the end of smoothScrollHeader.
     */
    public void onRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void loadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    public void finishRefresh(final String result, final boolean setResult) {
        // Returns the state machine to none so that the next drag starts a new pull; the header
        // padding is not changed here.
        state = STATE_NONE;
        showResultState(setResult);
    }

    public void finishLoadMore(final boolean setResult) {
        // Shares the refresh finishing path, so it shows the same result icon and starts the same
        // scroll task.
        finishRefresh(CommonUtils.getCurrentDateTime(), setResult);
    }

    public void resetLoading() {
        // Must be called after a load completes, or no further auto-load fires. The only exception
        // is the empty failure case in updateFooter, which clears the flag itself.
        loading = false;
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;

    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // Every scroll state change is checked, but only the idle state can start a load.
        this.scrollState = scrollState;
        this.checkLoadMore(view, scrollState);
    }

    private void checkLoadMore(final AbsListView view, final int scrollState) {
        if (!autoLoadEnabled)
            return;
        Log.d("AAAA", "isLoading:" + loading + "isLoadFull:" + loadedAll);
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            try {
                // Loads only when the list is idle, no load is running, not everything is loaded,
                // and the footer is the last visible row, that is, the user has scrolled to the
                // bottom. Exceptions from the position lookups are swallowed and nothing changes.
                if (!loading && (view.getLastVisiblePosition() == view.getPositionForView(footerView)) && !loadedAll) {
                    Log.d("AAAA", "view.getLastVisiblePosition():" + view.getLastVisiblePosition() + "view.getPositionForView(footer):"
                            + view.getPositionForView(footerView));
                    loadMore();
                    // Setting the flag keeps later idle events from loading again. The footer then
                    // switches to its spinner and the more text.
                    this.loading = true;
                    loadFullText.setVisibility(View.GONE);
                    loadingBar.setVisibility(View.VISIBLE);
                    moreText.setVisibility(View.VISIBLE);
                    noDataText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Stops parent views from intercepting the gesture, so the list receives the whole
            // drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            System.out.println("firstVisibleItem:" + firstVisibleItem);
            System.out.println("1isRecorded:" + touchRecorded);
            // A drag counts toward pulling the header only if it starts with item 0 at the top.
            if (firstVisibleItem == 0) {
                touchRecorded = true;
                touchStartY = (int) event.getY();
            }

            System.out.println("0isRecorded:" + touchRecorded);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Lifting short of release collapses the header; lifting in release shows the loading
            // state and calls the refresh callback. Any other state is left as it is.
            if (state == STATE_PULL) {
                state = STATE_NONE;
                updateState();
            } else if (state == STATE_RELEASE) {
                state = STATE_LOADING;
                updateState();
                onRefresh();
            }
            touchRecorded = false;
            break;
        case MotionEvent.ACTION_MOVE:
            handleTouchMove(event);
            break;
        default:
            break;
        }
        // The event still reaches ListView, so normal scrolling and item clicks keep working.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Repeats the down, up, cancel and move handling of dispatchTouchEvent, without the request
     * that stops parent interception.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            System.out.println("firstVisibleItem:" + firstVisibleItem);
            System.out.println("1isRecorded:" + touchRecorded);
            if (firstVisibleItem == 0) {
                touchRecorded = true;
                touchStartY = (int) event.getY();
            }

            System.out.println("0isRecorded:" + touchRecorded);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (state == STATE_PULL) {
                state = STATE_NONE;
                updateState();
            } else if (state == STATE_RELEASE) {
                state = STATE_LOADING;
                updateState();
                onRefresh();
            }
            touchRecorded = false;
            break;
        case MotionEvent.ACTION_MOVE:
            handleTouchMove(event);
            break;
        default:
            break;
        }
        return super.onTouchEvent(event);
    }

    private void handleTouchMove(final MotionEvent event) {
        // Moves outside a recorded gesture are ignored, so dragging in the middle of the list
        // never reveals the header.
        if (touchRecorded) {
            // Example with a 60 px header: a 150 px drag gives 150/3 - 60 = -10, so the header is
            // mostly shown; a 189 px drag gives 3, which passes the release threshold.
            int space = (int) event.getY() - touchStartY;
            // 头部只跟随下拉距离的三分之一移动
            int topPadding = (space / 3) - headerContentHeight;

            switch (state) {
            case STATE_NONE:
                System.out.println("NONE0");
                // Any downward movement enters pull; the padding starts following from the next
                // move event.
                if (space > 0) {
                    state = STATE_PULL;
                    updateState();
                }
                break;
            case STATE_PULL:
                System.out.println("PULL1");
                setHeaderPadding(topPadding);
                System.out.println("LY--------scrollState" + scrollState);
                System.out.println("LY--------" + (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL));
                System.out.println("LY--------space:" + space);
                System.out.println("LY--------headerContentHeight + SPACE:" + (headerContentHeight + 1));

                System.out.println("!!!!!!headerContentHeight" + (headerContentHeight));
                System.out.println("!!!!!!SPACE1");
                // The state moves to release once the top padding goes above 1 px, that is, once
                // the header is pulled fully into view.
                if (topPadding > 1) {
                    System.out.println("space:" + space);
                    System.out.println("headerContentHeight + SPACE:" + (headerContentHeight + 1));
                    state = STATE_RELEASE;
                    updateState();
                }
                break;
            case STATE_RELEASE:
                setHeaderPadding(topPadding);
                break;
            case STATE_LOADING:
                break;
            default:
                break;
            }
        }
    }

    void setHeaderPadding(final int padding) {
        // Only the top padding changes; left, right and bottom keep their current values.
        headerView.setPadding(headerView.getPaddingLeft(), padding, headerView.getPaddingRight(), headerView.getPaddingBottom());
        headerView.invalidate();
    }

    public void updateFooter(final int setResultSize, final boolean setResult, boolean fixSize) {
        Log.d("flow360", "isSuccessLoadTrafficList:----setResultSize:" + setResult);

        // With fixSize, a page is 20 items instead of pageSize.
        if (fixSize) {
            // Empty result: on success everything counts as loaded; on failure the no-data text is
            // shown and loading is cleared, so that a later idle scroll can try again.
            if (setResultSize == 0) {
                if (setResult) {
                    this.loadedAll = true;
                    loadFullText.setVisibility(View.VISIBLE);
                    loadingBar.clearAnimation();
                    loadingBar.setVisibility(View.GONE);
                    moreText.setVisibility(View.GONE);
                    noDataText.setVisibility(View.GONE);

                    System.out.println("00000000000");
                } else {
                    this.loading = false;
                    loadFullText.setVisibility(View.GONE);
                    loadingBar.clearAnimation();
                    loadingBar.setVisibility(View.GONE);
                    moreText.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                    System.out.println("00000000001");
                }

            } else if (setResultSize > 0 && setResultSize < 20) {

                // A partly filled page is taken as the last one, for example 7 of 20.
                this.loadedAll = true;
                loadFullText.setVisibility(View.VISIBLE);
                loadingBar.clearAnimation();
                loadingBar.setVisibility(View.GONE);
                moreText.setVisibility(View.GONE);
                noDataText.setVisibility(View.GONE);
                System.out.println("00000000002");

            } else if (setResultSize == 20) {
                // 加载更多
                this.loadedAll = false;
                // A full page means more may follow, so the spinner and the more text stay shown.
                // Sizes above the page size or below zero change nothing.
                loadFullText.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
                moreText.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.GONE);
                System.out.println("00000000003");
            }
        } else {

            // The same cases, measured against pageSize: with the default of 10, a result of 7
            // marks the end and a result of 10 keeps loading on.
            if (setResultSize == 0) {
                if (setResult) {
                    this.loadedAll = true;
                    loadFullText.setVisibility(View.VISIBLE);
                    loadingBar.clearAnimation();
                    loadingBar.setVisibility(View.GONE);
                    moreText.setVisibility(View.GONE);
                    noDataText.setVisibility(View.GONE);

                    System.out.println("00000000000");
                } else {
                    this.loading = false;
                    loadFullText.setVisibility(View.GONE);
                    loadingBar.clearAnimation();
                    loadingBar.setVisibility(View.GONE);
                    moreText.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                    System.out.println("00000000001");
                }

            } else if (setResultSize > 0 && setResultSize < pageSize) {

                this.loadedAll = true;
                loadFullText.setVisibility(View.VISIBLE);
                loadingBar.clearAnimation();
                loadingBar.setVisibility(View.GONE);
                moreText.setVisibility(View.GONE);
                noDataText.setVisibility(View.GONE);
                System.out.println("00000000002");

            } else if (setResultSize == pageSize) {
                // 加载更多
                this.loadedAll = false;
                loadFullText.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
                moreText.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.GONE);
                System.out.println("00000000003");
            }
        }
    }

    public void hideFooter() {
        // The footer stays in the list; only its view is hidden.
        footerView.setVisibility(View.GONE);
    }

    private void showResultState(boolean setResult) {
        // Stops the refresh spinner and shows the success or failure icon in its place.
        this.refreshingImage.clearAnimation();
        this.refreshingImage.setVisibility(View.GONE);
        this.stateImage.setVisibility(View.VISIBLE);
        if (setResult) {
            this.stateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.liststate03));
        } else {
            this.stateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.liststate04));
        }

        // Runs AutoScrollTask on a new background thread once the result icon is shown.
        new Thread(new AutoScrollTask(this)).start();
    }

    /**
     * Applies the visuals for the current state, so callers set state before calling it.
     */
    private void updateState() {
        switch (state) {
        case STATE_NONE:
            setHeaderPadding(-headerContentHeight);
            break;
        case STATE_PULL:
            this.refreshingImage.setVisibility(View.GONE);
            this.stateImage.setVisibility(View.VISIBLE);
            this.stateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.liststate01));
            break;
        case STATE_RELEASE:
            this.stateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.liststate02));
            break;
        case STATE_LOADING:
            this.refreshingImage.setVisibility(View.VISIBLE);
            this.stateImage.setVisibility(View.GONE);
            // The original top padding shows the whole header while the refresh runs.
            setHeaderPadding(headerPaddingTop);
            Animation transAnimation = AnimationUtils.loadAnimation(context, R.anim.rotateanim);
            transAnimation.setInterpolator(new LinearInterpolator());
            this.refreshingImage.startAnimation(transAnimation);
            break;
        default:
            break;
        }
    }

    /**
     * Measures a view that has not been laid out, so that its natural height can be read.
     */
    private void measureView(View view) {
        // Falls back to match-width, wrap-height params when the view has none, as happens when it
        // was inflated without a parent.
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int height = p.height;
        int childHeightSpec;
        // A fixed height is measured exactly. WRAP_CONTENT and MATCH_PARENT are negative values,
        // so they get an unspecified spec and the view reports its natural height.
        if (height > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        view.measure(width, childHeightSpec);
    }

    // 程序自动下拉自动刷新
    public void smoothScrollHeader() {

        // The automatic pull steps take effect only when item 0 is at the top; otherwise
        // onPullMove ignores them.
        if (firstVisibleItem == 0) {
            touchRecorded = true;
        }
        // Each step adds 30 px and posts MESSAGE_SCROLL 50 ms later, so 13 steps reach 390. With a
        // 60 px header, the state enters pull at 30 and release at 210 (70 - 60 = 10).
        if (scrollDistance < 390) {
            scrollDistance += 30;
            onPullMove(scrollDistance);
            scrollHandler.sendEmptyMessageDelayed(MESSAGE_SCROLL, 50);
        } else {
            // At the end the state is forced to release, so the header switches to loading, the
            // distance is reset for the next run, and the refresh starts.
            state = STATE_RELEASE;
            if (state == STATE_PULL) {
                state = STATE_NONE;
                updateState();
            } else if (state == STATE_RELEASE) {
                state = STATE_LOADING;
                updateState();
                scrollDistance = 0;
                onRefresh();
            }
        }
    }

    /**
     * Follows the same state steps as handleTouchMove, but uses a given distance instead of the
     * finger's offset.
     */
    private void onPullMove(int distance) {
        if (touchRecorded) {
            int space = distance;
            // 头部只跟随下拉距离的三分之一移动
            int topPadding = (space / 3) - headerContentHeight;

            switch (state) {
            case STATE_NONE:
                System.out.println("NONE0");
                if (space > 0) {
                    state = STATE_PULL;
                    updateState();
                }
                break;
            case STATE_PULL:
                System.out.println("PULL1");
                setHeaderPadding(topPadding);
                System.out.println("LY--------scrollState" + scrollState);
                System.out.println("LY--------" + (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL));
                System.out.println("LY--------space:" + space);
                System.out.println("LY--------headerContentHeight + SPACE:" + (headerContentHeight + 1));

                System.out.println("!!!!!!headerContentHeight" + (headerContentHeight));
                System.out.println("!!!!!!SPACE1");
                if (topPadding > 1) {
                    System.out.println("space:" + space);
                    System.out.println("headerContentHeight + SPACE:" + (headerContentHeight + 1));
                    state = STATE_RELEASE;
                    updateState();
                }
                break;
            case STATE_RELEASE:
                setHeaderPadding(topPadding);
                break;
            case STATE_LOADING:
                break;
            default:
                break;
            }
        }
    }

    /**
     * Called by loadMore when the list has been scrolled to its footer.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Called by onRefresh when a pull is released or when the automatic pull ends.
     */
    public interface LoadMoreListener {
        void onRefresh();
    }

}
