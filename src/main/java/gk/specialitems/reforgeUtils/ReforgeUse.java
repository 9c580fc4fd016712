/*
 * Runs a reforge menu whose view is titled "Reforge Item": the player puts an item in slot 13 and
 * clicks slot 22, and a sword whose name starts with a rarity prefix gets a random reforge.
 * onInvInteract blocks the menu's decor items and, on slot 22, calls reforge. reforge strips the
 * old reforge from the name, the stats and the lore. It then rolls one of eight reforges, sets
 * that reforge's stats for the item's rarity through StatsUtils, and rebuilds the name and lore.
 * onInvClose hands back whatever is still in slot 13, so the item is not lost with the menu. Both
 * handlers share the title string and the slot numbers 13 and 22.
 */
package gk.specialitems.reforgeUtils;

import de.tr7zw.nbtapi.NBTItem;

import gk.specialitems.SpecialItems;
import gk.specialitems.utils.ItemStackUtil;
import gk.specialitems.utils.NBTUtils;
import gk.specialitems.utils.Rarity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Bukkit listener; each handler finds the menu only by an exact match on the view title, so any
 * inventory with that title is treated as the reforge menu.
 */
public class ReforgeUse implements Listener {

    private SpecialItems plugin;

    public ReforgeUse(SpecialItems plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInvClose(InventoryCloseEvent e){
        if(e.getView().getTitle().equals("Reforge Item")){
            if(e.getInventory().getItem(13) != null){
                // An AIR stack in slot 13 means there is nothing to give back.
                if(e.getInventory().getItem(13).getType().equals(Material.AIR)) return;
                // firstEmpty returns -1 when the player has no free slot; then the item is dropped
                // at the player's feet instead, so it is never destroyed.
                if(e.getPlayer().getInventory().firstEmpty() != -1){
                    e.getPlayer().getInventory().addItem(e.getInventory().getItem(13).clone());
                    // The player got a clone, so the menu slot must be emptied or the menu would
                    // still hold a second copy.
                    e.getInventory().setItem(13, null);
                } else {
                    e.getPlayer().getLocation().getWorld().dropItem(
                            e.getPlayer().getLocation(),e.getInventory().getItem(13).clone());
                    e.getInventory().setItem(13, null);
                }
            }
        }
    }

    /**
     * HIGHEST runs after lower priorities, so the cancellations made here decide the outcome over
     * earlier listeners.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onInvInteract(InventoryClickEvent e){
        if(e.getView().getTitle().equals("Reforge Item")){
            // Clicks in the player's own inventory are not cancelled, so the player can pick up an
            // item and place it in slot 13.
            if(e.getClickedInventory() == e.getWhoClicked().getInventory()){
                return;
            } else {
                if(e.getCurrentItem() != null){
                    // Decor panes and heads can't be taken out of the menu.
                    if(e.getCurrentItem().getType() == Material.BLACK_STAINED_GLASS_PANE ||
                            e.getCurrentItem().getType() == Material.PLAYER_HEAD ||
                            e.getCurrentItem().getType() == Material.RED_STAINED_GLASS_PANE){
                        e.setCancelled(true);
                    }
                    // The barrier acts as a close button and stays in the menu.
                    if(e.getCurrentItem().getType() == Material.BARRIER){
                        e.setCancelled(true);
                        e.getWhoClicked().closeInventory();
                    }
                }
                // Slot 22 is the reforge button; the click is always cancelled at the end, so the
                // button itself never moves and only slot 13 changes.
                if(e.getSlot() == 22){
                    ItemStack item = e.getInventory().getItem(13);
                    // With nothing in slot 13, the click is just blocked.
                    if(item == null) {e.setCancelled(true); return;}
                    ItemType itemType = null;
                    // Only materials whose name contains "SWORD", named in a rarity colour, can be
                    // reforged; everything else gets the refusal message.
                    if(item.getType().toString().contains("SWORD"))
                        for(Rarity rarity : Rarity.values())
                            if(item.getItemMeta().getDisplayName().startsWith(rarity.getPrefix())) itemType = ItemType.SWORD;
                    if(itemType != null){
                        // reforge returns null only for item types other than SWORD, and itemType
                        // is SWORD on this branch, so slot 13 always gets a stack back.
                        item = reforge(item, itemType);
                        e.getInventory().setItem(13, item);
                        ((Player)e.getWhoClicked()).playSound(e.getWhoClicked().getLocation(), Sound.BLOCK_ANVIL_USE, 1f, 1f);
                    } else {
                         // Reached for non-sword materials and for swords whose display name
                         // starts with no rarity prefix.
                         e.getWhoClicked().sendMessage("§cYou can't reforge that!");
                        ((Player)e.getWhoClicked()).playSound(e.getWhoClicked().getLocation(),
                                Sound.ENTITY_ENDERMAN_TELEPORT, 1f, 1f);
                    }
                    e.setCancelled(true);
                }
            }
        }
    }

    /**
     * Returns the reforged stack, or null for any ItemType other than SWORD. Removing the old
     * reforge first means reforging the same item again replaces its bonus rather than stacking
     * it.
     */
    private ItemStack reforge(ItemStack item, ItemType itemType) {
        Random rand = new Random();
        // The base name comes from the "originalName" string that ItemStackUtil reads for this
        // item, not from the current display name.
        ItemStackUtil itemStackUtil = new ItemStackUtil(item, item.getItemMeta().getDisplayName());
        String itemName = itemStackUtil.getString("originalName");
        // If a reforge is named N, the base name "N Blade" becomes "Blade". Only a name followed
        // by a space is removed, so a trailing N without a space stays.
        for(Reforge reforgeOption : Reforge.values()) {
            if(itemName.contains(reforgeOption.getName())){
                // Each matched reforge name is removed with the space after it.
                itemName = itemName.replace(reforgeOption.getName() + " ", "");
            }
        }
        // This meta is read once here. Every rarity check below reads its display name, which is
        // the name from before this reforge, and the meta is written back onto the item only at
        // the end.
        ItemMeta itemMeta = item.getItemMeta();
        Reforge reforge = null;
        Rarity rarity = null;
        // An item with no lore starts from an empty list, so the stat lines below are only
        // inserted if a separator line exists.
        List<String> lore = itemMeta.hasLore() ? itemMeta.getLore() : new ArrayList<>();
        //Reset item attributes to undo reforge
        for (Attribute attribute : Attribute.values()) {
            // The code keeps the stack each setAttribute call returns. Zeroing every attribute
            // first leaves only the new roll's values set.
            item = StatsUtils.setAttribute(item, attribute, 0);
        }
        //Loop for removed Reforge attributes from lore
        for (Reforge reforgeOption : Reforge.values()) {
            // The loop walks over a copy because lore.set and lore.remove change the list during
            // the loop.
            for(String line : new ArrayList<>(lore)) {
                if (line.contains("§9("+reforgeOption.getName())) {
                    // Could definitely be improved
                    String statBonusString = line.substring(line.indexOf(reforgeOption.getName())+(reforgeOption.getName().length()+1)).replace(")", "");
                    // For "§7Name: §c+20 §9(R +15)" with reforge name R, the text after "R " is
                    // "+15)". Removing ")" gives "+15", and stripping "+" and "%" gives 15.
                    int statBonus = Integer.parseInt(statBonusString.replace("+", "").replace("%", "").trim());
                    String mainString = line.substring(0, line.indexOf(reforgeOption.getName()) - 3);
                    // mainString drops "§9(R ..." and keeps "§7Name: §c+20 ". Skipping the leading
                    // two characters and keeping only digits and '-' gives 20.
                    int mainNumber = Integer.parseInt(mainString.substring(2).replaceAll("[^0-9-]", ""));
                    String positive;
                    String percentage = mainString.contains("%") ? "%" : "";
                    // The sign depends on the value left after the bonus is removed: 20 - 15 = 5
                    // gets "+", and a result below zero gets none because its '-' is already part
                    // of the number.
                    if(mainNumber - statBonus < 0) {
                        positive = "";
                    } else {
                        positive = "+";
                    }
                    // A value of 0 means the stat came only from the reforge, so its whole line is
                    // dropped.
                    if(mainNumber - statBonus != 0){
                        // Cutting (4 + digits of mainNumber + percent sign) characters before the
                        // name removes "20 " and leaves "...§c+". Appending "+15" gives "++15", and
                        // the replace turns that into "+15". For negative numbers the '-' is
                        // counted as a digit.
                        String finalString =
                                (mainString.substring(0, line.indexOf(reforgeOption.getName()) - (4+String.valueOf(mainNumber).length()+percentage.length())) + positive + (mainNumber - statBonus) + percentage).replace("++", "+").replace("+-","-");
                        // indexOf finds the first line equal to this one, which is the line being
                        // rewritten.
                        lore.set(lore.indexOf(line), finalString);
                    } else{
                        lore.remove(line);
                    }
                }
            }
        }
        // SWORD REFORGE
        if(itemType.equals(ItemType.SWORD)){
            // The roll is in 0..79 and split into eight bands of ten, so each reforge has a 1 in 8
            // chance. For example, 75 gives GENTLE and 5 gives LEGENDARY.
            int roll = rand.nextInt(80);
            if(roll > 69){
                reforge = Reforge.GENTLE;
                // In every band, the colour code at the start of the old name picks the rarity and
                // that rarity's values: §f COMMON, §a UNCOMMON, §9 RARE, §5 EPIC, §6 LEGENDARY, §d
                // MYTHIC.
                if(itemMeta.getDisplayName().startsWith("§f")){
                    rarity = Rarity.COMMON;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 3);
                }
                if(itemMeta.getDisplayName().startsWith("§a")){
                    rarity = Rarity.UNCOMMON;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 5);
                }
                if(itemMeta.getDisplayName().startsWith("§9")){
                    rarity = Rarity.RARE;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 7);
                }
                if(itemMeta.getDisplayName().startsWith("§5")){
                    rarity = Rarity.EPIC;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 10);
                }
                if(itemMeta.getDisplayName().startsWith("§6")){
                    rarity = Rarity.LEGENDARY;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 15);
                }
                if(itemMeta.getDisplayName().startsWith("§d")){
                    rarity = Rarity.MYTHIC;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 20);
                }
            }
            // Roll 60 to 69 gives ODD, which pairs crit bonuses with a negative INTELLIGENCE; the
            // lore code below prints that value without a "+".
            if(roll <= 69 && roll > 59){
                reforge = Reforge.ODD;
                if(itemMeta.getDisplayName().startsWith("§f")){
                    rarity = Rarity.COMMON;
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 12);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 10);
                    item = StatsUtils.setAttribute(item, Attribute.INTELLIGENCE, -5);
                }
                if(itemMeta.getDisplayName().startsWith("§a")){
                    rarity = Rarity.UNCOMMON;
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 15);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 15);
                    item = StatsUtils.setAttribute(item, Attribute.INTELLIGENCE, -10);
                }
                if(itemMeta.getDisplayName().startsWith("§9")){
                    rarity = Rarity.RARE;
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 15);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 15);
                    item = StatsUtils.setAttribute(item, Attribute.INTELLIGENCE, -18);
                }
                if(itemMeta.getDisplayName().startsWith("§5")){
                    rarity = Rarity.EPIC;
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 20);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 22);
                    item = StatsUtils.setAttribute(item, Attribute.INTELLIGENCE, -32);
                }
                if(itemMeta.getDisplayName().startsWith("§6")){
                    rarity = Rarity.LEGENDARY;
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 25);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 30);
                    item = StatsUtils.setAttribute(item, Attribute.INTELLIGENCE, -50);
                }
                if(itemMeta.getDisplayName().startsWith("§d")){
                    rarity = Rarity.MYTHIC;
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 30);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 40);
                    item = StatsUtils.setAttribute(item, Attribute.INTELLIGENCE, -70);
                }
            }
            // Roll 50 to 59 gives FAIR, which gives one equal value to all four stats at each
            // rarity.
            if(roll <= 59 && roll > 49){
                reforge = Reforge.FAIR;
                if(itemMeta.getDisplayName().startsWith("§f")){
                    rarity = Rarity.COMMON;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 2);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 2);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 2);
                    item = StatsUtils.setAttribute(item, Attribute.INTELLIGENCE, 2);
                }
                if(itemMeta.getDisplayName().startsWith("§a")){
                    rarity = Rarity.UNCOMMON;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 3);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 3);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 3);
                    item = StatsUtils.setAttribute(item, Attribute.INTELLIGENCE, 3);
                }
                if(itemMeta.getDisplayName().startsWith("§9")){
                    rarity = Rarity.RARE;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 4);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 4);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 4);
                    item = StatsUtils.setAttribute(item, Attribute.INTELLIGENCE, 4);
                }
                if(itemMeta.getDisplayName().startsWith("§5")){
                    rarity = Rarity.EPIC;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 7);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 7);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 7);
                    item = StatsUtils.setAttribute(item, Attribute.INTELLIGENCE, 7);
                }
                if(itemMeta.getDisplayName().startsWith("§6")){
                    rarity = Rarity.LEGENDARY;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 10);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 10);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 10);
                    item = StatsUtils.setAttribute(item, Attribute.INTELLIGENCE, 10);
                }
                if(itemMeta.getDisplayName().startsWith("§d")){
                    rarity = Rarity.MYTHIC;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 12);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 12);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 12);
                    item = StatsUtils.setAttribute(item, Attribute.INTELLIGENCE, 12);
                }
            }
            // Roll 40 to 49 gives EPIC, with only STRENGTH and CRIT_DAMAGE set.
            if(roll <= 49 && roll > 39){
                reforge = Reforge.EPIC;
                if(itemMeta.getDisplayName().startsWith("§f")){
                    rarity = Rarity.COMMON;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 15);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 10);
                }
                if(itemMeta.getDisplayName().startsWith("§a")){
                    rarity = Rarity.UNCOMMON;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 20);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 15);
                }
                if(itemMeta.getDisplayName().startsWith("§9")){
                    rarity = Rarity.RARE;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 25);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 20);
                }
                if(itemMeta.getDisplayName().startsWith("§5")){
                    rarity = Rarity.EPIC;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 32);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 27);
                }
                if(itemMeta.getDisplayName().startsWith("§6")){
                    rarity = Rarity.LEGENDARY;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 40);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 35);
                }
                if(itemMeta.getDisplayName().startsWith("§d")){
                    rarity = Rarity.MYTHIC;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 50);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 45);
                }
            }
            // Roll 30 to 39 gives SHARP, with only CRIT_CHANCE and CRIT_DAMAGE set.
            if(roll <= 39 && roll > 29){
                reforge = Reforge.SHARP;
                if(itemMeta.getDisplayName().startsWith("§f")){
                    rarity = Rarity.COMMON;
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 10);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 20);
                }
                if(itemMeta.getDisplayName().startsWith("§a")){
                    rarity = Rarity.UNCOMMON;
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 12);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 30);
                }
                if(itemMeta.getDisplayName().startsWith("§9")){
                    rarity = Rarity.RARE;
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 14);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 40);
                }
                if(itemMeta.getDisplayName().startsWith("§5")){
                    rarity = Rarity.EPIC;
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 17);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 55);
                }
                if(itemMeta.getDisplayName().startsWith("§6")){
                    rarity = Rarity.LEGENDARY;
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 20);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 75);
                }
                if(itemMeta.getDisplayName().startsWith("§d")){
                    rarity = Rarity.MYTHIC;
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 25);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 90);
                }
            }
            // Roll 20 to 29 gives HEROIC, with STRENGTH and a larger INTELLIGENCE bonus.
            if(roll <= 29 && roll > 19){
                reforge = Reforge.HEROIC;
                if(itemMeta.getDisplayName().startsWith("§f")){
                    rarity = Rarity.COMMON;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 15);
                    item = StatsUtils.setAttribute(item, Attribute.INTELLIGENCE, 40);
                }
                if(itemMeta.getDisplayName().startsWith("§a")){
                    rarity = Rarity.UNCOMMON;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 20);
                    item = StatsUtils.setAttribute(item, Attribute.INTELLIGENCE, 50);
                }
                if(itemMeta.getDisplayName().startsWith("§9")){
                    rarity = Rarity.RARE;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 25);
                    item = StatsUtils.setAttribute(item, Attribute.INTELLIGENCE, 65);
                }
                if(itemMeta.getDisplayName().startsWith("§5")){
                    rarity = Rarity.EPIC;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 32);
                    item = StatsUtils.setAttribute(item, Attribute.INTELLIGENCE, 80);
                }
                if(itemMeta.getDisplayName().startsWith("§6")){
                    rarity = Rarity.LEGENDARY;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 40);
                    item = StatsUtils.setAttribute(item, Attribute.INTELLIGENCE, 100);
                }
                if(itemMeta.getDisplayName().startsWith("§d")){
                    rarity = Rarity.MYTHIC;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 50);
                    item = StatsUtils.setAttribute(item, Attribute.INTELLIGENCE, 125);
                }
            }
            // Roll 10 to 19 gives SPICY, where CRIT_CHANCE stays 1 at every rarity and only
            // STRENGTH and CRIT_DAMAGE grow.
            if(roll <= 19 && roll > 9){
                reforge = Reforge.SPICY;
                if(itemMeta.getDisplayName().startsWith("§f")){
                    rarity = Rarity.COMMON;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 2);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 1);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 25);
                }
                if(itemMeta.getDisplayName().startsWith("§a")){
                    rarity = Rarity.UNCOMMON;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 3);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 1);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 35);
                }
                if(itemMeta.getDisplayName().startsWith("§9")){
                    rarity = Rarity.RARE;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 4);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 1);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 45);
                }
                if(itemMeta.getDisplayName().startsWith("§5")){
                    rarity = Rarity.EPIC;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 7);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 1);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 60);
                }
                if(itemMeta.getDisplayName().startsWith("§6")){
                    rarity = Rarity.LEGENDARY;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 10);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 1);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 80);
                }
                if(itemMeta.getDisplayName().startsWith("§d")){
                    rarity = Rarity.MYTHIC;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 12);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 1);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 100);
                }
            }
            // Roll 0 to 9 gives LEGENDARY, with all four stats rising with rarity.
            if(roll <= 9){
                reforge = Reforge.LEGENDARY;
                if(itemMeta.getDisplayName().startsWith("§f")){
                    rarity = Rarity.COMMON;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 3);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 5);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 5);
                    item = StatsUtils.setAttribute(item, Attribute.INTELLIGENCE, 5);
                }
                if(itemMeta.getDisplayName().startsWith("§a")){
                    rarity = Rarity.UNCOMMON;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 7);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 6);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 10);
                    item = StatsUtils.setAttribute(item, Attribute.INTELLIGENCE, 8);
                }
                if(itemMeta.getDisplayName().startsWith("§9")){
                    rarity = Rarity.RARE;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 12);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 9);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 15);
                    item = StatsUtils.setAttribute(item, Attribute.INTELLIGENCE, 12);
                }
                if(itemMeta.getDisplayName().startsWith("§5")){
                    rarity = Rarity.EPIC;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 18);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 12);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 22);
                    item = StatsUtils.setAttribute(item, Attribute.INTELLIGENCE, 18);
                }
                if(itemMeta.getDisplayName().startsWith("§6")){
                    rarity = Rarity.LEGENDARY;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 25);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 15);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 28);
                    item = StatsUtils.setAttribute(item, Attribute.INTELLIGENCE, 25);
                }
                if(itemMeta.getDisplayName().startsWith("§d")){
                    rarity = Rarity.MYTHIC;
                    item = StatsUtils.setAttribute(item, Attribute.STRENGTH, 32);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_CHANCE, 18);
                    item = StatsUtils.setAttribute(item, Attribute.CRIT_DAMAGE, 36);
                    item = StatsUtils.setAttribute(item, Attribute.INTELLIGENCE, 35);
                }
            }
            // The new name is the rarity's prefix, then the reforge name, a space and the stripped
            // base name. For reforge N on base "Blade", that is the prefix followed by "N Blade".
            itemMeta.setDisplayName(rarity.getPrefix() + reforge.getName() + " " + itemName);
            // The attributes are copied into enum declaration order, so lore lines are edited in a
            // fixed order whatever order getAttributes returns.
            List<Attribute> attributes = StatsUtils.getAttributes(item);
            List<Attribute> list = new ArrayList<>();
            for(Attribute att : Attribute.values()){
                if(attributes.contains(att)) {
                    list.add(att);
                }
            }
            for(Attribute att : list){
                // Only attributes with a nonzero bonus, stored under "reforge" plus the attribute
                // name with spaces removed, touch the lore. A name "A B" reads the key
                // "reforgeAB".
                if(NBTUtils.getInt(item, "reforge" + att.getName().replace(" ", "")) != 0){
                    String statType;
                    // DAMAGE-type stats print their value with §c and others with §a;
                    // PERCENTAGE-type stats get a "%" suffix on both numbers.
                    if(att.getReforgeType() == ReforgeType.DAMAGE){statType = "§c";}
                    else statType = "§a";
                    String percentage;
                    if(att.getReforgeType2() == ReforgeType.PERCENTAGE){percentage = "%";}
                    else percentage = "";
                    int increasedStat = NBTUtils.getInt(item, "reforge" + att.getName().replace(" ", ""));
                    String str = "§7" + att.getName() +": ";
                    String positive;
                    for(int i = 0; i < lore.size(); i++){
                        if(lore.get(i).contains(str)){
                            // An existing stat line is rebuilt from the "base" value plus the
                            // bonus. With base 100 and bonus -5, positive is "+", which yields
                            // "+95 §9(R +-5)"; the "+-" replace turns the bonus into "-5".
                            int originalStat = NBTUtils.getInt(item, "base" + att.getName().replace(" ", ""));
                            if (originalStat + increasedStat < 0) {positive = "";} else {positive = "+";}
                            str = ("§7" + att.getName() +": " + statType + positive + (originalStat+increasedStat) + percentage
                                    + " §9(" + reforge.getName() + " " + positive + increasedStat + percentage + ")").replace("++","+").replace("+-","-");
                            lore.set(i,str);
                            // At most one lore line is written per attribute.
                            break;
                        } else if(i + 1 < lore.size() && lore.get(i+1).contains("           ") && !lore.contains(str)) {
                            if (increasedStat < 0) {positive = "";} else {positive = "+";}
                            str = ("§7" + att.getName() + ": " + statType + positive + increasedStat + percentage
                                    + " §9(" + reforge.getName() + " " + positive + increasedStat + percentage + ")").replace("++", "+").replace("+-", "-");
                            lore.add(i, str);
                            break;
                        }
                    }
                }
            }
            // Regrouping happens only when one lore element is exactly eleven spaces.
            if(lore.contains("           ")) {
                List<String> subList = new ArrayList<>();
                // The separator must not be the first line, or the end index would be -1. loreList
                // is a view that covers the lines above the one just before the separator, so
                // removing from it also removes from lore.
                List<String> loreList = lore.subList(0, lore.indexOf("           ") - 1);
                for (Attribute att : Attribute.values()) {
                    for (String line : new ArrayList<>(loreList)) {
                        if (line.contains(att.getName())) {
                            // Stat lines are collected in enum declaration order, so they come out
                            // grouped by attribute.
                            subList.add(line.replace("++", "+").replace("+-", "-"));
                            loreList.remove(line);
                        }
                    }
                }
                // The new lore is the remaining top lines, then the stat lines, then any
                // "Ferocity:" lines, then everything still in lore from the line before the
                // separator onward.
                List<String> finalList = new ArrayList<>();
                List<String> ferocityLines = new ArrayList<>(loreList);
                ferocityLines.removeIf(s -> !s.contains("Ferocity:"));
                finalList.addAll(loreList);
                finalList.addAll(subList);
                finalList.addAll(ferocityLines);
                lore.removeAll(loreList);
                lore.removeAll(subList);
                finalList.addAll(lore);
                itemMeta.setLore(finalList);
            } else itemMeta.setLore(lore);
            // This writes the rebuilt name and lore back onto the item; the changes to itemMeta do
            // not show on the stack until this call.
            item.setItemMeta(itemMeta);
            return item;
        }
        // Reached only for item types other than SWORD.
        return null;
    }

    /**
     * Sets the string tag "donotmove" through the NBT-API wrapper; the caller must use the
     * returned stack from nbt.getItem() to see the tag.
     */
    private ItemStack addDoNotMoveTag(ItemStack item) {

        NBTItem nbt = new NBTItem(item);

        //Add new Tag
        nbt.setString("donotmove", "lol");

        return nbt.getItem();
    }
}
