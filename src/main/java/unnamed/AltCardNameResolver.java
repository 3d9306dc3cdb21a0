package unnamed;

import com.edog.ELibrary;

/**
 * Another CardNameResolver implementation, chosen through CardNameResolverFactory.
 */
public class AltCardNameResolver implements CardNameResolver {
    static { ELibrary.getLibrary().i1("MzAwMg=="); }
    @Override
    public String lookupCardName(String cardNo) {
        return null;
    }

    @Override
    public String lookupCardType(String cardNo) {
        return null;
    }
}
