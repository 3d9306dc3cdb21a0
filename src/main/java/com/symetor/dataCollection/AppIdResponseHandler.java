/*
 * Receives the async reply to the app-ID request sent by DataCollection.getAppId. A successful
 * body is decoded with the platform default charset and passed to saveAppId, which may then start
 * the data upload; a failure is only logged.
 */
package com.symetor.dataCollection;

import android.util.Log;

import com.symetor.dataCollection.http.AsyncHttpResponseHandler;
import com.edog.ELibrary;

import org.apache.http.Header;

class AppIdResponseHandler extends AsyncHttpResponseHandler{

	final DataCollection collection;
	
	static {
		// Runs once when the class is loaded, before any handler instance exists.
		ELibrary.getLibrary().i1("OTQz");
	}
	
	AppIdResponseHandler(DataCollection dataCollection){
		super();
		this.collection = dataCollection;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		collection.saveAppId(new String(responseBody));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		Log.w("DataCollection", "request failed: " + statusCode, error);
	}

}
