/*
 * Base for server data. toJson starts every request with the version code "v", the channel code
 * "c" and the device signature "d". Reading goes the other way: JsonEntity.parse calls readFrom,
 * which hands the object to fromJson, and subclasses override fromJson to read their own fields.
 */
package com.telnelor.common.json;

import com.telnelor.common.DeviceInfo;
import com.telnelor.tingmusic.ShareApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与服务器交互的数据基类, 每个请求都带上版本、渠道和设备签名
 * */
public class JsonBase extends JsonEntity {

	private static final long serialVersionUID = 1L;

	public JsonBase() {
	}

	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("v", ShareApplication.versionCode);
		obj.put("c", ShareApplication.channelCode);
		obj.put("d", DeviceInfo.getDeviceSignature());
		return obj;
	}

	/** Subclasses read their fields here. */
	protected void fromJson(JSONObject obj) {
	}

	@Override
	protected void readFrom(JSONObject obj) {
		// Routes the generic parse hook to the fromJson override point.
		fromJson(obj);
	}
}
