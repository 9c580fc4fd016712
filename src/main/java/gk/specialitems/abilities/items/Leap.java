/*
 * Holds an ability's identifier, mana cost, cooldown, frozen, damage and power values, set once
 * and returned unchanged by the getters; power is the only double.
 */
package gk.specialitems.abilities.items;

public class Leap {

    private int mana;
    private String identifier;
    private int cooldown;
    private int frozen;
    private int damage;
    private double power;

    /**
     * Four of these parameters are ints, so the compiler cannot catch two of them passed in
     * swapped order.
     */
    public Leap(String identifier, int mana, int cooldown, int frozen, int damage, double power) {
        this.mana = mana;
        this.identifier = identifier;
        this.cooldown = cooldown;
        this.frozen = frozen;
        this.damage = damage;
        this.power = power;
    }

    public double getPower() { return power;}

    public int getCooldown() {
        return cooldown;
    }

    public int getDamage() {return damage;}

    public int getFrozen() { return frozen;}

    public int getManaCost() {
        return mana;
    }

    public String getIdentifier() {
        return identifier;
    }
}
