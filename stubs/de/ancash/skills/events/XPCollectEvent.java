// Stand-in for the Skills plug-in's XPCollectEvent: a player collected skill XP.
package de.ancash.skills.events;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class XPCollectEvent extends PlayerEvent {

    private final double xpAdded;

    public XPCollectEvent(Player player, double xpAdded) {
        super(player);
        this.xpAdded = xpAdded;
    }

    public double getXPAdded() {
        return xpAdded;
    }
}
