/*
 * Builds one 54-slot page of the Custom Materials menu. Up to 45 entries from the custom_materials
 * config section fill the top five rows, each tagged in NBT with its config key. The bottom row
 * holds tagged panes, a barrier and, where there are more pages, arrows tagged with the page they
 * lead to.
 */
package gk.specialitems.customitems;

import de.tr7zw.nbtapi.NBTItem;

import gk.specialitems.Files;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The pages of the "Custom Materials" menu, built from custom_materials in config.yml.
 */
public class CustomMaterials {

    public static Inventory getInv(int page) {
        Inventory inv = Bukkit.createInventory(null, 54, "Custom Materials");
        ConfigurationSection materials = Files.cfg.getConfigurationSection("custom_materials");
        // Keys keep their config order. A missing section gives a page with only the bottom row.
        List<String> keys = materials == null ? new ArrayList<>() : new ArrayList<>(materials.getKeys(false));
        // Page p shows keys p*45 to p*45+44 in slots 0-44. With 48 keys, page 1 puts keys 45, 46
        // and 47 in slots 0, 1 and 2.
        for (int i = page * 45; i < keys.size() && i < (page + 1) * 45; i++) {
            String key = keys.get(i);
            ItemStack item = named(Material.getMaterial(materials.getString(key + ".material")), materials.getString(key + ".name"),
                    materials.getStringList(key + ".lore"));
            NBTItem nbt = new NBTItem(item);
            nbt.setString("customitems", key);
            inv.setItem(i - page * 45, nbt.getItem());
        }
        for (int slot = 45; slot < 54; slot++) {
            NBTItem pane = new NBTItem(named(Material.BLACK_STAINED_GLASS_PANE, " ", new ArrayList<>()));
            pane.setString("pane", "pane");
            inv.setItem(slot, pane.getItem());
        }
        // The barrier and arrows are set after the panes so that they overwrite slots 49, 45 and
        // 53.
        inv.setItem(49, named(Material.BARRIER, "&cClose", new ArrayList<>()));
        if (page > 0) {
            inv.setItem(45, pageTurn("&aPrevious Page", page - 1));
        }
        // With exactly 45 keys, page 0 gets no next arrow, since 45 > 45 is false.
        if (keys.size() > (page + 1) * 45) {
            inv.setItem(53, pageTurn("&aNext Page", page + 1));
        }
        return inv;
    }

    private static ItemStack pageTurn(String name, int page) {
        NBTItem arrow = new NBTItem(named(Material.ARROW, name, new ArrayList<>()));
        arrow.setInteger("pageturn", page);
        return arrow.getItem();
    }

    private static ItemStack named(Material material, String name, List<String> lore) {
        ItemStack item = new ItemStack(material, 1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        List<String> coloured = new ArrayList<>();
        for (String line : lore) {
            coloured.add(ChatColor.translateAlternateColorCodes('&', line));
        }
        meta.setLore(coloured);
        item.setItemMeta(meta);
        return item;
    }
}
