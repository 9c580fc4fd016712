package gk.specialitems.api;

import gk.specialitems.Files;
import gk.specialitems.SpecialItems;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Keeps the menu star item in hotbar slot 8 while the "sbmenu" config flag is true.
 */
public class MenuListeners implements Listener {

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e){

        if(!Files.cfg.getBoolean("sbmenu")){
            return;
        }

        // Compares by equals, so the slot is only rewritten when it holds no star.
        if(!SpecialItems.createStar().equals(e.getPlayer().getInventory().getItem(8))){
            e.getPlayer().getInventory().setItem(8,SpecialItems.createStar());
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {

        if(!Files.cfg.getBoolean("sbmenu")){
            return;
        }

        final Player p = (Player) event.getWhoClicked();
        final Material mat = event.getCurrentItem() == null ? null : event.getCurrentItem().getType();
        // With || this condition holds for every item, including null and air, so the checks below
        // run regardless of the clicked item.
        if (mat != null || mat != Material.AIR) {
            if (event.getClick() == ClickType.NUMBER_KEY) {
                // Blocks number-key swaps that target slot 8 of the player inventory, or that use the
                // ninth key on any slot, so the star cannot be moved out by hotkey.
                if (event.getHotbarButton() == 8 || event.getSlot() == 8
                        && event.getClickedInventory().getType() == InventoryType.PLAYER) {
                    event.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void onDropEvent(PlayerDropItemEvent e){

        if(!Files.cfg.getBoolean("sbmenu")){
            return;
        }

        // Uses equals on a newly built star, so only a stack whose type, amount and meta match it
        // exactly is kept from being dropped.
        if(SpecialItems.createStar().equals(e.getItemDrop().getItemStack())){
            e.setCancelled(true);
        }
    }
}
