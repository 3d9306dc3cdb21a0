package unnamed;

/**
 * PacketSender待发送的一条TLV记录
 */
public class TlvEntry {
}
