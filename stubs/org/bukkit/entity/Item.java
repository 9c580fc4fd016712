// Stand-in for the Bukkit API's Item: an item stack lying in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item {

    private final ItemStack itemStack;
    private final Location location;

    public Item(ItemStack itemStack, Location location) {
        this.itemStack = itemStack;
        this.location = location;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public Location getLocation() {
        return location;
    }
}
