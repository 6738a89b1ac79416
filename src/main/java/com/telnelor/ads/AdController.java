/*
 * Rotates banner and interstitial ads between two networks, Tencent and Baidu, each gated by a
 * flag bit from ShareApplication. Banners are refreshed every 60 seconds by a shared
 * BannerRefresher posted on the main handler. Interstitials are throttled by a static timestamp
 * and an interval that grows from 30 seconds up to a 300 second cap.
 */
package com.telnelor.ads;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.telnelor.util.Logger;
import com.telnelor.tingmusic.ShareApplication;

public final class AdController {
	public Activity activity;
	public boolean refreshing = false;
	public static long adInterval = 30 * 1000;
	
	public static void resetInterval() {
		adInterval = 30 * 1000;// 30 sec
	}
	
	public static void increaseInterval() {
		// Each call adds 10 seconds, so starting from 30 seconds it takes 27 calls to reach the
		// 300 second cap.
		adInterval += 10 * 1000;
		if (adInterval >= 300 * 1000) {// 最多5分钟
			adInterval = 300 * 1000;
		}
	}

	public static void releaseResources() {
	}

	public static void initialize() {
	}

	private RelativeLayout bannerContainer;

	public AdController(Activity activity) {
		this.activity = activity;
	}

	final void showBanner() {
		if (bannerContainer != null) {
			if (bannerContainer.getVisibility() != View.VISIBLE) {
				bannerContainer.setVisibility(View.VISIBLE);
			}
			
			// 移除上一个ad view
			bannerContainer.removeAllViews();

			if (!ShareApplication.isAdOpen()) {
				bannerContainer.setVisibility(View.GONE);
				return;
			}
			
			final int ADNUM = 2;// current banner ads number
			// The double modulo keeps start in [0, 2) even after bannerIndex overflows to a
			// negative value; for example, -1 % 2 is -1, plus 2 gives 1, and 1 % 2 is 1.
			final int start = (++bannerIndex % ADNUM + ADNUM) % ADNUM;
			// Each network is tried once, beginning at start, and the method returns at the first
			// one whose flag is set.
			for (int i = 0; i < ADNUM; ++i) {
				switch ((start + i) % ADNUM) {
				case 0:// 腾讯
					if (ShareApplication.isAdFlagSet(8)) {
						final BannerView bv = new BannerView(activity, ADSize.BANNER,
								"YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");
						bv.setRefresh(30);// 使用30秒的刷新率
						bv.setADListener(new GdtBannerListener());
						bannerContainer.addView(bv);
						bv.loadAD();
						return;
					}
					break;
				case 1:// 百度
					if (ShareApplication.isAdFlagSet(4)) {
						BaiduAds.showBannerAd(bannerContainer, activity);
						return;
					}
					break;
				default:
					break;
				}
				// This is reached only when a network was skipped, so the next call begins one
				// step further along.
				++bannerIndex;// switch ad type next time
			}
		}
	}
	
	public final void setBannerContainer(RelativeLayout container) {
		bannerContainer = container;
	}

	public final void resumeBanner() {
		if (bannerContainer != null) {
			bannerContainer.setVisibility(View.VISIBLE);
			showBanner();
		}
	}

	/**
	 * One Runnable instance is kept so that removeCallbacks in stopRefresh can cancel the same
	 * task that was posted.
	 */
	final Runnable refreshTask = new BannerRefresher(this);

	public final void startRefresh() {
		refreshing = true;
		ShareApplication.mainHandler.postDelayed(refreshTask, 60 * 1000);
	}

	public final void stopRefresh() {
		refreshing = false;
		ShareApplication.mainHandler.removeCallbacks(refreshTask);// 消除refresh
	}

	public final void showInterstitial() {
		if (!ShareApplication.isAdOpen())
			return;

		final int ADNUM = 2;// current interstitial ads number
		final int start = (++interstitialCount % ADNUM + ADNUM) % ADNUM;// 映射到[0, ADNUM)
		Logger.error("showInterstitial", "interstitialCount:" + interstitialCount + ":-index:" + start);
		for (int i = 0; i < ADNUM; ++i) {
			switch ((start + i) % ADNUM) {
			case 0:// 腾讯
				if (ShareApplication.isAdFlagSet(4096)) {
					final long now = System.currentTimeMillis();
					// Math.abs also lets a backward clock jump pass, and the initial -1 lets the
					// first call through. Both networks share lastInterstitialTime, so a shown ad
					// from either one blocks the other for adInterval.
					if ( Math.abs(now - lastInterstitialTime) > adInterval) {
						lastInterstitialTime = now;
						// 创建插屏
						final InterstitialAD interstitialAD = new InterstitialAD(activity, "YOUR_GDT_APP_ID", "YOUR_GDT_INTERSTITIAL_POS_ID");
						// 设置广告监听器
						interstitialAD.setADListener(new GdtInterstitialListener(interstitialAD));
						interstitialAD.loadAD();
						return;
					}
				}
				break;
			case 1:// 百度
				if (ShareApplication.isAdFlagSet(8192)) {
					final long now = System.currentTimeMillis();
					if ( Math.abs(now - lastInterstitialTime) > adInterval) {
						lastInterstitialTime = now;
						BaiduAds.showInterstitialAd(this);
						return;
					}
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * These are static, so the throttle is shared by every controller instance.
	 */
	static long lastInterstitialTime = -1;
	static long lastBannerTime = -1;
	static long lastSplashTime = -1;
	static long adPageId = -1;
	static long lastVideoTime = -1;
	static long lastRewardTime = -1;
	static long lastNativeTime = -1;
	static long lastFeedTime = -1;
	
	private static int interstitialCount = 0;
	private static int bannerIndex = 0;
}
