/*
 * Banner callbacks for the Baidu ad view. Each event is written as a warning log under an empty
 * tag, with the event's info, view or reason added to the message; no state changes.
 */
package com.telnelor.ads;

import android.util.Log;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

final class BaiduBannerListener implements AdViewListener {

	@Override
	public void onAdSwitch() {
		Log.w("", "onAdSwitch");
	}

	@Override
	public void onAdShow(JSONObject info) {
		Log.w("", "onAdShow " + info.toString());
	}

	@Override
	public void onAdReady(AdView adView) {
		Log.w("", "onAdReady " + adView);
	}

	@Override
	public void onAdFailed(String reason) {
		Log.w("", "onAdFailed " + reason);
	}

	@Override
	public void onAdClick(JSONObject info) {
		Log.w("", "onAdClick " + info.toString());
	}

}
