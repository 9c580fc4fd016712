/*
 * Rewrites the lore of certain ability items whenever a player switches to a hotbar slot, so the
 * displayed numbers track live values. The held item is wrapped in ItemStackUtil with its display
 * name, and its "ability" string picks the branch. The emerald blade branch reads the player's
 * Vault balance, and the other two read the player's PClass stats.
 */
package gk.specialitems.listener;

import gk.specialitems.PClass;
import gk.specialitems.SpecialItems;
import gk.specialitems.utils.ItemStackUtil;

import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemLoreChecker implements Listener {

    @EventHandler
    public void onItemHeld(PlayerItemHeldEvent e) {
        Player p = e.getPlayer();
        // The broad catch also covers an empty target slot, where the item or its meta is null.
        try {
            ItemStack iS = p.getInventory().getItem(e.getNewSlot());
            ItemMeta iM = iS.getItemMeta();
            List<String> lore = iM.getLore();
            ItemStackUtil iSU = new ItemStackUtil(iS, iM.getDisplayName());
            if (iSU.hasString("ability")) {
                if (iSU.isString("ability", "emeraldblade")) {
                    // Iterating a copy lets lore.set replace entries in the real list, while
                    // lastIndexOf locates the matched line's position.
                    for (String line : new ArrayList<String>(lore)) {
                        Economy econ = SpecialItems.getEconomy();
                        // For example, a balance of 10000 gives a fourth root of 10, which adds 25
                        // for a total of 155. A balance of 81 gives 3, so 2.5 times that is 7.5,
                        // and the int cast truncates 137.5 to 137.
                        int damage = (int) (130 + (2.5 * Math.round(Math.pow(econ.getBalance(e.getPlayer()), 0.25))));
                        if (line.contains("§7Current Damage Bonus:"))
                            lore.set(lore.lastIndexOf(line), "§7Current Damage Bonus: §a" + damage);
                        // Shows only the bonus above the 130 base, so 155 becomes "+25".
                        if (line.contains("§7Damage: "))
                            lore.set(lore.lastIndexOf(line), "§7Damage: §c+" + (damage - 130));
                    }
                    iM.setLore(lore);
                    // getItemMeta hands back a copy, so the edited lore only appears once it is
                    // written back.
                    iS.setItemMeta(iM);
                }
                if (iSU.isString("ability", "witherimpact")) {
                    for (String line : new ArrayList<String>(lore)) {
                        if (line.contains("§7damage to nearby")) {
                            PClass pS = PClass.playerStats.get(p.getUniqueId());
                            int intel = (int) pS.getCurrentIntelligence();
                            // intel / 100 is integer division, so the bonus grows in steps of 100.
                            // For example, 250 intelligence gives 2 steps, a factor of 1.6 and
                            // "16000.0".
                            double damage = 10000 * (1 + ((intel / 100) * .3));
                            lore.set(lore.lastIndexOf(line), "§c" + damage + " §7damage to nearby");
                        }
                    }
                    iM.setLore(lore);
                    iS.setItemMeta(iM);
                }
                if (iSU.isString("ability", "heatseekingrose")) {
                    for (String line : new ArrayList<String>(lore))
                        if (line.contains("§8Mana Cost:")) {
                            PClass pS = PClass.playerStats.get(p.getUniqueId());
                            // For example, 355 max intelligence gives 35 after truncation.
                            int mana = (int) (pS.getMaxIntelligence() / 10.0);
                            lore.set(lore.lastIndexOf(line), "§8Mana Cost: §3" + mana);
                        }
                    iM.setLore(lore);
                    iS.setItemMeta(iM);
                }
            }
        } catch (Exception ignored) {
            // Items without meta, lore or stats are left unchanged
        }
    }

}
