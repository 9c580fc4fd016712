/*
 * Stores an identifier from the constructor; no code here assigns sound, so getSound returns null.
 */
package gk.specialitems.abilities.items;

import org.bukkit.Sound;

public class HeatSeekingRose {

    private String identifier;
    private Sound sound;

    public HeatSeekingRose(String identifier) {
        this.identifier = identifier;
    }

    public Sound getSound() {
        return sound;
    }

    public String getIdentifier() {
        return identifier;
    }
}
