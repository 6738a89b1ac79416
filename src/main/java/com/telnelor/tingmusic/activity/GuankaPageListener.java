package com.telnelor.tingmusic.activity;

import android.support.v4.view.au;

final class GuankaPageListener implements au {

	final GuankaActivity activity;

	GuankaPageListener(GuankaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int pos) {
		activity.indicator.setSelectedIndex(pos);
	}

	@Override
	public void a(int arg0, float arg1) {

	}

	@Override
	public void b(int arg0) {

	}

}
