// Stand-in for the Bukkit API's InventoryView: what a player sees, an inventory above their own.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's abstract InventoryView, this one has no bottom inventory.
 */
public class InventoryView {

    private final Player player;
    private final Inventory top;
    private final String title;

    public InventoryView(Player player, Inventory top, String title) {
        this.player = player;
        this.top = top;
        this.title = title;
    }

    public Player getPlayer() {
        return player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public String getTitle() {
        return title;
    }
}
