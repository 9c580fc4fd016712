/*
 * Declares one method that takes a player and a message and returns a string.
 */
package gk.specialitems.placeholderapi;

import org.bukkit.entity.Player;

public interface PlaceholderAPISupport {

    String chat(Player p, String message);

}
