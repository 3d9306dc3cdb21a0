/*
 * Maps a CardSession's deviceType to a channel name and returns one Connection per name from a
 * static cache. The Connection is built with the context of the first caller.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * 交互管理类
 */
public class ConnectionFactory {
	
	/**
	 * Shared by all callers for the life of the process and keyed by channel name. A null key can
	 * occur, which HashMap allows.
	 */
	private static HashMap<String, Connection> connectionCache = new HashMap<String, Connection>();
	
	public static Connection getConnection(Context context, CardSession session) {
		String channelName = null;
		
		// For example, deviceType 4096 maps to "nfc", and both 1048576 and 65536 map to "taojian".
		// Any other value leaves channelName null.
		if(session.deviceType == 0) { 
			channelName = "sd";
		} else if(session.deviceType == 4096) {
			channelName = "nfc";
		} else if(session.deviceType == 1048576 || 
				session.deviceType == 65536) {
			channelName ="taojian";
		} else if(session.deviceType == 256) {
			channelName = "hce";
		}
				
		Connection connection = connectionCache.get(channelName);
		
		// Only "nfc", "sd" and "hce" get an object. For "taojian" or an unmatched type, null is
		// cached and returned, and each later call tries again and gets null again.
		if(connection == null) {
			if("nfc".equals(channelName)) {
				connection = new NfcConnection(context);
			}
			
			if("sd".equals(channelName)) {
				connection = new SdConnection(context);
			}
			
			if("hce".equals(channelName)) {
				connection = new HceConnection();
			}
			
			connectionCache.put(channelName, connection);
		}
		
		return connection;
	}
}
