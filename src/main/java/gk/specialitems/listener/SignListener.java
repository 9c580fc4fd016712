/*
 * Deletes a wall sign at the top build height directly above the player's column. It does this
 * when the player closes the auction browser and on every movement. Only the block at the player's
 * own x and z is checked, so a sign elsewhere stays.
 */
package gk.specialitems.listener;

import gk.specialitems.SpecialItems;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class SignListener implements Listener {
	private SpecialItems plugin;

	public SignListener(SpecialItems plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onInventoryClose(InventoryCloseEvent e) {
		if (e.getView().getTitle().equals("§8Auction Browser")) {
			int x_start = e.getPlayer().getLocation().getBlockX();
			int y_start = 255;
			int z_start = e.getPlayer().getLocation().getBlockZ();
			Block b = Bukkit.getWorld(e.getPlayer().getWorld().getName()).getBlockAt(x_start, y_start, z_start);
			// If the name does not resolve, getMaterial returns null, this check never matches and
			// nothing is removed.
			if ((b != null) && (b.getType().equals(Material.getMaterial("WALL_SIGN")))) {
				b.setType(Material.AIR);
			}
		}
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		// PlayerMoveEvent also fires on head rotation, so this lookup runs very often.
		int x_start = e.getPlayer().getLocation().getBlockX();
		int y_start = 255;
		int z_start = e.getPlayer().getLocation().getBlockZ();
		Block b = Bukkit.getWorld(e.getPlayer().getWorld().getName()).getBlockAt(x_start, y_start, z_start);
		if ((b != null) && (b.getType().equals(Material.getMaterial("WALL_SIGN")))) {
			b.setType(Material.AIR);
		}
	}

}
