package gk.specialitems.utils;

import de.tr7zw.nbtapi.NBTItem;

import org.bukkit.inventory.ItemStack;

public class NBTUtils {

    public static int getInt(ItemStack is, String key) {
        return new NBTItem(is).getInteger(key);
    }

    /**
     * The tag is written on a copy, which is returned.
     */
    public static ItemStack setInt(ItemStack is, String key, int value) {
        // The stack passed in keeps its old tags, so callers must use the one returned.
        NBTItem nbt = new NBTItem(is);
        nbt.setInteger(key, value);
        return nbt.getItem();
    }

    /**
     * Null where the item has no such tag.
     */
    public static String getString(ItemStack is, String key) {
        return new NBTItem(is).getString(key);
    }
}
