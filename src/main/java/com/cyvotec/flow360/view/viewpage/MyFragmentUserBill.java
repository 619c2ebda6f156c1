/*
 * Fragment that lists RecordInfo bills in a load-more list, or shows an empty-state view when
 * there are none. The list's load-more callback is the context cast to MyDealActivity, so the
 * fragment works only with that activity as its context. onAttach supplies the context when the
 * no-argument constructor was used. refreshBills swaps in new bills after the views exist.
 */
package com.cyvotec.flow360.view.viewpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.MyDealActivity;
import com.cyvotec.flow360.adapter.DealListAdapter;
import com.cyvotec.flow360.model.RecordInfo;
import com.cyvotec.flow360.view.listview.MyListViewForLoading;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * The system re-creates this fragment through the no-argument constructor, taking the context from
 * the attached activity.
 */
@SuppressLint("ValidFragment")
public class MyFragmentUserBill extends Fragment {
	private static final String TAG = "MyFragment";
	public DealListAdapter adapter;
	public MyListViewForLoading listView;
	private Context context;
	private ArrayList<RecordInfo> bills;
	private RelativeLayout emptyView;
	private View rootView;

	/**
	 * Starts with no bills, adapter or context, so onCreateView shows the empty view and never
	 * touches the null adapter.
	 */
	public MyFragmentUserBill() {
		this.bills = new ArrayList<RecordInfo>();
	}

	public MyFragmentUserBill(Context context,
			ArrayList<RecordInfo> pMonthBills) {
		this.context = context;
		this.bills = pMonthBills;
		adapter = new DealListAdapter(context, bills);
	}

	/**
	 * Needs onCreateView to have run first; the load listener is set again here.
	 */
	public void refreshBills(ArrayList<RecordInfo> pMonthBills) {
		bills = pMonthBills;
		// With no bills only visibility changes; the previous adapter stays on the hidden list.
		if (bills.size() == 0) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			// A new adapter over the new bills replaces the old one, and setSelection(0) scrolls
			// back to the first row.
			adapter = new DealListAdapter(context, bills);
			listView.setAdapter(adapter);
			listView.setOnLoadMoreListener((MyDealActivity) context);
			listView.setSelection(0);
		}
	}

	public View onCreateView(android.view.LayoutInflater inflater,
			android.view.ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragmentformydeal, container, false);
		listView = (MyListViewForLoading) rootView.findViewById(R.id.listViewForMyDeal);
		this.emptyView = (RelativeLayout) rootView.findViewById(R.id.rlt_NoIcon);
		// Initial state comes from the constructor's bills; the adapter built there is attached
		// only when there is something to show.
		if (bills.size() == 0) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);

			listView.setAdapter(adapter);
			// The cast throws ClassCastException unless the context is a MyDealActivity.
			listView.setOnLoadMoreListener((MyDealActivity) context);
		}

		return rootView;
	};

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Keeps a context supplied to the constructor; otherwise uses the activity, which
		// refreshBills relies on for the adapter and the load-more cast.
		if (context == null) {
			context = activity;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name matches the one in onPageEnd so the analytics library can pair start and
		// end.
		MobclickAgent.onPageStart("MyFragmentUserBill");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyFragmentUserBill");
	}

}
