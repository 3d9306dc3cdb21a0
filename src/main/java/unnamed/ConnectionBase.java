package unnamed;

import android.content.Context;

import com.edog.ELibrary;

public class ConnectionBase {
	static { ELibrary.getLibrary().i1("MjkxNQ=="); }

	private CardSession config = null;
	
	/**
	 * Reads channelType from c at once, so c must be non-null.
	 */
	public ConnectionBase(Context ctx, CardSession c) {
		context = ctx;
		config = c;
		channelType = config.channelType;
	}
	
	Context context = null;
	Connection connection;
	int channelType = 0;
	
	public Connection getConnection() {
		return null;
	}
	
	public Connection createConnection(CardSession c) {
		return null;
	}
}
