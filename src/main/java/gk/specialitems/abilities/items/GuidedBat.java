/*
 * Stores an identifier and mana cost from the constructor; getManaCost returns that mana value
 * unchanged.
 */
package gk.specialitems.abilities.items;

public class GuidedBat {

    private String identifier;
    private int mana;

    public GuidedBat(String identifier, int mana) {
        this.identifier = identifier;
        this.mana = mana;
    }

    public int getManaCost() {
        return mana;
    }

    public String getIdentifier() {
        return identifier;
    }

}
