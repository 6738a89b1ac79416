/*
 * A thin wrapper over the Baidu ad SDK that builds a banner in a given container or an
 * interstitial for a controller's activity. Static flags make sure the app id and secret are
 * registered only once for each ad kind, before its first ad.
 */
package com.telnelor.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;

public final class BaiduAds {
	private static boolean bannerInitialized = false;
	private static boolean interstitialInitialized = false;
	private static boolean adInitialized = false;
	// 广告位ID
	private static String bannerSlotId = "YOUR_BAIDU_BANNER_ID";
	private static String interstitialSlotId = "YOUR_BAIDU_INTERSTITIAL_ID";
	
	public static InterstitialAd showInterstitialAd(final AdController adController) {
		if (!interstitialInitialized) {
			interstitialInitialized = true;
			
			InterstitialAd.setAppSid(adController.activity, "YOUR_BAIDU_APP_ID");// appSid
            InterstitialAd.setAppSec(adController.activity, "YOUR_BAIDU_APP_ID");// appSec
		}
		InterstitialAd interstitialAd = new InterstitialAd(adController.activity, interstitialSlotId);
		// The listener is given both the ad and the controller, which lets it reach the
		// controller's activity.
		interstitialAd.setListener(new BaiduInterstitialListener(interstitialAd, adController));
		interstitialAd.loadAd();
		// If the ad is ready right after loadAd, it is shown at once. Otherwise a second load is
		// started and interstitialReady is set to true.
		if(interstitialAd.isAdReady()){
			interstitialAd.showAd(adController.activity);
		}else{
			interstitialAd.loadAd();//接着load一次
			interstitialReady = true;
		}
		return interstitialAd;
	}
	
	static boolean interstitialReady = false;

	public static void showBannerAd(final RelativeLayout container, final Activity activity) {
		if (!bannerInitialized) {
			bannerInitialized = true;
			AdView.setAppSid(activity, "YOUR_BAIDU_APP_ID");// appSid
	        AdView.setAppSec(activity, "YOUR_BAIDU_APP_ID");// appSec
		}
		AdView adView = new AdView(activity, bannerSlotId);
		adView.setListener(new BaiduBannerListener());
		// The SDK view is only added to the container and is not loaded here.
		container.addView(adView);
	}
}
