/*
 * Holds an identifier, mana cost and range, all final and returned unchanged by the getters.
 */
package gk.specialitems.abilities.items;

import org.bukkit.Bukkit;

public class WitherImpact {

    private final String identifier;
    private final int mana;
    private final int range;

    public WitherImpact(String identifier, int mana, int range){
        this.mana = mana;
        this.identifier = identifier;
        this.range = range;
        // With fewer than four dot-separated parts in the server's package name, index 3 is out of
        // bounds and construction throws.
        final String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
    }

    public int getRange() { return range; }

    public int getManaCost() {
        return mana;
    }

    public String getIdentifier () {
        return identifier;
    }

}
