/*
 * Reads the device id, subscriber id, SDK level and brand once from the telephony service and
 * Build, and serves them as two cached strings. One is a signature joined with "@#@" plus the app
 * identity; the other is a URL-encoded query fragment. Fields stay empty strings when a value is
 * unavailable.
 */
package com.telnelor.common;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.telnelor.util.AppIdentity;
import com.telnelor.util.Logger;
import com.telnelor.tingmusic.ShareApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class DeviceInfo {
	
	private static String cachedInfo = null;
	private static String imsi = "", imei = "", osVersion = "", brand = "";
	private static String softInfo = null;
	private static boolean initialized = false;

	public static String getDeviceSignature() {
		if (cachedInfo == null) {
			loadDeviceInfo();
			cachedInfo = imei + "@#@" + imsi + "@#@" +  AppIdentity.getIdentity(ShareApplication.getInstance());
		}
		return cachedInfo;
	}
	
	private static void appendParam(StringBuilder builder, String formatter, String param) {
		// "&" and "=" become "_" so that a value cannot split the fragment into extra parameters.
		// A null value is formatted as the text "null".
		if (param != null)
			param = param.replace("&", "_").replace("=", "_");
		builder.append(String.format(formatter, param));
		
	}
	
	public static String getSoftInfo() {
		String softInfo = DeviceInfo.softInfo;
		
		// The fragment is rebuilt whenever the cached copy is null or empty.
		if (TextUtils.isEmpty(softInfo)) {
			loadDeviceInfo();
			StringBuilder sb = new StringBuilder();
			appendParam(sb, "&imei=%s", imei);
			appendParam(sb, "&imsi=%s", imsi);
			appendParam(sb, "&ua=%s", brand);
			appendParam(sb, "&adv=%s", osVersion);
			softInfo = sb.toString();
			Logger.debug("", "getSoftInfo:" + softInfo);
			
			try{
				// The whole fragment is encoded, separators included, so "&imei=1" becomes
				// "%26imei%3D1".
				softInfo = URLEncoder.encode(softInfo, "UTF-8");
			}catch(UnsupportedEncodingException e){
				e.printStackTrace();
			}
		}
		DeviceInfo.softInfo = softInfo;
		return softInfo;
	}
	
	private static void loadDeviceInfo() {
		try {
			if (initialized)
				return;
			
			// The flag is set before the lookups, so a failed lookup is never retried and any
			// values already read are kept.
			initialized = true;
			TelephonyManager tm = (TelephonyManager) ShareApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = tm.getDeviceId();
			String subscriberId = tm.getSubscriberId();
			if (!TextUtils.isEmpty(subscriberId)) {
				imsi = subscriberId;
			}
			if (!TextUtils.isEmpty(deviceId)) {
				imei = deviceId;
			}
			
			osVersion = String.valueOf(Build.VERSION.SDK_INT);
			String brand = Build.BRAND;// 品牌
			if (!TextUtils.isEmpty(brand)) {
				DeviceInfo.brand = brand;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only the first call reaches this line, because the early return skips it, and it clears
		// any cached fragment.
		softInfo = null;
	}
}
