/*
 * Drives the Baidu interstitial through a load, show, dismiss and reload cycle. A ready ad is
 * shown only when BaiduAds.interstitialReady is set and the controller is refreshing, and it is
 * shown on controller.activity. Dismissing the ad starts the next load. Present, click and failure
 * events are only logged.
 */
package com.telnelor.ads;

import android.util.Log;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

final class BaiduInterstitialListener implements InterstitialAdListener {
	final InterstitialAd ad;
	final AdController controller;

	BaiduInterstitialListener(InterstitialAd ad, AdController controller) {
		this.ad = ad;
		this.controller = controller;
	}

	@Override
	public void onAdReady() {
		Log.i("InterstitialAd", "onAdReady");
		if (BaiduAds.interstitialReady) {
			// Clearing the flag before showing means later ready events show nothing until the
			// flag is set again.
			BaiduAds.interstitialReady = false;
			if (controller.refreshing) {// 仅在刷新状态下显示
				ad.showAd(controller.activity);
			}
		}
	}

	@Override
	public void onAdPresent() {
		Log.i("InterstitialAd", "onAdPresent");
	}

	@Override
	public void onAdClick(InterstitialAd arg0) {
		Log.i("InterstitialAd", "onAdClick");
	}

	@Override
	public void onAdDismissed() {
		Log.i("InterstitialAd", "onAdDismissed");
		// Reloading right after dismissal keeps an ad loaded for the next time the flag is set.
		ad.loadAd();
	}

	@Override
	public void onAdFailed(String arg0) {
		Log.i("InterstitialAd", "onAdFailed");
	}
}
