package com.symetor.hce.PBOCHCE.trade;

import com.edog.ELibrary;

class PBOCAppTask implements Runnable {
	static{
		ELibrary.getLibrary().i1("MTIwOA==");
	}
	final PBOCApp app;

	PBOCAppTask(PBOCApp app) {
		this.app = app;
	}

	@Override
	public void run() {
		
    }
}
