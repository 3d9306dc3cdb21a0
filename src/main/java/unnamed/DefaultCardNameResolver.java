package unnamed;

import com.edog.ELibrary;

/**
 * One CardNameResolver implementation, chosen through CardNameResolverFactory.
 */
public class DefaultCardNameResolver implements CardNameResolver {
    static { ELibrary.getLibrary().i1("MzAwMA=="); }
    @Override
    public String lookupCardName(String cardNo) {
        return null;
    }

    @Override
    public String lookupCardType(String cardNo) {
        return null;
    }
}
