/*
 * Keeps the ad config in AppPrefs under "ad_config" as JSON text. loadConfig parses that text
 * back, and update writes ShareApplication.adConfig.
 */
package com.telnelor.tingmusic.ads;

import com.telnelor.ad.AdConfig;
import com.telnelor.common.json.JsonEntity;
import com.telnelor.tingmusic.AppPrefs;
import com.telnelor.tingmusic.ShareApplication;

import org.json.JSONException;

/**
 * 本地保存的广告配置
 * */
public final class AdProvider {

	private static final String KEY = "ad_config";

	/**
	 * A missing or unreadable config gives a new one with adOpen 0 (closed).
	 */
	public static AdConfig loadConfig() {
		// parse returns null for a missing, empty or invalid stored string, or when filling fails.
		AdConfig config = JsonEntity.parse(AdConfig.class, AppPrefs.getStoredValue(KEY));
		if (config == null) {
			config = new AdConfig();
		}
		return config;
	}

	/**
	 * 保存 ShareApplication.adConfig
	 * */
	public static void update() {
		try {
			AppPrefs.setStoredValue(KEY, ShareApplication.adConfig.toJson().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
