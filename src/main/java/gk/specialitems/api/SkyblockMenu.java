/*
 * Builds a 54-slot main menu for each online player and opens the sender's copy when the command
 * is run. onCommand checks a configured permission, calls loadInv, and then looks up the sender's
 * inventory in playerInv through getInv. loadInv first drops map entries for players no longer
 * online. It then fills every slot of each player's menu with black panes and places the
 * following: a head showing that player's health and PClass stats, navigation items, two textured
 * heads from createPersonalBankSkull and createFastTravelSkull, and a compass if the player holds
 * the config permission. The static inv field holds only the inventory built last, while playerInv
 * keeps one inventory per player.
 */
package gk.specialitems.api;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import gk.specialitems.Files;
import gk.specialitems.PClass;
import gk.specialitems.utils.ItemStackUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class SkyblockMenu implements CommandExecutor {

    /**
     * Refers to the inventory being built; after loadInv it points at the last player's menu.
     */
    static Inventory inv;
    private ItemStack item;
    private ItemMeta im;

    /**
     * Keyed by Player object; entries are replaced on every rebuild, and those of players who have
     * left are dropped then.
     */
    static HashMap<Player,Inventory> playerInv = new HashMap<Player,Inventory>();

    /**
     * Returns null for a player with no entry, such as one who joined after the last rebuild.
     */
    public static Inventory getInv(Player p){
        return playerInv.get(p);
    }

    static ArrayList<ItemStackUtil> itemStackUtils = new ArrayList<ItemStackUtil>();

    public static void loadInv() {
        // Works through the key-set view, so removals from it are written back to the map.
        playerInv.keySet().retainAll(Bukkit.getOnlinePlayers());
        for(Player p : Bukkit.getOnlinePlayers()) {
            // The player is the holder here, unlike the reforge menu; the 54 slots are six rows of
            // nine.
            inv = Bukkit.createInventory(p, 54, "Skyblock Menu");
            try {
                // Each pass paints slot i black and then writes every fixed slot again, so a fixed
                // item survives unless a later pass repaints its slot and nothing restores it.
                for (int i = 0; i < 54; i++) {

                    // A player with no stats entry yet gets one, as on joining.
                    PClass pS = PClass.playerStats.computeIfAbsent(p.getUniqueId(), id -> new PClass(p));

                    // Every stack is rebuilt on each of the 54 passes, so the stats shown are read
                    // on pass 53, the last pass that writes slot 13.
                    ItemStack panes = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
                    ItemMeta panesmeta = panes.getItemMeta();
                    panesmeta.setDisplayName(" ");
                    panes.setItemMeta(panesmeta);

                    ItemStack playerHead = new ItemStack(Material.PLAYER_HEAD, 1);
                    SkullMeta playerMeta = (SkullMeta) playerHead.getItemMeta();
                    playerMeta.setDisplayName("§aYour Skyblock Profile");
                    // Values are rounded with Math.round. For example, 19.6 health shows as 20 HP,
                    // and a walk speed of 0.2 times 500 shows as Speed 100.
                    playerMeta.setLore(Arrays.asList(
                            " §c❤ Health §f" + Math.round(p.getHealth()) + " HP",
                            " §a❈ Defense §f" + Math.round(pS.getDefense()),
                            " §c❁ Strength §f" + Math.round(pS.getStrength()),
                            " §f✦ Speed " + Math.round(p.getWalkSpeed() * 500),
                            " §9☣ Crit Change §f" + Math.round(pS.getCritChance()) + "%",
                            "  §9☠ Crit Damage §f" + Math.round(pS.getCritDamage()) + "%",
                            "",
                            "§eClick to view your profile!"
                    ));
                    // Names the player as the head's owner, so the head is tied to them by name.
                    playerMeta.setOwner(p.getName());

                    playerHead.setItemMeta(playerMeta);


                    ItemStack skills = new ItemStack(Material.DIAMOND_SWORD);
                    ItemMeta skillmeta = skills.getItemMeta();
                    skillmeta.setLore(Arrays.asList(
                            "§7View your Skill progession and",
                            "§7rewards.",
                            "",
                            "§eClick to view!"
                    ));
                    skillmeta.setDisplayName("§aYour Skills");
                    skills.setItemMeta(skillmeta);

                    ItemStack collection = new ItemStack(Material.PAINTING, 1);
                    ItemMeta colletmeta = collection.getItemMeta();
                    colletmeta.setLore(Arrays.asList(
                            "§7View all of the item available",
                            "§7in SkyBlock. Collect more of an",
                            "§7item to unlock rewards on your",
                            "§7way to becoming a master of",
                            "§7SkyBlock!",
                            "",
                            "§eClick to view!"
                    ));
                    colletmeta.setDisplayName("§aCollection");
                    collection.setItemMeta(colletmeta);

                    ItemStack recipe = new ItemStack(Material.BOOK, 1);
                    ItemMeta recipemeta = recipe.getItemMeta();
                    recipemeta.setLore(Arrays.asList(
                            "§7Through your adventure, you will",
                            "§7unlock recipes for all kinds of",
                            "§7special items! You can view how",
                            "§7to craft these items here.",
                            "",
                            "§eClick to view!"
                    ));
                    recipemeta.setDisplayName("§aRecipe Book");
                    recipe.setItemMeta(recipemeta);

                    ItemStack trades = new ItemStack(Material.EMERALD, 1);
                    ItemMeta trademeta = trades.getItemMeta();
                    trademeta.setLore(Arrays.asList(
                            "§7View your available trades.",
                            "§7These trades are always",
                            "§7available and accessible through",
                            "§7the SkyBlock Menu",
                            "",
                            "§7Trades Unlocked: §e100%",
                            "",
                            "§2------------------------- §e25§6/§e25",
                            "",
                            "§eClick to view!"
                    ));
                    trademeta.setDisplayName("§aTrades");
                    trades.setItemMeta(trademeta);

                    ItemStack quests = new ItemStack(Material.WRITABLE_BOOK, 1);
                    ItemMeta questmeta = quests.getItemMeta();
                    questmeta.setDisplayName("§aQuest Log");
                    questmeta.setLore(Arrays.asList(

                            "§7View your active quests,",
                            "§7progress, and rewards.",
                            "",
                            "§eClick to view!"
                    ));
                    quests.setItemMeta(questmeta);

                    ItemStack calender = new ItemStack(Material.CLOCK, 1);
                    ItemMeta calmeta = calender.getItemMeta();
                    calmeta.setDisplayName("§aUpcoming Events");
                    calmeta.setLore(Arrays.asList(
                            "§7View upcoming events in",
                            "§7SkyBlock!",
                            "",
                            "§7Next Event:",
                            "§7Starting in:",
                            "",
                            "§eClick to view!"
                    ));
                    calender.setItemMeta(calmeta);

                    ItemStack ender = new ItemStack(Material.ENDER_CHEST, 1);
                    ItemMeta endmeta = ender.getItemMeta();
                    endmeta.setDisplayName("§aEnder Chest");
                    endmeta.setLore(Arrays.asList(
                            "§7Store global items that you want",
                            "§7to access at any time from",
                            "§7anywhere here.",
                            "",
                            "§eClick to view!"
                    ));
                    ender.setItemMeta(endmeta);

                    ItemStack pets = new ItemStack(Material.BONE);
                    ItemMeta petMeta = pets.getItemMeta();
                    petMeta.setDisplayName("§aPets");
                    petMeta.setLore(Arrays.asList(
                            "§7View and manage all of your",
                            "§7Pets.",
                            "",
                            "§7Level up your pets faster by",
                            "§7gaining xp in their favorite",
                            "§7skill!",
                            "",
                            "§eClick to view!"
                    ));
                    pets.setItemMeta(petMeta);

                    ItemStack crafting = new ItemStack(Material.CRAFTING_TABLE);
                    ItemMeta craftingMeta = crafting.getItemMeta();
                    craftingMeta.setDisplayName("§aCrafting Table");
                    craftingMeta.setLore(Arrays.asList(
                            "§7Opens the crafting grid.",
                            "",
                            "§eClick to open!"
                    ));
                    crafting.setItemMeta(craftingMeta);

                    ItemStack wardrobe = new ItemStack(Material.LEATHER_CHESTPLATE);
                    // The cast holds because the item is a leather chestplate; the RGB value then
                    // dyes it.
                    LeatherArmorMeta wardrobeMeta = (LeatherArmorMeta) wardrobe.getItemMeta();
                    wardrobeMeta.setColor(Color.fromRGB(0x7F3FB2));
                    wardrobeMeta.setDisplayName("§aWardrobe");
                    wardrobeMeta.setLore(Arrays.asList(
                            "§7Store armor sets and quickly",
                            "§7swap between them!",
                            "",
                            "§eClick to view!"
                    ));
                    wardrobe.setItemMeta(wardrobeMeta);

                    // The compass lore names the same permission node that is checked before the
                    // compass is placed.
                    ItemStack gamemenu = new ItemStack(Material.COMPASS);
                    ItemMeta gamemeta = gamemenu.getItemMeta();
                    gamemeta.setDisplayName("§aConfig Menu");
                    gamemeta.setLore(Arrays.asList(
                            "§7Change Permissions of Config",
                            "",
                            "§7Requires Permission:",
                            "§7specialitems.sbmenu.config",
                            "§eClick to view!"
                    ));
                    gamemenu.setItemMeta(gamemeta);

                    inv.setItem(i, panes);

                    // The head sits at row 1 centre. Slots 19 to 25 fill row 2, columns 1 to 7,
                    // and slots 30 to 33 sit in row 3.
                    inv.setItem(13,playerHead);
                    inv.setItem(19,skills);
                    inv.setItem(20,collection);
                    inv.setItem(21,recipe);
                    inv.setItem(22,trades);
                    inv.setItem(23,quests);
                    inv.setItem(24,calender);
                    inv.setItem(25,ender);
                    inv.setItem(30,pets);
                    inv.setItem(31,crafting);
                    inv.setItem(32,wardrobe);

                    // The UUID argument is not read inside createPersonalBankSkull; the profile gets
                    // its own random id.
                    inv.setItem(33,createPersonalBankSkull(UUID.randomUUID()));

                    // Slot 45 shows how the order plays out. Passes 0 to 44 put the compass there,
                    // pass 45 paints it black, and this check then puts it back, so a player
                    // without the permission ends with a pane.
                    if(p.hasPermission("specialitems.sbmenu.config")) {
                        inv.setItem(45, gamemenu);
                    }

                    // Row 5, column 2; a new head is built on every pass.
                    inv.setItem(47, createFastTravelSkull(UUID.randomUUID()));
                }
                // Reached only when all 54 passes finish. If an exception escapes, this player
                // keeps any entry from an earlier rebuild, or has none.
                playerInv.put(p,inv);
            } catch (NullPointerException | IllegalArgumentException e) {
                // The exception is caught per player, so the outer loop continues with the next
                // player.
                System.out.println("Something went wrong while the Skyblock Menu");
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a new head on each call, with name, lore and a textured profile attached through
     * reflection; nothing is cached.
     */
    public static ItemStack createPersonalBankSkull(UUID id){
        ItemStack skull = new ItemStack(Material.PLAYER_HEAD,1);
        SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
        skullMeta.setDisplayName("§aPersonal Bank");

        skullMeta.setLore(Arrays.asList("§7Contact your Banker from", "§7anywhere.", "§7Cooldown: §eNone", "","§7Banker Status:","§aAvailable","","§eClick to open!"));

        String texture = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZTM2ZTk0ZjZjMzRhMzU0NjVmY2U0YTkwZjJlMjU5NzYzODllYjk3MDlhMTIyNzM1NzRmZjcwZmQ0ZGFhNjg1MiJ9fX0=";
        // The profile has a random id and a null name; its textures property gives the head its
        // look.
        GameProfile profile = new GameProfile(UUID.randomUUID(),null);
        profile.getProperties().put("textures",new Property("textures",texture));

        skull.setItemMeta(skullMeta);
        // Inject the textured profile into the skull meta via reflection
        try {
            // Relies on the runtime meta class declaring a field named profile. On failure the
            // trace is printed, and the head is returned without the texture.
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

    /**
     * Builds the "Fast Travel" head; the id parameter goes unused, as in createPersonalBankSkull.
     */
    public static ItemStack createFastTravelSkull(UUID id){
        ItemStack skull = new ItemStack(Material.PLAYER_HEAD,1);
        SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
        skullMeta.setDisplayName("§bFast Travel");

        skullMeta.setLore(Arrays.asList("§7Teleport to islands you've","§7already visited.","","§bRight-click for hub warp!","§eClick to pick location!"));

        String texture = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzljODg4MWU0MjkxNWE5ZDI5YmI2MWExNmZiMjZkMDU5OTEzMjA0ZDI2NWRmNWI0MzliM2Q3OTJhY2Q1NiJ9fX0=";
        // Built the same way as the bank head's profile, with its own texture value and a new
        // random id.
        GameProfile profile = new GameProfile(UUID.randomUUID(),null);
        profile.getProperties().put("textures",new Property("textures",texture));

        skull.setItemMeta(skullMeta);
        // Inject the textured profile into the skull meta via reflection
        try {
            // Same reflection as createPersonalBankSkull, with the same dependence on the
            // "profile" field.
            Field profileField = skullMeta.getClass().getDeclaredField("profile");
            profileField.setAccessible(true);
            profileField.set(skullMeta,profile);
        } catch (IllegalArgumentException | NoSuchFieldException | SecurityException | IllegalAccessException error){
            // On failure the head is still returned, with its name and lore.
            error.printStackTrace();
        }
        // Reapplied after the injection, as in the bank head.
        skull.setItemMeta(skullMeta);
        return skull;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Non-players get the no_player text and false, which makes Bukkit show the command's
        // usage. Players without the configured node get no_permission and true.
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if(p.hasPermission(Files.cfg.getString("commands.sbmenu.permission"))) {
                // Rebuilds all players' menus, then opens the sender's.
                SkyblockMenu.loadInv();
                // Opens the entry just built for the sender, or the older entry kept if building
                // the sender's menu threw.
                p.openInventory(SkyblockMenu.getInv(p));
                return true;
            }else {
                // The & colour codes in the config text are translated to section-sign codes
                // before the message is sent.
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("no_permission")));
                return true;
            }
        } else {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',Files.cfg.getString("no_player")));
            return false;
        }
    }
}
