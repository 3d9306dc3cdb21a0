/*
 * Connection that ConnectionFactory builds once and caches for the "hce" channel, deviceType 256.
 */
package unnamed;

import android.content.Context;

import com.edog.ELibrary;

public class HceConnection implements Connection {
	static { ELibrary.getLibrary().i1("MjkxNg=="); }

	@Override
	public void connect(Context context) {

	}
}
