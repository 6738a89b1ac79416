/*
 * Relays an index picked on a PageSelectListener source to the activity's pager, so entry n
 * selects page n.
 */
package com.telnelor.tingmusic.activity;

import com.telnelor.view.PageSelectListener;

final class GuankaItemListener implements PageSelectListener {
	final GuankaActivity activity;
	
	GuankaItemListener(GuankaActivity guankaActivity) {
		activity = guankaActivity;
	}

	@Override
	public final void onPageSelect(int index) {
		// The index is passed through unchanged, with no range check here.
		activity.pager.setCurrentItem(index);
	}

}
