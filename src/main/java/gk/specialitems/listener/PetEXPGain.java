/*
 * Passes skill XP a player collects to that player's pet, but only when a PlayerPet exists for
 * them and it is active.
 */
package gk.specialitems.listener;

import de.ancash.skills.events.XPCollectEvent;

import gk.specialitems.pets.PlayerPet;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PetEXPGain implements Listener {

    @EventHandler
    public void onXPGain(XPCollectEvent e) {
        Player p = e.getPlayer();
        PlayerPet pp = PlayerPet.get(p.getUniqueId());
        if (pp != null) {
            if (!pp.isActive()) return;
            pp.addXP(e.getXPAdded());
        }
    }

}
