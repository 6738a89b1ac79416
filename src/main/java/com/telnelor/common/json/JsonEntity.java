package com.telnelor.common.json;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可从 JSON 读取的数据对象
 * */
public abstract class JsonEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null for null, empty or invalid JSON.
	 */
	public static <T extends JsonEntity> T parse(Class<T> clazz, String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			return parse(clazz, new JSONObject(json));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A new instance filled by readFrom; null when obj is null or the instance cannot be made
	 * or filled.
	 */
	public static <T extends JsonEntity> T parse(Class<T> clazz, JSONObject obj) {
		if (obj == null) {
			return null;
		}
		try {
			T entity = clazz.getDeclaredConstructor().newInstance();
			entity.readFrom(obj);
			return entity;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 子类从 obj 读取自己的字段 */
	protected void readFrom(JSONObject obj) {
	}
}
