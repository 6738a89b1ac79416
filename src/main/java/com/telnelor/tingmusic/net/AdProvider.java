/*
 * Task that fetches the ad config. computeResult POSTs the base request JSON (v, c, d) to the
 * server with type=101 on the calling thread. It parses an AdConfig from the reply only when the
 * reply's status is 0. onExecute reports success together with that config, or failure.
 */
package com.telnelor.tingmusic.net;

import com.api.response.JsonValidator;
import com.telnelor.ad.AdConfig;
import com.telnelor.common.json.JsonBase;
import com.telnelor.common.json.JsonEntity;
import com.telnelor.common.task.TaskCallback;
import com.telnelor.task.ManagedTask;
import com.telnelor.util.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从应用服务器取广告配置 (type=101), 结果交给回调.
 * */
public class AdProvider extends ManagedTask {
	private final TaskCallback callback;

	public AdProvider(TaskCallback cb) {
		callback = cb;
	}

	@Override
	protected Object[] computeResult() {
		AdConfig config = null;
		try {
			// Returns null when the server is unreachable or answers outside 2xx.
			String reply = HttpClient.post("http://" + HttpClient.server() + "/actg2/?type=101",
					new JsonBase().toJson().toString());
			if (reply != null) {
				JSONObject json = new JSONObject(reply);
				if (JsonValidator.isValid(json)) {
					config = JsonEntity.parse(AdConfig.class, json);
				}
			}
		} catch (JSONException e) {
			// A reply that is not JSON is caught here, and config stays null.
			e.printStackTrace();
		}
		// Always a one-element array, so any failure shows up as result[0] being null.
		return new Object[] { config };
	}

	@Override
	protected void onExecute(Object[] result) {
		boolean success = result != null && result[0] != null;
		callback.onResult(success, success ? result[0] : null);
	}
}
