/* Stand-in for the GDT ad SDK's interstitial: shows a placeholder "AD" view, serving no real ads. */
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

public class InterstitialAD {
	private final Activity activity;
	private AbstractInterstitialADListener listener;

	/**
	 * appId and posId are ignored here, whereas the GDT SDK uses them to request its ad.
	 */
	public InterstitialAD(Activity activity, String appId, String posId) {
		this.activity = activity;
	}

	public void setADListener(AbstractInterstitialADListener listener) {
		this.listener = listener;
	}

	// 像真广告到达一样，在主线程回调
	public void loadAD() {
		final AbstractInterstitialADListener l = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onADReceive();
			}
		});
	}

	// 在activity内容上加一个"AD"占位视图
	public void showAsPopupWindow() {
		final TextView view = new TextView(activity);
		view.setText("AD");
		activity.addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
