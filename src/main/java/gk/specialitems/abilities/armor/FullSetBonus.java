package gk.specialitems.abilities.armor;

import gk.specialitems.reforgeUtils.Attribute;

import java.util.HashMap;

/**
 * A full-set armor bonus: either flat boosts per attribute or, when isPercentage is true, a
 * percentage map.
 */
public interface FullSetBonus {

    String getName();
    HashMap<Attribute, Integer> getBoosts();

    boolean isPercentage();
    int getPercentage();

    /**
     * Only use this method if the boost is a percentage increase.
     * @return a hashmap of a percentage boost
     */
    HashMap<Attribute, Double> getPercentageBoost();

}
