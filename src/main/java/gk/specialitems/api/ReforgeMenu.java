/*
 * Builds a 45-slot reforge chest menu and opens it when the command is run. onCommand checks a
 * permission node read from the config, calls loadInv to rebuild the single static inventory, and
 * then opens it through getInv. The layout fills the grid with black panes, puts red panes in the
 * side columns, leaves one slot empty above an anvil, and adds a close barrier and a textured head
 * from createSkull. Players who open it between rebuilds share one Inventory object.
 */
package gk.specialitems.api;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import gk.specialitems.Files;
import gk.specialitems.utils.ItemStackUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ReforgeMenu implements CommandExecutor {

    /**
     * Holds the last inventory loadInv built; it stays null until loadInv runs with a player
     * online.
     */
    static Inventory inv;
    private ItemStack item;
    private ItemMeta im;

    public ReforgeMenu() {

    }

    /**
     * Returns the shared inventory as it stands, so callers run loadInv first to get fresh
     * contents.
     */
    public static Inventory getInv(){
        return inv;
    }

    static ArrayList<ItemStackUtil> itemStackUtils = new ArrayList<ItemStackUtil>();

    /**
     * Loops once per online player but assigns the same static field each time, so only the
     * inventory from the final pass is kept. With nobody online, inv is left unchanged.
     */
    public static void loadInv() {
        for(Player p : Bukkit.getOnlinePlayers()) {
            inv = Bukkit.createInventory(null, 45, "Reforge Item");
            try {
                // Each pass rebuilds every stack and paints slot i black, then rewrites the fixed
                // slots, so the fixed items win. For example, at i = 13 the pane is replaced by
                // air, which leaves the input slot empty.
                for (int i = 0; i < 45; i++) {

                    ItemStack panes = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
                    ItemMeta panesmeta = panes.getItemMeta();
                    panesmeta.setDisplayName(" ");
                    panes.setItemMeta(panesmeta);

                    ItemStack redPanes = new ItemStack(Material.RED_STAINED_GLASS_PANE, 1);
                    ItemMeta redPanesMeta = redPanes.getItemMeta();
                    redPanesMeta.setDisplayName(" ");
                    redPanes.setItemMeta(redPanesMeta);

                    ItemStack close = new ItemStack(Material.BARRIER, 1);
                    ItemMeta closemeta = close.getItemMeta();
                    closemeta.setDisplayName("§cClose");
                    close.setItemMeta(closemeta);

                    ItemStack anvil = new ItemStack(Material.ANVIL, 1);
                    ItemMeta anvilmeta = anvil.getItemMeta();
                    anvilmeta.setDisplayName("§eReforge Item");
                    anvilmeta.setLore(Arrays.asList(
                            "§7Place and item above to reforge",
                            "§7it! Reforging items adds a",
                            "§7random modifier to the item that",
                            "§7grants stat boosts."
                    ));
                    anvil.setItemMeta(anvilmeta);


                    inv.setItem(i, panes);
                    // Red panes fill columns 0 and 8 of every row and frame the black fill.
                    inv.setItem(0, redPanes);
                    inv.setItem(8, redPanes);
                    inv.setItem(9, redPanes);
                    inv.setItem(13, new ItemStack(Material.AIR, 1));
                    inv.setItem(17, redPanes);

                    inv.setItem(18, redPanes);
                    // Row 2 centre, directly below the empty slot 13.
                    inv.setItem(22, anvil);
                    inv.setItem(26, redPanes);
                    inv.setItem(27, redPanes);

                    inv.setItem(35, redPanes);
                    inv.setItem(36, redPanes);
                    inv.setItem(44, redPanes);

                    inv.setItem(40, close);

                    inv.setItem(41, ReforgeMenu.createSkull());
                }
            } catch (NullPointerException | IllegalArgumentException e) {
                System.out.println("Something went wrong while the Skyblock Menu");
                e.printStackTrace();
            }
        }
    }

    public static ItemStack createSkull(){
        ItemStack skull = new ItemStack(Material.PLAYER_HEAD,1);
        SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
        skullMeta.setDisplayName("§aAccessory Bag Reforging");

        skullMeta.setLore(Arrays.asList(
                "§7Apply a random reforge to all of",
                "§7the accessories in your",
                "§aAccessory Bag§7 at a discount!",
                "",
                "§eClick to view!"
        ));

        String texture = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZmI0OWEyY2I5MDczNzk5MzIwMWZlNzJhMWYxYWI3NWM1YzkzYzI4ZjA0N2Y2ODVmZmFkNWFiMjBjN2IwY2FmMCJ9fX0=";
        // The profile has a random id and a null name; its textures property supplies the head's
        // look.
        GameProfile profile = new GameProfile(UUID.randomUUID(),null);
        profile.getProperties().put("textures",new Property("textures",texture));

        skull.setItemMeta(skullMeta);
        // Inject the textured profile into the skull meta via reflection
        try {
            // Reads a private field named profile on the runtime meta class. On failure the trace
            // is printed, and the head keeps its name and lore but has no texture.
            Field profileField = skullMeta.getClass().getDeclaredField("profile");
            profileField.setAccessible(true);
            profileField.set(skullMeta,profile);
        } catch (IllegalArgumentException | NoSuchFieldException | SecurityException | IllegalAccessException error){
            error.printStackTrace();
        }
        // Applied again because the profile was injected after the first setItemMeta.
        skull.setItemMeta(skullMeta);
        return skull;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Players with the configured permission get a freshly rebuilt menu. Others get the
        // no_permission text with its & colour codes translated.
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if(p.hasPermission(Files.cfg.getString("commands.reforge.permission"))) {
                ReforgeMenu.loadInv();
                p.openInventory(ReforgeMenu.getInv());
                return true;
            }else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("no_permission")));
                return true;
            }
        } else {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',Files.cfg.getString("no_player")));
            // Returning false makes Bukkit also show the command's usage to the non-player sender.
            return false;
        }
    }
}
