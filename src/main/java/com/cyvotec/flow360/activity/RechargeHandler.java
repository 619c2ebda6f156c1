/*
 * Handles the recharge screen's messages. Lookup results drive the price grid: 300 and 402 show
 * the location, load operator offers using the last two characters of location and the stored
 * query_province preference, and rebuild the grid adapter. 303 and 401 reset the grid instead. The
 * isFixedPrice, hasUserTel and hasOperatorPrices flags change alongside these steps and feed
 * updateButtonState. 100 opens the success screen and closes the recharge screen.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;

class RechargeHandler extends Handler {
	final RechargeActivity activity;

	RechargeHandler(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Handler's own handleMessage is empty, so this call does not change the cases below.
		super.handleMessage(msg);
		switch (msg.what) {
		case 10:
			activity.helper.dismiss();
			break;

		case 100:
			activity.helper.dismiss();
			Intent intent = new Intent();
			intent.putExtra("way", 2);
			intent.setClass(activity, SuessOK.class);
			// finish removes the recharge screen from the back stack after SuessOK opens with way
			// set to 2.
			activity.startActivity(intent);
			activity.finish();
			break;

		case 101:
			activity.helper.dismiss();
			ToastUtil.show(activity, "手机号输入有误！请重新输入");
			break;
		case 300: // 定额号码，省份归属
			activity.helper.dismiss();
			// 手机号码归属地
			activity.locationView.setText(RechargeActivity.location);
			String provinceName;
			provinceName = PreferenceStore.getString2(activity,
					"property_name",
					"query_province", "");
			Log.d("FJP", "operator_province--300=" + RechargeActivity.location);
			// Below, location must have at least two characters or substring throws; e.g. a
			// location of "中国 移动" yields "移动" as the operator.
			Log.d("FJP", "province_name*********=" + provinceName);
			// 根据省份查出优惠数据
			activity.loadOperatorData(RechargeActivity.location.substring(
					RechargeActivity.location.length() - 2,
					RechargeActivity.location.length()), provinceName);
			// 根据获得的折扣和价钱更新数据
			activity.adapter = activity.new RechargeGridAdapter(activity, RechargeActivity.discounts,
					RechargeActivity.prices, false);
			activity.adapter.notifyDataSetChanged();
			activity.gridView.setAdapter(activity.adapter);

			activity.isFixedPrice = false;
			// 更新确定按钮
			activity.hasUserTel = true;
			activity.hasOperatorPrices = true;
			// A new lookup leaves the button disabled until message 1001 calls updateButtonState
			// again with isFixedPrice set to true.
			activity.updateButtonState(false, false);
			break;
		case 1001:
			// The button is enabled only when hasUserTel is also true, which holds after a 300 or
			// 402 but not after a 305.
			activity.isFixedPrice = true;
			// 设置充值按钮可用
			activity.updateButtonState(activity.isFixedPrice, activity.hasUserTel);
			break;
		// 未选择充值价格
		case 301:
			ToastUtil.show(activity, "请选择需要充值的数额！");
			activity.updateButtonState(false, false);
			break;
		// 号码归属地无法识别
		case 303:
			activity.helper.dismiss();
			// 重置
			activity.resetGrid();
			// 手机号码归属地
			activity.locationView.setVisibility(View.VISIBLE);
			activity.locationView.setText(RechargeActivity.location);
			Log.d("FJP", "303****");
			break;
		case 305:
			// 无手机号码归属地
			activity.locationView.setText("");
			// With hasUserTel cleared, a later 1001 passes false as the second argument to
			// updateButtonState.
			activity.hasUserTel = false;
			activity.hasOperatorPrices = true;
			activity.updateButtonState(false, false);
			break;
		// 无网络连接
		case 401:
			ToastUtil.show(activity, "无网络连接！");
			// Follows the no-network default location set by OperatorLookupTask, but resets the
			// grid rather than loading offers for that default.
			activity.resetGrid();
			break;
		case 402:
			ToastUtil.show(activity, "电话号码有误！");
			// 手机号码归属地
			activity.locationView.setText(RechargeActivity.location);
			// Repeats the offer loading of case 300 after a toast, but leaves the progress dialog
			// and hasOperatorPrices unchanged.
			String provinceName2 = PreferenceStore.getString2(activity,
					"property_name",
					"query_province", "");
			// 根据省份查出优惠数据
			activity.loadOperatorData(RechargeActivity.location.substring(
					RechargeActivity.location.length() - 2,
					RechargeActivity.location.length()), provinceName2);
			// 根据获得的折扣和价钱更新数据
			activity.adapter = activity.new RechargeGridAdapter(activity, RechargeActivity.discounts,
					RechargeActivity.prices, false);
			activity.adapter.notifyDataSetChanged();
			activity.gridView.setAdapter(activity.adapter);
			activity.locationView.setVisibility(View.VISIBLE);
			activity.isFixedPrice = false;
			// 更新确定按钮
			activity.hasUserTel = true;
			activity.updateButtonState(false, false);
			break;
		default:
			break;
		}
	}
}
