/*
 * Both methods build a new ChannelSession for the given device; the instance method only delegates
 * to the static one.
 */
package unnamed;

/**
 * 按设备创建PBOC通道
 */
public class ChannelFactory {

	public static ChannelSession create(CardSession device) {
		return new ChannelSession(device);
	}

	public ChannelSession createChannelSession(CardSession device) {
		return create(device);
	}
}
