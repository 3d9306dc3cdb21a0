package unnamed;

/**
 * PacketSender拼包时的一条APDU
 */
public class ApduEntry {
}
