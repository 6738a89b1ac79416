/*
 * Accepts a server reply only when it is non-null and its "status" is 0; a missing status reads as
 * -1, so it fails.
 */
package com.api.response;

import org.json.JSONObject;

/**
 * 服务器应答校验: "status" 为 0 表示成功.
 * */
public final class JsonValidator {

	public static boolean isValid(JSONObject json) {
		return json != null && json.optInt("status", -1) == 0;
	}
}
