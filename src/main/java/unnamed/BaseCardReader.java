/*
 * Card reader base whose version string encodes the shared connected flag and the fixed mode.
 */
package unnamed;

import android.content.Context;

/**
 * 读卡器：版本为4个字节的十六进制串，第4字节为模式（1或2），第2、3字节为两种模式下的连接状态
 * （0未连接，1已连接）
 */
public class BaseCardReader {
	/* 本进程内读卡器是否已连上 */
	protected static boolean connected = false;
	/* 读卡器模式 */
	protected static final int MODE = 1;

	protected final Context context;
	/**
	 * level is only stored and returned by this class.
	 */
	protected int level;

	public BaseCardReader(Context context) {
		this.context = context;
	}

	public String getVersion() {
		int state = connected ? 1 : 0;
		// Gives "00", then the state twice, then MODE: "00010101" when connected and "00000001"
		// when not.
		return String.format("00%02X%02X%02X", state, state, MODE);
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}
}
