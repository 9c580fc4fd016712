// Stand-in for the Bukkit API's PlayerMoveEvent: the player still stands at the old location
// while it runs.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {

    public PlayerMoveEvent(Player player) {
        super(player);
    }
}
