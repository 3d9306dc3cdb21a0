/*
 * Holds an Android context and a CardSession, and gets the matching Connection from
 * ConnectionFactory, which shares one cached instance per channel.
 */
package unnamed;

import android.content.Context;

import com.edog.ELibrary;

public class ConnectionBase {
	static { ELibrary.getLibrary().i1("MjkxNQ=="); }

	private CardSession config = null;
	
	/**
	 * Reads c.deviceType straight away, so a null session throws NullPointerException here.
	 */
	public ConnectionBase(Context ctx, CardSession c) {
		context = ctx;
		config = c;
		channelType = config.deviceType;
	}
	
	Context context = null;
	Connection connection;
	int channelType = 0;
	
	/**
	 * Asks the factory on every call. The result can be null for channel types the factory cannot
	 * build.
	 */
	public Connection getConnection() {
		connection = ConnectionFactory.getConnection(context, config);
		return connection;
	}
	
	public Connection createConnection(CardSession c) {
		config = c;
		channelType = c.deviceType;
		return getConnection();
	}
}
