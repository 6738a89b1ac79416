/*
 * Logs the GDT banner's no-ad error code and its receive event under "AD_DEMO"; nothing else
 * happens.
 */
package com.telnelor.ads;

import android.util.Log;

import com.qq.e.ads.banner.AbstractBannerADListener;

final class GdtBannerListener extends AbstractBannerADListener {

	@Override
	public void onNoAD(int arg0) {
		Log.i("AD_DEMO", "BannerNoAD，eCode="+arg0);
	}

	@Override
	public void onADReceiv() {
		Log.i("AD_DEMO", "ONBannerReceive");
	}
}
