/*
 * Shows a received GDT interstitial as a popup window and then asks AdController to lengthen the
 * gap before the next one. Failures are only logged.
 */
package com.telnelor.ads;

import android.util.Log;

import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;

final class GdtInterstitialListener extends AbstractInterstitialADListener {
	final AdCondition condition;
	final InterstitialAD ad;

	GdtInterstitialListener(InterstitialAD ad) {
		// The only constructor leaves condition null, so onADReceive takes the null branch and
		// every received ad is shown.
		this.condition = null;
		this.ad = ad;
	}

	@Override  
    public void onNoAD(int arg0) {  
        Log.i("AD_DEMO", "LoadInterstitialAd Fail:" + arg0);  
    }

	// 没有条件或条件满足时显示插屏，并延长下次插屏间隔
	@Override
	public void onADReceive() {
		if (condition == null || condition.canShowAd()) {
			ad.showAsPopupWindow();
			AdController.increaseInterval();
		}
	}

}
