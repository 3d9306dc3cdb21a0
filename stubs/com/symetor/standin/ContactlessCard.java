/*
 * Stand-in for a contactless card held to the phone's NFC antenna: whatever kind it is, it answers
 * each command APDU it is sent.
 */
package com.symetor.standin;

public interface ContactlessCard {
	/** Answers one command APDU; the answer ends with the status word. */
	byte[] transceive(byte[] apdu) throws java.io.IOException;
}
