/*
 * Update-check data filled by fromJson. Every field is read with opt*, so a missing key gives 0
 * for the version code and an empty string for the messages and the URL.
 */
package com.telnelor.common.json;

import org.json.JSONObject;

/**
 * 版本更新信息
 * */
public class UpdateInfo extends JsonBase {

	private static final long serialVersionUID = 1L;

	public int versionCode;
	public String updateMessage;
	public String noUpdateMessage;
	public String downloadUrl;

	@Override
	protected void fromJson(JSONObject obj) {
		super.fromJson(obj);
		versionCode = obj.optInt("version_code");
		updateMessage = obj.optString("update_msg");
		noUpdateMessage = obj.optString("no_update_msg");
		downloadUrl = obj.optString("download_url");
	}
}
