package com.telnelor.util;

/**
 * HttpClient 的回调, 在主线程调用; 连不上服务器时 json 为 null.
 * */
public interface HttpCallback {
	void onResponse(String json);
}
