package gk.specialitems.utils;

import de.tr7zw.nbtapi.NBTItem;

import org.bukkit.inventory.ItemStack;

/**
 * Reads an item's NBT tags. The name handed in stands for the originalName tag where the item has
 * none.
 */
public class ItemStackUtil {

    private final NBTItem nbt;
    private final String name;

    public ItemStackUtil(ItemStack item, String name) {
        this.nbt = new NBTItem(item);
        this.name = name;
    }

    public boolean hasString(String key) {
        return nbt.hasKey(key);
    }

    /**
     * value must not be null.
     */
    public boolean isString(String key, String value) {
        return value.equals(nbt.getString(key));
    }

    public int getInt(String key) {
        return nbt.getInteger(key);
    }

    /**
     * Only originalName falls back to the given name; any other missing key is read from the NBT
     * as it is.
     */
    public String getString(String key) {
        if (key.equals("originalName") && !nbt.hasKey(key)) {
            return name;
        }
        return nbt.getString(key);
    }
}
