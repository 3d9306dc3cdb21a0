/*
 * One static slot for the last Tag, shared across the process and null until a card is read.
 */
package unnamed;

import android.nfc.Tag;

/**
 * 最近一次读到的NFC卡：没有新卡时沿用这张卡
 */
public class NfcHolder {
	public static Tag currentTag;
}
