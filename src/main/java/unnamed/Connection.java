/*
 * One-method interface for opening a connection to a card device with a Context.
 */
package unnamed;

import android.content.Context;

/**
 * 与卡设备的连接（SD卡、NFC、HCE）
 */
public interface Connection {
	void connect(Context context);
}
