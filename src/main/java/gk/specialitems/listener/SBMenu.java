/*
 * Cancels every click in any view titled exactly "Skyblock Menu", so its items cannot be taken or
 * moved.
 */
package gk.specialitems.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class SBMenu implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        if (e.getView().getTitle().equals("Skyblock Menu")) {
            e.setCancelled(true);
        }
    }

}
