/* Stand-in for the Baidu ad SDK's interstitial: shows a placeholder "AD" view, serving no real ads. */
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

public class InterstitialAd {
	static String appSid;
	static String appSec;
	private InterstitialAdListener listener;
	private boolean ready = false;

	/**
	 * activity and slotId are ignored here, whereas the Baidu SDK uses the slot id to request its
	 * ad.
	 */
	public InterstitialAd(Activity activity, String slotId) {
	}

	public static void setAppSid(Context context, String sid) {
		appSid = sid;
	}

	public static void setAppSec(Context context, String sec) {
		appSec = sec;
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	// 像真广告加载完成一样，在主线程变为就绪并回调
	public void loadAd() {
		final InterstitialAdListener l = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ready = true;
				l.onAdReady();
			}
		});
	}

	public boolean isAdReady() {
		return ready;
	}

	// 在activity内容上加一个"AD"占位视图
	public void showAd(Activity activity) {
		final TextView view = new TextView(activity);
		view.setText("AD");
		activity.addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		listener.onAdPresent();
	}
}
