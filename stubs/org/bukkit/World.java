// Stand-in for the Bukkit API's World: keeps the blocks that are set in it and the items dropped.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {

    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();
    private final List<Item> items = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block());
    }

    /**
     * Prints each drop to the console, which Bukkit does not do.
     */
    public Item dropItem(Location location, ItemStack item) {
        Item drop = new Item(item);
        items.add(drop);
        Bukkit.getServer().log("[world] dropped " + item + " at " + location);
        return drop;
    }

    public List<Item> getItems() {
        return items;
    }
}
