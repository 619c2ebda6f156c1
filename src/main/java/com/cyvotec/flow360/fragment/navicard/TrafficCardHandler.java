package com.cyvotec.flow360.fragment.navicard;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvotec.flow360.adapter.MyTrafficCardAdapter;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.util.ToastUtil;

/**
 * 流量卡列表的主线程处理：同步或下架后从本地重新读取。
 */
class TrafficCardHandler extends Handler {

	final MyFragmentTrafficCard fragment;

	TrafficCardHandler(MyFragmentTrafficCard fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 601:
			// 同步结束（超时也会到这里），显示本地保存的卡券
			fragment.loadingDialog.dismiss();
			fragment.cards = TrafficDataDao.getProductsForSale(fragment.context, fragment.uuid,
					fragment.searchKeyword, "");
			fragment.adapter = new MyTrafficCardAdapter(fragment.context, fragment.cards,
					fragment.handler, 1, fragment.loadingDialog);
			if (fragment.cards.size() > 0) {
				fragment.listView.setVisibility(View.VISIBLE);
				fragment.noCardsImage.setVisibility(View.GONE);
			} else {
				fragment.listView.setVisibility(View.GONE);
				fragment.noCardsImage.setVisibility(View.VISIBLE);
			}
			fragment.listView.setAdapter(fragment.adapter);
			// 加载更多也以 601 结束，允许再次加载
			fragment.listView.resetLoading();
			break;
		case 1051:
			// 商品下架成功
			fragment.loadingDialog.dismiss();
			ToastUtil.show(fragment.context, "商品下架成功！");
			fragment.adapter.cards = TrafficDataDao.getProductsForSale(fragment.context,
					fragment.uuid, fragment.searchKeyword, "");
			fragment.adapter.notifyDataSetChanged();
			break;
		case 1052:
			fragment.loadingDialog.dismiss();
			break;
		default:
			break;
		}
	}
}
