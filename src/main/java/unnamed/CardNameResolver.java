package unnamed;

/**
 * Reads two strings from a card's hex reply; the implementations here return null for replies they
 * cannot use.
 */
public interface CardNameResolver {
    String lookupCardName(String cardNo);
    String lookupCardType(String cardNo);
}
