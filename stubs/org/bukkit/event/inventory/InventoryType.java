// Stand-in for the Bukkit API's InventoryType: the kinds of inventory that the stand-in makes.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, CRAFTING, PLAYER
}
