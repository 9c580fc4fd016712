package gk.specialitems.utils;

/**
 * Item rarities, each with the colour code that starts the name of an item of that rarity.
 */
public enum Rarity {

    /**
     * Every prefix is different, so the colour a name starts with points to one rarity.
     */
    COMMON("§f"),
    UNCOMMON("§a"),
    RARE("§9"),
    EPIC("§5"),
    LEGENDARY("§6"),
    MYTHIC("§d");

    private final String prefix;

    Rarity(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }
}
