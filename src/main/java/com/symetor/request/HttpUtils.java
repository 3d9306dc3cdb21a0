package com.symetor.request;

import com.edog.ELibrary;

import org.apache.http.client.HttpClient;

public class HttpUtils {
	static {
		// Runs once on first use of the class; an exception here leaves the class unusable.
		ELibrary.getLibrary().i1("MTg2MA==");
	}

	public HttpClient getNewHttpClient(int timeout) {
		return null;
	}
}
