/*
 * Maps an 8-hex-digit code to a display name and is filled once when the class loads; two codes
 * share one name, and the public map stays mutable.
 */
package unnamed;

import java.util.HashMap;

public class CardNameTable {
    public static HashMap<String, String> cardNames = new HashMap<>();

    static {
        cardNames.put("B9E3B6AB", "粤通卡");
        cardNames.put("BAFEC4CF", "湘通卡");
        cardNames.put("B9F3D6DD", "黔通龙卡");
        cardNames.put("4B4D5254", "轨道交通卡");
        cardNames.put("09918300", "红山一卡通");
        cardNames.put("78686500", "轨道交通卡");
    }
}
