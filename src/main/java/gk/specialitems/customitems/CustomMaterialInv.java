/*
 * Handles a command that opens the first page of the Custom Materials menu, and a click listener
 * that keeps that menu read-only. Clicks in any view whose title contains that text are cancelled,
 * and the clicked item is copied into the player's own inventory rather than moved out of the
 * menu. Items tagged for page turning open another page from CustomMaterials.getInv, tagged panes
 * do nothing, and a barrier closes the menu. Errors during click handling are swallowed, so a
 * failed click simply stays cancelled.
 */
package gk.specialitems.customitems;

import gk.specialitems.Files;
import gk.specialitems.utils.ItemStackUtil;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class CustomMaterialInv implements CommandExecutor, Listener {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission(Files.cfg.getString("commands.cm.permission"))) {
				if (args.length != 0) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("commands.cm.usage")));
				} else {
					p.openInventory(CustomMaterials.getInv(0));
				}
			} else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("no_permission")));
			}
		} else {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("no_player")));
			// Returning false for non-players makes Bukkit also show the command's usage text.
			return false;
		}
		return true;
	}

	@EventHandler
	public void ciClick(InventoryClickEvent e) {
		if (e.getView().getTitle().contains("Custom Materials")) {
			// Cancelling first means the item never leaves the menu, whichever branch follows.
			e.setCancelled(true);
			try {
				// Clicks in the player's own inventory stop here. Clicking outside the window
				// gives a null clicked inventory, which ends in the outer catch.
				if (!e.getClickedInventory().equals(e.getWhoClicked().getInventory())) {
					if (e.getInventory() != null) {
						if (e.getInventory().equals(e.getInventory())) {
							if (e.getCurrentItem() != null) {
								try {
									if (e.getCurrentItem().getType() == Material.BARRIER) {
										e.getWhoClicked().closeInventory();
									}
									else {
									// If the item has no meta, the call fails and the catch below
									// drops the click without giving anything.
									ItemStackUtil isutil = new ItemStackUtil(e.getCurrentItem(), e.getCurrentItem().getItemMeta().getDisplayName());
									if (isutil.hasString("ability") || isutil.hasString("pageturn") || isutil.hasString("pane") || isutil.hasString("customitems")) {
										
										if (isutil.hasString("pageturn")) {
											// The tag holds the target page index, which is passed
											// straight to getInv.
											int result = isutil.getInt("pageturn");
											e.getWhoClicked().openInventory(CustomMaterials.getInv(result));
											
										}
									else {
										if (isutil.hasString("pane")) {
											// filler panes are not handed out
										}
										else {
											this.addItem(e);
										}
									}

								}
								else {
									// Untagged items are handed out too, the same as items tagged
									// ability or customitems.
									this.addItem(e);
								}
								}}catch (Exception e1) {
									
								
							}
						}
					}
				}
			}}catch(Exception e1) {}
		}
	}
	public void addItem(InventoryClickEvent e){
		try {
			e.getWhoClicked().getInventory().addItem(e.getCurrentItem());
		}catch(IllegalArgumentException e1) {
			
		}
	}
}
