/*
 * Keeps the typed plaintext in a char array. Every edit builds a new array and zero-fills the old
 * one before replacing it, so only the current array holds the text. getEncryptedText joins the
 * prefix and the text and encrypts them with SafeLibrary.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;

import CCB.NETBANK.SAFE.SafeLibrary;

/**
 * 安全键盘输入的字符：明文只保存在这里，取出时是银行安全库加密后的密文
 */
public class SafeChars {
	private char[] chars = new char[0];

	/**
	 * 清空已输入的字符（先抹掉原内容）
	 */
	public void reset() {
		Arrays.fill(chars, '\0');
		chars = new char[0];
	}

	/**
	 * 在位置index插入text
	 */
	public void inputText(String text, int index) {
		// The position is clamped. For example, with "12", inputText("3", 5) inserts at 2 and
		// gives "123", and a negative index inserts at the front.
		int at = Math.max(0, Math.min(index, chars.length));
		char[] next = new char[chars.length + text.length()];
		System.arraycopy(chars, 0, next, 0, at);
		text.getChars(0, text.length(), next, at);
		System.arraycopy(chars, at, next, at + text.length(), chars.length - at);
		Arrays.fill(chars, '\0');
		chars = next;
	}

	/**
	 * 从位置start删去length个字符
	 */
	public void deleteText(int start, int length) {
		int from = Math.max(0, Math.min(start, chars.length));
		// The range is clamped. For example, with "1234", deleteText(2, 5) removes from 2 to 4 and
		// gives "12"; a negative length removes nothing.
		int to = Math.min(chars.length, from + Math.max(0, length));
		char[] next = new char[chars.length - (to - from)];
		System.arraycopy(chars, 0, next, 0, from);
		System.arraycopy(chars, to, next, from, chars.length - to);
		Arrays.fill(chars, '\0');
		chars = next;
	}

	/**
	 * 已输入字符的密文；prefix加在明文前一起加密
	 */
	public String getEncryptedText(Context context, String prefix) {
		// A null prefix is treated as empty.
		return new SafeLibrary(context).encrypt((prefix == null ? "" : prefix) + new String(chars));
	}
}
