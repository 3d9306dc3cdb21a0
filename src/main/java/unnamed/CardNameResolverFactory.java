/*
 * Chooses how card replies are read from the card's display name: the three names matched here get
 * DefaultCardNameResolver, and any other name, null included, gets AltCardNameResolver.
 */
package unnamed;

import com.edog.ELibrary;

public class CardNameResolverFactory {
    static { ELibrary.getLibrary().i1("MzAwMQ=="); }
    public static CardNameResolver create(String name) {
        // 高速公路ETC卡用默认解析，其余（轨道交通卡、一卡通）用另一种
        if ("粤通卡".equals(name) || "湘通卡".equals(name) || "黔通龙卡".equals(name)) {
            return new DefaultCardNameResolver();
        }
        return new AltCardNameResolver();
    }
}
