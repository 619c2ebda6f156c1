/*
 * Shows the user's magic cards. onCreateView first draws whatever local storage holds, then a
 * worker thread fetches from the server, and MagicCardHandler reloads and redraws when the worker
 * reports back. A MSG_USEABLE_CARD message stores selectedCardId and opens a picker. Its result
 * returns to onActivityResult, which starts a bring-up task, and the task's success triggers a
 * refresh. The handler and tasks receive this fragment and read its package-private fields such as
 * context, uuid, cards, listView and loadingDialog, so onCreateView must set these before any task
 * starts.
 */
package com.cyvotec.flow360.fragment.navicard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.adapter.MagicCardAdapter;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.model.ReaderSettings;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.view.listview.AutoListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class MyFragmentMagicCard extends Fragment implements AutoListView.OnLoadMoreListener {
	private static final String TAG = "MyFragmentTrafficCard";
	private View rootView;
	/**
	 * Set by the Context constructor or, if still null, by onAttach. Every DAO call, task and
	 * dialog uses it.
	 */
	Context context;

	private final int pageStep = 1;
	private final int pageOffset = 0;
	private final int requestCodeSelectCard = 8;

	AutoListView listView;
	/**
	 * loadCards replaces this list rather than changing it in place. showCards then builds a new
	 * adapter over the current list each time.
	 */
	ArrayList<ReaderSettings> cards = new ArrayList<ReaderSettings>();
	/**
	 * User id read from preferences under key_uuid. It is -1 when none is stored, and that value
	 * is passed on to the DAO and server calls unchanged.
	 */
	int uuid;
	private RelativeLayout emptyView;

	private MagicCardAdapter adapter;

	/**
	 * Set by the handler on MSG_USEABLE_CARD and read by MagicCardSelectRunnable; 0 until then.
	 */
	int selectedCardId = 0;

	com.cyvotec.flow360.common.LoadingDialog loadingDialog;

	/**
	 * Message codes posted to handler and matched in MagicCardHandler. The handler also treats 1
	 * as load-more, so a new code must differ from 1 and from these values.
	 */
	public static final int MSG_BRINGUP_RETRY = 3;

	public static final int MSG_BRINGUP_FAILED = 4;

	public static final int MSG_USEABLE_CARD = 5;

	public static final int MSG_LOAD_OK = 6;

	public static final int MSG_LOAD_EMPTY = 7;

	public static final int MSG_REFRESH_OK = 11;

	public static final int MSG_REFRESH_FAILED = 12;

	/**
	 * Created with the fragment, so it binds to the constructing thread's looper. The view updates
	 * in MagicCardHandler need that thread to be the UI thread.
	 */
	Handler handler = new MagicCardHandler(this);

	public MyFragmentMagicCard() {

	}

	public MyFragmentMagicCard(Context context) {
		this.context = context;

	}

	/**
	 * Shows the empty view for an empty list, otherwise installs a fresh adapter. For example, 3
	 * cards hide emptyView and set a new 3-item adapter.
	 */
	public void showCards(ArrayList<ReaderSettings> cards) {
		if (cards.size() == 0) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			adapter = new MagicCardAdapter(context, cards, handler, loadingDialog);
			listView.setAdapter(adapter);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "MyFragmentMagicCard-----onCreateView");
		System.out.println("MyFragmentMagicCard");

		rootView = inflater.inflate(R.layout.my_magic_card, container, false);

		loadingDialog = new com.cyvotec.flow360.common.LoadingDialog();
		// uuid must be read before loadCards and the background load, because both pass it on.
		uuid = PreferenceStore.getInt2(context, "property_name", "key_uuid", -1);
		emptyView = (RelativeLayout) rootView.findViewById(R.id.rlt_NoIcon);
		listView = (AutoListView) rootView.findViewById(R.id.listview_my_magic_card);
		listView.setLoadMoreListener(this);
		listView.hideFooter();
		loadCards();
		if (cards.size() == 0) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			adapter = new MagicCardAdapter(context, cards, handler, loadingDialog);
			listView.setAdapter(adapter);
		}
		// Started last so that listView, emptyView and the first list are already in place when
		// the handler redraws.
		loadCardsInBackground();
		return rootView;
	}

	final void loadCards() {
		cards = TrafficDataDao.getDiscountCards(context, uuid);
	}

	private void loadCardsInBackground() {
		new Thread(new MagicCardLoadRunnable(this)).start();
	}

	final
	void refreshCardsInBackground() {
		// The handler dismisses this dialog on MSG_REFRESH_OK or MSG_REFRESH_FAILED.
		loadingDialog.show(context);
		new Thread(new MagicCardRefreshRunnable(this)).start();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("----------requestCode-:" + requestCode);
		System.out.println("---------resultCode--:" + resultCode);

		// Only a picker result with result code 10 proceeds; any other code leaves the state
		// unchanged.
		if (requestCode == requestCodeSelectCard && resultCode == 10) {
			// Defaults to -1 if the picker returned no product id, and that value is still sent to
			// the bring-up task.
			int selected_product_id = data.getIntExtra("key_select_product_id", -1);

			System.out.println("-----------selected_product_id:" + selected_product_id);

			// The handler dismisses this dialog when the bring-up task posts its result.
			loadingDialog.show(context);
			new Thread(new MagicCardSelectRunnable(this, selected_product_id)).start();

		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Keeps a Context passed to the constructor and falls back to the activity only when none
		// was given.
		if (context == null) {
			context = activity;
		}
	}

	@Override
	public void onLoadMore() {
		loadMoreInBackground();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 友盟打点
		Map<String, String> value = new HashMap<String, String>();
		value.put("MyFragmentMagicCard", "进入魔法卡页面");
		// Records an analytics event and page start, paired with onPageEnd in onPause.
		com.umeng.analytics.MobclickAgent.onEvent(context, "MyFragmentMagicCard", value);
		com.umeng.analytics.MobclickAgent.onPageStart("MyFragmentMagicCard");

	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("MyFragmentMagicCard");
		
	}

	private void loadMoreInBackground() {
		// Load-more runs MagicCardSyncTask, not the load or refresh tasks.
		new Thread(new MagicCardSyncTask(this)).start();
	}


}
