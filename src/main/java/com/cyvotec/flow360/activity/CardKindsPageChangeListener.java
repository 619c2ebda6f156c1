package com.cyvotec.flow360.activity;

import android.support.v4.view.ViewPager;

/**
 * 卡种页切换：记下当前页，并用最新的卡种刷新它
 */
class CardKindsPageChangeListener implements ViewPager.OnPageChangeListener {

	final SelectTrafficCardKindsActivity activity;

	CardKindsPageChangeListener(SelectTrafficCardKindsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int index) {
		activity.showTab(index);
		if (index == 0) {
			activity.mobileFragment.refreshData(activity.mobileCards);
		} else if (index == 1) {
			activity.unicomFragment.refreshData(activity.unicomCards);
		} else if (index == 2) {
			activity.telecomFragment.refreshData(activity.telecomCards);
		} else if (index == 3) {
			activity.commonFragment.refreshData(activity.commonCards);
		}
	}

	@Override
	public void onPageScrolled(int index, float offset, int pixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
