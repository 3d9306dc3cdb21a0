package com.symetor.keyboard.Activity;

import com.edog.ELibrary;

import unnamed.CardStateListener;


/**
 * Card state callbacks tied to one Another instance, fixed at construction.
 */
class AnotherCardStateListener implements CardStateListener {

	final Another another;

	static {
		ELibrary.getLibrary().i1("MTI0Nw==");
	}

	AnotherCardStateListener(Another another) {
		this.another = another;
	}

	@Override
	public void getShowState(boolean isShow) {
	}

	@Override
	public void getPlain(String result) {
	}

}
