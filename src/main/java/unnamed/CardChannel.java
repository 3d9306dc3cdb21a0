/*
 * Holds the Context passed to its constructor in a private field.
 */
package unnamed;

import android.content.Context;

/**
 * 行业卡脚本引擎与卡片的连接
 */
public class CardChannel {
	private Context context;

	public CardChannel(Context context) {
		this.context = context;
	}
}
