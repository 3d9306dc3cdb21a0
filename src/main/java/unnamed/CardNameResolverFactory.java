package unnamed;

import com.edog.ELibrary;

/**
 * Returns a CardNameResolver for the given name.
 */
public class CardNameResolverFactory {
    static { ELibrary.getLibrary().i1("MzAwMQ=="); }
    public static CardNameResolver create(String name) {
        return null;
    }
}
