package com.symetor.mobilepay.gif;

/**
 * The order of decoding and playing a gif
 *
 */
public enum DecodeMode {
	/**
	 * play after all decode
	 */
	WAIT_FINISH(0),
	/**
	 * both play and decode
	 */
	SYNC_DECODER(1),//默认是解码线程边读边显示
	/**
	 * cover play
	 */
	COVER(2);

	/**
	 * int value
	 */
	final int value;

	/**
	 * Gif view coding mode
	 *
	 * @param value
	 */
	 DecodeMode(int value) {
		// Fixed codes: WAIT_FINISH 0, SYNC_DECODER 1, COVER 2, whatever the declaration order.
		this.value = value;
	}
}
