/*
 * Receives the async reply to the batch upload posted by DataCollection.postCollectedData. A
 * successful body is decoded with the default charset and passed to processUploadResult; a failure
 * is only logged, so the rows stay stored for another attempt.
 */
package com.symetor.dataCollection;

import android.util.Log;

import com.symetor.dataCollection.http.AsyncHttpResponseHandler;
import com.edog.ELibrary;

import org.apache.http.Header;

class UploadResponseHandler extends AsyncHttpResponseHandler{

	final DataCollection collection;
	
	static {
		ELibrary.getLibrary().i1("OTQ0");
	}
	
	UploadResponseHandler(DataCollection dataCollection){
		super();
		this.collection = dataCollection;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		collection.processUploadResult(new String(responseBody));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		Log.w("DataCollection", "request failed: " + statusCode, error);
	}
	
}
