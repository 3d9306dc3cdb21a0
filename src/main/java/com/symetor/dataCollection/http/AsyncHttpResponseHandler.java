package com.symetor.dataCollection.http;

/**
 * 数据采集请求的回调基类, 即 loopj 的 AsyncHttpResponseHandler:
 * onSuccess/onFailure 在创建它的线程的 Looper 上回调
 */
public abstract class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

	public AsyncHttpResponseHandler() {
		super();
	}
}
