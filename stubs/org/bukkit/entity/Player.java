// Stand-in for the Bukkit API's Player: an online player with an inventory, a location, an open
// inventory view and the item on their cursor.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender implements OfflinePlayer {

    private final UUID uuid;
    /**
     * 36 slots only, while Bukkit's player inventory also has armour and off-hand slots, 41 in
     * all.
     */
    private final Inventory inventory = new Inventory(InventoryType.PLAYER, 36, "Inventory");
    private final InventoryView craftingView;
    private InventoryView openView;
    private Location location;
    private ItemStack cursor;
    private int heldSlot;

    /**
     * The UUID is the one an offline-mode server makes from the name.
     */
    public Player(String name, boolean op, Location location) {
        super(name, op);
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = location;
        this.craftingView = new InventoryView(this, new Inventory(InventoryType.CRAFTING, 5, "Crafting"), "Crafting");
        this.openView = craftingView;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void teleport(Location location) {
        this.location = location;
    }

    /**
     * Always 20, while Bukkit's changes with damage and healing.
     */
    public double getHealth() {
        return 20;
    }

    public double getMaxHealth() {
        return 20;
    }

    /**
     * Always 0.2, the default walk speed.
     */
    public float getWalkSpeed() {
        return 0.2f;
    }

    public int getHeldItemSlot() {
        return heldSlot;
    }

    public void setHeldItemSlot(int slot) {
        heldSlot = slot;
    }

    public ItemStack getItemOnCursor() {
        return cursor;
    }

    public void setItemOnCursor(ItemStack item) {
        cursor = item;
    }

    public InventoryView getOpenInventory() {
        return openView;
    }

    /**
     * Closes the view that is open first, as a server does.
     */
    public InventoryView openInventory(Inventory top) {
        closeInventory();
        openView = new InventoryView(this, top, top.getTitle());
        return openView;
    }

    /**
     * Fires the close event; the item on the cursor goes back into the player's inventory.
     */
    public void closeInventory() {
        if (openView == craftingView) {
            return;
        }
        InventoryView closed = openView;
        openView = craftingView;
        Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(closed));
        if (cursor != null) {
            inventory.addItem(cursor);
            cursor = null;
        }
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().log("[sound to " + getName() + "] " + sound);
    }
}
