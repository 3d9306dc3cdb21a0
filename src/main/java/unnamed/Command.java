/*
 * Immutable holder that pairs a card-list refresh command with the device it targets.
 */
package unnamed;

/**
 * 刷新卡片列表的命令，针对一个卡设备
 */
public class Command {
	public final CardSession session;

	public Command(CardSession session) {
		this.session = session;
	}
}
