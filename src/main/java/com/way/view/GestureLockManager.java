/*
 * Saves and checks a lock pattern in the private "config" preferences; only the pattern's SHA-1
 * hex digest is written.
 */
package com.way.view;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;
import java.util.List;

/**
 * 手势密码管理：图案的摘要保存在程序的设置里
 */
public class GestureLockManager {
	private static final String PREFS = "config";
	private static final String KEY = "lock_pattern";
	private final Context context;

	public GestureLockManager(Context context) {
		this.context = context;
	}

	/**
	 * 图案转成字符串，每个点一位：行*3+列
	 */
	public static String patternToString(List<PatternCell> pattern) {
		StringBuilder sb = new StringBuilder();
		for (PatternCell cell : pattern) {
			// Each cell becomes one digit from 0 to 8; for example (0,0), (1,1), (2,2) gives
			// "048".
			sb.append(cell.getRow() * 3 + cell.getColumn());
		}
		return sb.toString();
	}

	private static String hash(List<PatternCell> pattern) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(
					patternToString(pattern).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Each byte becomes two lowercase hex digits, so the 20 SHA-1 bytes give 40
				// characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Checked errors from the digest or the encoding are rethrown as unchecked.
			throw new IllegalStateException(e);
		}
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public void saveLockPattern(List<PatternCell> pattern) {
		// commit writes synchronously, so a check made right afterwards sees the new value.
		prefs().edit().putString(KEY, hash(pattern)).commit();
	}

	public boolean checkPattern(List<PatternCell> pattern) {
		String saved = prefs().getString(KEY, null);
		// Returns false when nothing is saved or the input is null; otherwise it compares the
		// digests.
		return saved != null && pattern != null && saved.equals(hash(pattern));
	}

	public void clearLock() {
		// After this call, checkPattern returns false for every pattern.
		prefs().edit().remove(KEY).commit();
	}
}
