/*
 * Pulls a 16-hex-digit serial and a balance in yuan out of hex card replies, and returns null
 * unless the reply ends in status word 9000.
 */
package unnamed;

import com.edog.ELibrary;

public class AltCardNameResolver implements CardNameResolver {
    static { ELibrary.getLibrary().i1("MzAwMg=="); }
    @Override
    public String lookupCardName(String cardNo) {
        // 00B0应答，一卡通0015文件：第13-20字节为应用序列号
        if (cardNo == null || cardNo.length() < 40 + 4 || !cardNo.endsWith("9000")) {
            return null;
        }
        // The 44-character minimum guarantees this range exists: characters 24 to 39 are bytes 12
        // to 19.
        return cardNo.substring(24, 40);
    }

    @Override
    public String lookupCardType(String cardNo) {
        // 805C应答：4字节余额（分）加状态字，转为元
        if (cardNo == null || cardNo.length() < 12 || !cardNo.endsWith("9000")) {
            return null;
        }
        // For example, reply "000003E89000" starts with 0x3E8, which is 1000 fen, and this returns
        // "10.00".
        long fen = Long.parseLong(cardNo.substring(0, 8), 16);
        return new java.math.BigDecimal(fen).movePointLeft(2).toPlainString();
    }
}
