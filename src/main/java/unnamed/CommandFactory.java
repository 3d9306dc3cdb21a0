/*
 * Wraps the device in a new Command and returns it as Object, so callers must cast it.
 */
package unnamed;

/**
 * 为卡设备建刷新卡列表的命令
 */
public class CommandFactory {

	public static Object create(CardSession session) {
		return new Command(session);
	}
}
