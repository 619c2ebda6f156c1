/*
 * Pager adapter that serves fragments from a list the caller supplies, held by reference, so the
 * page count and pages follow that list.
 */
package com.cyvotec.flow360.view.viewpage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

	public ArrayList<Fragment> fragments;
	
	public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments){
		super(fm);
		this.fragments = fragments;
	}
	
	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int arg0) {
		return fragments.get(arg0);
	}

	
}
