/*
 * Forwards ViewPager page selections to a PanelMoreManager and ignores scroll events.
 */
package com.ak.xmpplibrary.panel;

import android.support.v4.view.ViewPager;

class PanelMoreManagerPageListener implements ViewPager.OnPageChangeListener {
	/**
	 * Must be assigned before the pager changes page, or onPageSelected throws.
	 */
	PanelMoreManager manager;

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int i) {
		manager.onPageSelected(i);
	}
}
