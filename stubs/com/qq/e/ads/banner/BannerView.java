/* Stand-in for the GDT ad SDK's banner view: a placeholder showing "AD", serving no real ads. */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class BannerView extends TextView {
	private AbstractBannerADListener listener;
	private int refresh;// 刷新间隔（秒），占位广告不刷新

	public BannerView(Activity activity, ADSize size, String appId, String posId) {
		super(activity);
		setText("AD");
	}

	public void setRefresh(int seconds) {
		refresh = seconds;
	}

	public void setADListener(AbstractBannerADListener listener) {
		this.listener = listener;
	}

	// 像真广告到达一样，在主线程回调
	public void loadAD() {
		final AbstractBannerADListener l = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onADReceiv();
			}
		});
	}
}
