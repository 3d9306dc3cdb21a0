/*
 * Connection that ConnectionFactory builds for the "nfc" channel, deviceType 4096. Because the
 * factory caches the instance, it keeps the context of the first caller.
 */
package unnamed;

import android.content.Context;

import com.edog.ELibrary;

public class NfcConnection implements Connection {
	static { ELibrary.getLibrary().i1("MjkxNw=="); }

	private Context context = null;
	
	public NfcConnection(Context c){
		context = c;
	}
	
	
	public void release(Context context) {

	}
	
	@Override
	public void connect(Context context) {
	}

}
