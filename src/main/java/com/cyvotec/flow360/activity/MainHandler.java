/*
 * Dispatches MainActivity's messages on the handler's thread: startup done (901), refresh result
 * (1601/1602), and two self-rescheduling timers for the banner pager (11111) and the message
 * ticker (1401). Both 901 and 1601 reload user info and messages and show the banners. When a user
 * is loaded, they also show the avatar and balance.
 */
package com.cyvotec.flow360.activity;

import android.os.Handler;
import android.os.Message;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.ImageLoaderHolder;
import com.cyvotec.flow360.model.ChapterProgress;

class MainHandler extends Handler {

	final MainActivity activity;

	MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		int index = 0;
		switch (msg.what) {
		case 901: // 启动完成
			activity.appStarter.dismiss();

			activity.loadUserInfo();
			activity.processMessages();
			if (activity.userInfo != null) {// 刷新头像和余额

				ImageLoaderHolder.ImageLoader.getInstance(activity,
						activity.getString(R.string.cache_dir)).displayImage(
						activity.userInfo.getAvatarUrl(), activity.loginImage,
						0, R.drawable.fav_default, false);
				activity.balanceText.setText(activity.userInfo.getBalance());

			}

			activity.showBannerList();
			break;

		case 1601:
			// 流量信息同步成功，刷新界面
			activity.scrollController.finishRefresh(true);
			activity.loadUserInfo();
			activity.processMessages();
			activity.refreshCardCounts();
			activity.showBannerList();
			if (activity.userInfo != null) {// 刷新头像和余额

				ImageLoaderHolder.ImageLoader.getInstance(activity,
						activity.getString(R.string.cache_dir)).displayImage(
						activity.userInfo.getAvatarUrl(), activity.loginImage,
						0, R.drawable.fav_default, false);
				activity.balanceText.setText(activity.userInfo.getBalance());

			}
			break;
		case 1602:
			// 流量信息同步失败
			activity.scrollController.finishRefresh(false);
			break;

		case 11111: // 广告栏自动滚动
			// Advances one page and wraps to index 0 at the end. For example, with 4 pages and
			// current page 3, the test 3 + 1 < 4 fails, so page 0 is shown.
			activity.viewPager
					.setCurrentItem(
							(activity.viewPager.getCurrentItem() + 1 < activity.bannerAdapter
									.getCount()) ? (activity.viewPager
									.getCurrentItem() + 1) : index, true);// 表明循环
			// Clearing pending ticks before posting the next one keeps a single 3-second timer,
			// even if 11111 was queued twice.
			activity.handler.removeMessages(11111);
			activity.handler.sendEmptyMessageDelayed(
					11111, 3000);
			break;
		case 1401: // 消息自动上翻
			// The ticker only runs with two or more messages; with zero or one, no next tick is
			// posted and the cycle stops.
			if (activity.switcherMessages.size() != 1
					&& activity.switcherMessages.size() != 0) {
				// defaultSpan is 1-based. With 3 messages and span 1, item 0 is shown, switchIndex
				// becomes 0 and span becomes 2. At span 3, item 2 is shown and span resets to 1.
				activity.switcherText.setText(((ChapterProgress) activity.switcherMessages.get(
						activity.defaultSpan - 1)).getChapterTitle());
				activity.switcherText.useDefaultAnimations();
				activity.switchIndex = activity.defaultSpan - 1;
				if (activity.defaultSpan < activity.switcherMessages.size()) {
					activity.defaultSpan++;
				} else {
					activity.defaultSpan = 1;
				}
				activity.handler.removeMessages(1401);
				activity.handler.sendEmptyMessageDelayed(
						1401, 3000);
			}
			break;
		default:
			break;
		}
	}
}
