/*
 * Holds an identifier, mana cost and debuff value from the constructor, returned unchanged.
 */
package gk.specialitems.abilities.items;

import org.bukkit.Bukkit;

public class MeSmashHead {

    private int mana;
    private String identifier;

    private int debuff;

    public MeSmashHead(String identifier, int mana, int debuff) {
        this.mana = mana;
        this.identifier = identifier;
        this.debuff = debuff;
        // Takes the fourth dot-separated part of the server class's package name, so "a.b.c.d"
        // gives "d"; fewer parts throws ArrayIndexOutOfBoundsException.
        final String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
    }

    public int getDebuff() {return debuff;}

    public int getManaCost() {
        return mana;
    }

    public String getIdentifier () {
        return identifier;
    }
}
