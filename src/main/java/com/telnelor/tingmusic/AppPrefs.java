/*
 * Static string store over a private SharedPreferences file named "ilook", opened lazily from the
 * application instance on first use.
 */
package com.telnelor.tingmusic;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 操控应用程序主要的参数信息提供器
 * 
 * 
 * */
public final class AppPrefs {

	private static SharedPreferences prefs;

	private static SharedPreferences getPrefs() {
		if (prefs == null) {
			prefs = ShareApplication.getInstance().getSharedPreferences("ilook", Context.MODE_PRIVATE);
		}
		return prefs;
	}

	/**
	 * Returns null for a null or empty key and for a key with no stored value.
	 */
	public static String getStoredValue(String key) {
		if (!TextUtils.isEmpty(key)) {
			return getPrefs().getString(key, null);
		}
		return null;
	}

	/**
	 * 存储关键的数据...
	 * */
	public static void setStoredValue(String key, String value) {
		SharedPreferences psp = getPrefs();
		// A null or empty value removes the key instead of storing it; commit writes synchronously
		// before returning.
		if (TextUtils.isEmpty(value)) {
			psp.edit().remove(key).commit();
		} else {
			psp.edit().putString(key, value).commit();
		}
	}

}
