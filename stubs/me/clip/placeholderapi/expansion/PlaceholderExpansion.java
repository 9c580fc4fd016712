// Stand-in for PlaceholderAPI's PlaceholderExpansion: register() records the expansion under its
// identifier, in place of any earlier one, and says so on the console.
package me.clip.placeholderapi.expansion;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;

public abstract class PlaceholderExpansion {

    private static final Map<String, PlaceholderExpansion> REGISTERED = new HashMap<>();

    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    /**
     * Always true here, while PlaceholderAPI's checks for a required plug-in.
     */
    public boolean canRegister() {
        return true;
    }

    public boolean register() {
        if (!canRegister()) {
            return false;
        }
        REGISTERED.put(getIdentifier(), this);
        Bukkit.getServer().getConsoleSender().sendMessage("[PlaceholderAPI] Successfully registered expansion: "
                + getIdentifier() + " [" + getVersion() + "] by " + getAuthor());
        return true;
    }
}
