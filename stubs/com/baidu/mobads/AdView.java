/* Stand-in for the Baidu ad SDK's banner view: a placeholder showing "AD", serving no real ads. */
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import org.json.JSONObject;

public class AdView extends TextView {
	static String appSid;
	static String appSec;

	public AdView(Activity activity, String slotId) {
		super(activity);
		setText("AD");
	}

	public static void setAppSid(Context context, String sid) {
		appSid = sid;
	}

	public static void setAppSec(Context context, String sec) {
		appSec = sec;
	}

	// 占位广告一创建即就绪：在主线程回调就绪与展示
	public void setListener(final AdViewListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onAdReady(AdView.this);
				listener.onAdShow(new JSONObject());
			}
		});
	}
}
