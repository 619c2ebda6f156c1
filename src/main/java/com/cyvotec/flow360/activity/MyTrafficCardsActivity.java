/*
 * Lists the user's cards of the product kind matched by filter, for the stored uuid. Setup reads
 * the cached cards from TrafficDataDao and shows either the list or an empty-state image.
 * fetchCards then shows the loading dialog and starts TrafficCardsLoader on a new thread. The
 * adapter gets the handler, the loading dialog and the value 1, against 2 in
 * MyTelFreeCardsActivity. Coming back to the screen rereads the cache, swaps in a new adapter and
 * fetches again.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.model.AppState;
import com.cyvotec.flow360.model.BookInfo;
import com.cyvotec.flow360.util.PreferenceStore;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 我的流量卡。
 * 
 */
public class MyTrafficCardsActivity extends Activity {
	private static final String TAG = "MyTrafficCardsActivity";
	// 初始化动画
	private LinearLayout container;
	private ImageView headerImage;
	private Animation.AnimationListener animationListener;
	private static boolean firstLoad = true;

	com.cyvotec.flow360.common.LoadingDialog loadingHelper;
	/**
	 * Created during construction, so it exists before initViews hands it to the adapter.
	 */
	Handler handler = new TrafficCardsHandler(this);
	ListView cardList;
	ImageView noCardsImage;
	List<BookInfo> cards;
	int uuid;
	com.cyvotec.flow360.adapter.MyTrafficCardAdapter cardAdapter;
	/**
	 * Passed unchanged to each getProductsByType call in this class.
	 */
	String filter = "kqll";
	private ActivityManager activityManager;
	private ComponentName componentName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_traffic_card);
		// Stores this screen's name in the static AppState.currentActivity field when it is
		// created.
		AppState.currentActivity = "MyTrafficCardsActivity";
		loadingHelper = new com.cyvotec.flow360.common.LoadingDialog();
		initViews();
		fetchCards();
	}

	private void initViews() {
		cardList = (ListView) findViewById(R.id.my_traffic_card);
		noCardsImage = (ImageView) findViewById(R.id.nocards_traffic);
		noCardsImage.setImageDrawable(this.getResources().getDrawable(R.drawable.nocard_icon));
		// -1 when no id is stored; that value still goes to the DAO query.
		uuid = PreferenceStore.getInt2(this, "property_name", "key_uuid", -1);
		Log.d("", "uuid=" + uuid);
		cards = TrafficDataDao.getProductsByType(this, uuid, filter);
		cardAdapter = new com.cyvotec.flow360.adapter.MyTrafficCardAdapter(this, cards,
				handler, 1, loadingHelper);
		
		// With no cached cards the ListView is hidden and the no-card image shown; the adapter is
		// attached either way.
		if (cards.size() > 0) {
			cardList.setVisibility(View.VISIBLE);
			noCardsImage.setVisibility(View.GONE);
		} else {
			cardList.setVisibility(View.GONE);
			noCardsImage.setVisibility(View.VISIBLE);
		}
		cardList.setAdapter(cardAdapter);
	}

	private void fetchCards() {
		loadingHelper.show(this);
		new Thread(new TrafficCardsLoader(this)).start();
	}

	// 第一次返回的时候，还是有这个页面正常重画，当返回之后，可以检测到有改变，重新画一次界面。
	@Override
	protected void onRestart() {
		super.onRestart();
		// The cache is reread and a new adapter replaces the old one, so changes made on another
		// screen show here; a background fetch follows.
		cards = TrafficDataDao.getProductsByType(this, uuid, filter);
		cardAdapter = new com.cyvotec.flow360.adapter.MyTrafficCardAdapter(this, cards, handler,
				1, loadingHelper);
		cardList.setAdapter(cardAdapter);
		fetchCards();
		Log.d("", "onRestart");
	}

	// 友盟的方法for页面跳转，调用这两个函数记录页面调用情况，以决定哪个函数是否被调用，将更加准确地统计用户行为
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	// 友盟的方法for页面跳转，调用这两个函数记录页面调用情况，以决定哪个函数是否被调用，将更加准确地统计用户行为
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
