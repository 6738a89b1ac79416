/*
 * Holds the ad switch value as a JSON-backed config. adOpen is read from and written to the
 * "ad_open" key on top of the base JSON fields. It can be tested as a whole or as bit flags.
 */
package com.telnelor.ad;

import com.telnelor.common.json.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告配置对象
 * 
 * */
public class AdConfig extends JsonBase {
	private static final long serialVersionUID = 8832353135402106579L;
	/**
	 * 这里控制各种广告是否展示
	 * */
	public int adOpen = 0;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jsonObj = super.toJson();
		jsonObj.put("ad_open", adOpen);
		return jsonObj;
	}

	@Override
	protected final void fromJson(JSONObject jsonObj) {
		super.fromJson(jsonObj);
		// A missing key reads as 0, which isAdOpen treats as closed.
		adOpen = jsonObj.optInt("ad_open");
	}

	public final boolean hasFlag(int flag) {
		// All bits of flag must be set: with adOpen 12, hasFlag(4) is true but hasFlag(6) is
		// false, since 12 & 6 is 4.
		return (adOpen & flag) == flag;
	}
	
	public final boolean isAdOpen() {
		return adOpen > 0;
	}

}
