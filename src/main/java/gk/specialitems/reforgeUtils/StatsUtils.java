/*
 * Reads and writes Attribute values on an ItemStack through NBTUtils. Each value is stored under
 * "reforge" followed by the attribute's name with its spaces removed. The setters return the
 * ItemStack that NBTUtils.setInt produces, so callers should keep that returned stack.
 */
package gk.specialitems.reforgeUtils;

import gk.specialitems.utils.NBTUtils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class StatsUtils {

    public static int getAttribute(ItemStack is, Attribute att) {
        return NBTUtils.getInt(is, "reforge" + att.getName().replace(" ", ""));
    }

    public static ItemStack setAttribute(ItemStack is, Attribute att, int value) {
        return NBTUtils.setInt(is, "reforge" + att.getName().replace(" ", ""), value);
    }

    public static ItemStack addAttribute(ItemStack is, Attribute att, int value) {
        // Reads the current value, then writes the sum. For example, a stored 10 plus 5 writes 15.
        // No clamp to getMaxValue is applied here.
        return NBTUtils.setInt(is, "reforge" + att.getName().replace(" ", ""), getAttribute(is, att) + value);
    }

    public static ItemStack subtractAttribute(ItemStack is, Attribute att, int value) {
        return NBTUtils.setInt(is, "reforge" + att.getName().replace(" ", ""), getAttribute(is, att) - value);
    }

    public static List<Attribute> getAttributes(ItemStack is) {
        List<Attribute> list = new ArrayList<>();
        for (Attribute att : Attribute.values()) {
            // An attribute is counted when getString on its key is non-null. The list keeps enum
            // order, so STRENGTH always comes before SPEED.
            if (NBTUtils.getString(is, "reforge" + att.getName().replace(" ", "")) != null) {
                list.add(att);
            }
        }
        return list;
    }
}
