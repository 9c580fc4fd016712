/*
 * Holds an ability's identifier, mana cost, cooldown, defense and damage, all fixed by the
 * constructor and returned unchanged by the getters; defense is the only double.
 */
package gk.specialitems.abilities.items;

public class BurningSouls{

    private final String identifier;
    private final int mana;
    private final int cooldown;
    private final double defense;
    private final int damage;

    public BurningSouls(String identifier, int mana, int cooldown, double defense, int damage) {
        this.identifier = identifier;
        this.mana = mana;
        this.cooldown = cooldown;
        this.defense = defense;
        this.damage = damage;

    }

    public int getCooldown() {
        return cooldown;
    }

    public int getManaCost() {
        return mana;
    }

    public String getIdentifier() {
        return identifier;
    }

    public double getDefense() {return defense;}

    public int getDamage() {return damage;}

}
