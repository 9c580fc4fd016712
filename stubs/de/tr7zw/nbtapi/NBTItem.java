// Stand-in for NBT-API's NBTItem: reads and writes the tags kept on a copy of the item stack,
// which getItem() returns.
package de.tr7zw.nbtapi;

import org.bukkit.inventory.ItemStack;

public class NBTItem {

    private final ItemStack item;

    public NBTItem(ItemStack item) {
        this.item = item.clone();
    }

    public boolean hasKey(String key) {
        return item.getTags().containsKey(key);
    }

    /**
     * The tag as text, whatever its type; null where it is absent.
     */
    public String getString(String key) {
        Object value = item.getTags().get(key);
        return value == null ? null : String.valueOf(value);
    }

    public Integer getInteger(String key) {
        Object value = item.getTags().get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public void setString(String key, String value) {
        item.getTags().put(key, value);
    }

    public void setInteger(String key, Integer value) {
        item.getTags().put(key, value);
    }

    public ItemStack getItem() {
        return item;
    }
}
