package com.telnelor.util;

import android.content.Context;
import android.text.TextUtils;

import com.telnelor.tingmusic.AppPrefs;

import java.util.UUID;

/**
 * 本次安装的标识
 * */
public final class AppIdentity {

	private static final String KEY = "app_identity";

	/**
	 * A random id made on first use and kept in AppPrefs, so it stays the same for this install.
	 */
	public static synchronized String getIdentity(Context context) {
		String identity = AppPrefs.getStoredValue(KEY);
		if (TextUtils.isEmpty(identity)) {
			identity = UUID.randomUUID().toString();
			AppPrefs.setStoredValue(KEY, identity);
		}
		return identity;
	}

	public static boolean canReport(Context context) {
		return !TextUtils.isEmpty(getIdentity(context));
	}
}
