// Stand-in for the Bukkit API's ItemStack: a material, an amount, its meta and the NBT tags that
// the NBT-API stand-in keeps on it. Stacks compare by value and clone deeply.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack implements Cloneable {

    private Material type;
    private int amount;
    private ItemMeta meta;
    private Map<String, Object> tags = new HashMap<>();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    /**
     * A copy of the meta; an item that has none yet gets the kind of meta its material takes.
     */
    public ItemMeta getItemMeta() {
        if (type == Material.AIR) {
            return null;
        }
        if (meta != null) {
            return meta.clone();
        }
        if (type == Material.PLAYER_HEAD) {
            return new SkullMeta();
        }
        return type.name().startsWith("LEATHER_") ? new LeatherArmorMeta() : new ItemMeta();
    }

    /**
     * Always true, even for meta the material cannot take, where Bukkit returns false.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    public Map<String, Object> getTags() {
        return tags;
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = meta == null ? null : meta.clone();
            copy.tags = new HashMap<>(tags);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack && ((ItemStack) o).type == type && ((ItemStack) o).amount == amount
                && Objects.equals(((ItemStack) o).meta, meta) && ((ItemStack) o).tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, meta, tags);
    }

    @Override
    public String toString() {
        return type + " x" + amount + (meta == null ? "" : " " + meta) + (tags.isEmpty() ? "" : " tags=" + tags);
    }
}
