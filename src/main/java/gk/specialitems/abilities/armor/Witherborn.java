/*
 * Implements FullSetBonus with fixed results: null for the name, the boost map and the percentage
 * map, false for isPercentage and zero for getPercentage.
 */
package gk.specialitems.abilities.armor;

import gk.specialitems.reforgeUtils.Attribute;

import java.util.HashMap;

//Very unfinished

public class Witherborn implements FullSetBonus {

    @Override
    public String getName() {
        return null;
    }

    @Override
    public HashMap<Attribute, Integer> getBoosts() {
        return null;
    }

    @Override
    public boolean isPercentage() {
        return false;
    }

    @Override
    public int getPercentage() {
        return 0;
    }

    @Override
    public HashMap<Attribute, Double> getPercentageBoost() {
        return null;
    }
}
