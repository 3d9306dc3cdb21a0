package com.symetor.mobilepay.appupdate;

import android.os.AsyncTask;

import com.edog.ELibrary;

import org.apache.http.HttpEntity;

public class FileDownloadHandler {
	static {
		ELibrary.getLibrary().i1("MTM5NQ==");
	}

	public int handleEntity(HttpEntity entity, String path,
			boolean appendable, AsyncTask<Object, Integer, Integer> task) {
		return 0;
	}
}
