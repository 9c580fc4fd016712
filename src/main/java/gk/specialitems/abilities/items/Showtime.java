/*
 * Holds an identifier, mana cost and damage, all final and returned unchanged.
 */
package gk.specialitems.abilities.items;

import org.bukkit.Bukkit;

public class Showtime {

    private final String identifier;
    private final int mana;
    private final int damage;

    public Showtime(String identifier, int mana, int damage) {
        this.identifier = identifier;
        this.mana = mana;
        this.damage = damage;
        // Needs a running server whose class package name has at least four dot-separated parts,
        // or construction throws.
        final String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
    }

    public int getDamage() {return damage;}

    public int getManaCost() {
        return mana;
    }

    public String getIdentifier() {
        return identifier;
    }

}
