/*
 * Mirrors the pager's selected page onto the activity's indicator; scroll progress and
 * scroll-state changes are ignored.
 */
package com.telnelor.tingmusic.activity;

import android.support.v4.view.ViewPager;

final class GuankaPageListener implements ViewPager.OnPageChangeListener {

	final GuankaActivity activity;

	GuankaPageListener(GuankaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int pos) {
		// The pager position is used directly as the indicator index.
		activity.indicator.setSelectedIndex(pos);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
