package unnamed;

import android.content.Context;

import CCB.NETBANK.SAFE.SafeLibrary;

/**
 * 安全键盘输入的字符：只在这里保存明文，取出时为密文
 */
public class SafeChars {
	private final StringBuilder chars = new StringBuilder();

	public void reset() {
		chars.setLength(0);
	}

	/**
	 * 在位置index插入输入的字符
	 */
	public void inputText(String text, int index) {
		chars.insert(Math.min(index, chars.length()), text);
	}

	public void deleteText(int start, int length) {
		if (start < chars.length()) {
			chars.delete(start, Math.min(start + length, chars.length()));
		}
	}

	/**
	 * 输入的字符加密后的值（前面加上prefix）
	 */
	public String getEncryptedText(Context context, String prefix) {
		return new SafeLibrary(context).encrypt(prefix + chars);
	}
}
