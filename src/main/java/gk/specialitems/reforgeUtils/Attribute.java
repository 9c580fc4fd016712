/*
 * Lists the stats an item can carry. Each stat has a display name, a maximum of Integer.MAX_VALUE,
 * a DAMAGE or DEFENSE group, a PERCENTAGE or NORMAL kind, and an index from 0 to 6 that follows
 * declaration order.
 */
package gk.specialitems.reforgeUtils;

public enum Attribute {

    STRENGTH("Strength", Integer.MAX_VALUE, ReforgeType.DAMAGE, ReforgeType.NORMAL, 0),
    CRIT_CHANCE("Crit Chance", Integer.MAX_VALUE, ReforgeType.DAMAGE, ReforgeType.PERCENTAGE, 1),
    CRIT_DAMAGE("Crit Damage", Integer.MAX_VALUE, ReforgeType.DAMAGE, ReforgeType.PERCENTAGE, 2),
    HEALTH("Health", Integer.MAX_VALUE, ReforgeType.DEFENSE, ReforgeType.NORMAL, 3),
    DEFENSE("Defense", Integer.MAX_VALUE, ReforgeType.DEFENSE, ReforgeType.NORMAL, 4),
    INTELLIGENCE("Intelligence", Integer.MAX_VALUE, ReforgeType.DEFENSE, ReforgeType.NORMAL, 5),
    SPEED("Speed", Integer.MAX_VALUE, ReforgeType.DEFENSE, ReforgeType.NORMAL, 6);

    /**
     * StatsUtils builds each NBT key from this name with its spaces removed, so "Crit Chance" is
     * stored under "reforgeCritChance". Renaming a stat therefore orphans values already saved on
     * items.
     */
    private final String name;
    private final int maxValue;
    private final ReforgeType type;
    private final ReforgeType type2;
    private final int number;

    Attribute(String displayName, int maxValue, ReforgeType type, ReforgeType type2, int number) {
        this.name = displayName;
        this.maxValue = maxValue;
        this.type = type;
        this.type2 = type2;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public ReforgeType getReforgeType() {
        return type;
    }

    public ReforgeType getReforgeType2() {
        return type2;
    }

    public int getNumber() {
        return number;
    }
}
