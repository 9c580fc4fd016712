/*
 * Drives the reforge menu: an item put in slot 13 is reforged by clicking the anvil at slot 22.
 * The tests check the new name, the per-attribute NBT bonuses and the lore lines that show them.
 * They also check the refusals and how the item comes back on close.
 */
package gk.specialitems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gk.specialitems.api.ReforgeMenu;
import gk.specialitems.reforgeUtils.Attribute;
import gk.specialitems.reforgeUtils.StatsUtils;
import gk.specialitems.utils.NBTUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ReforgeTest {

    /**
     * These are the reforge names a sword may receive, and the first test matches against them.
     */
    private static final List<String> SWORD_REFORGES = List.of("Gentle", "Odd", "Fair", "Epic", "Sharp", "Heroic", "Spicy", "Legendary");

    private static TestServer openMenuWith(String item) throws Exception {
        TestServer s = new TestServer();
        // Moves the given item from inventory slot 0 into menu slot 13.
        s.run("join Bob", "perm Bob specialitems.reforge", "give Bob " + item, "cmd Bob reforge", "put Bob 0 13");
        return s;
    }

    /**
     * Clicks the anvil until the sword carries the reforge, and gives the sword.
     */
    private static ItemStack reforgeUntil(TestServer s, String reforge) {
        // Each click may pick a different reforge, so this repeats up to 400 times. If the wanted
        // name never appears, the loop ends and the later asserts fail instead of the test
        // hanging.
        for (int i = 0; i < 400 && !s.top("Bob").getItem(13).getItemMeta().getDisplayName().contains(reforge + " "); i++) {
            s.run("click Bob top 22");
        }
        return s.top("Bob").getItem(13);
    }

    /**
     * Each stat of the reforge in the tags has its lore line, and no other reforge shows in it.
     */
    private static void assertLoreShowsTheReforge(ItemStack sword, String reforge) {
        List<String> lore = sword.getItemMeta().getLore();
        for (Attribute att : Attribute.values()) {
            // A line is expected exactly when the tag is nonzero, and it ends in the reforge name
            // and signed bonus. For example, 14 crit chance from Sharp gives " §9(Sharp +14%)". A
            // negative bonus carries its own minus sign.
            int bonus = StatsUtils.getAttribute(sword, att);
            String sign = bonus < 0 ? "" : "+";
            String pct = att.getName().startsWith("Crit") ? "%" : "";
            assertEquals(bonus != 0, lore.stream().anyMatch(l -> l.startsWith("§7" + att.getName() + ": ")
                    && l.endsWith(" §9(" + reforge + " " + sign + bonus + pct + ")")), att + " in " + lore);
        }
        // Every bracketed reforge note must belong to this reforge, so the notes of a previous
        // reforge must be gone.
        assertEquals(lore.stream().filter(l -> l.contains("§9(")).count(), lore.stream().filter(l -> l.contains("§9(" + reforge + " ")).count());
    }

    @Test
    void aSwordInSlot13IsReforgedByTheAnvilAndGivenBackOnClose() throws Exception {
        TestServer s = openMenuWith("IRON_SWORD &6Blade|&7Damage: &c+30||           |&6&lLEGENDARY SWORD");
        assertTrue(s.run("click Bob top 22").contains("[sound to Bob] BLOCK_ANVIL_USE"));
        ItemStack sword = s.top("Bob").getItem(13);
        // The reforge word is inserted after the name's colour code and before the original name,
        // which keeps its colour.
        Matcher name = Pattern.compile("§6(\\w+) §6Blade").matcher(sword.getItemMeta().getDisplayName());
        assertTrue(name.matches(), sword.toString());
        assertTrue(SWORD_REFORGES.contains(name.group(1)));
        assertLoreShowsTheReforge(sword, name.group(1));
        assertEquals("§7Damage: §c+30", sword.getItemMeta().getLore().get(0));

        // Choosing a reforge other than the first one forces a replacement.
        String other = name.group(1).equals("Sharp") ? "Heroic" : "Sharp";
        sword = reforgeUntil(s, other);
        assertLoreShowsTheReforge(sword, other);
        // The blank line, the spacer and the rarity line are kept after the new stat lines.
        assertEquals(List.of("", "           ", "§6§lLEGENDARY SWORD"), sword.getItemMeta().getLore().subList(3, 6));

        s.run("close Bob");
        assertEquals(sword, s.player("Bob").getInventory().getItem(0));
        // Closing empties the menu's slot 13 and returns the sword to inventory slot 0.
        assertNull(ReforgeMenu.getInv().getItem(13));
    }

    @Test
    void theStatsFollowTheRarityOfTheName() throws Exception {
        TestServer common = openMenuWith("WOODEN_SWORD &fStick|&7Damage: &c+5||           |&f&lCOMMON SWORD");
        assertEquals(3, StatsUtils.getAttribute(reforgeUntil(common, "Gentle"), Attribute.STRENGTH));
        assertEquals(12, StatsUtils.getAttribute(reforgeUntil(common, "Odd"), Attribute.CRIT_CHANCE));
        TestServer mythic = openMenuWith("DIAMOND_SWORD &dBlade|&7Damage: &c+5||           |&d&lMYTHIC SWORD");
        ItemStack sword = reforgeUntil(mythic, "Gentle");
        assertEquals(20, StatsUtils.getAttribute(sword, Attribute.STRENGTH));
        assertTrue(sword.getItemMeta().getLore().contains("§7Strength: §c+20 §9(Gentle +20)"));
        sword = reforgeUntil(mythic, "Odd");
        assertEquals(-70, StatsUtils.getAttribute(sword, Attribute.INTELLIGENCE));
        // A negative bonus is shown in green without a plus sign.
        assertTrue(sword.getItemMeta().getLore().contains("§7Intelligence: §a-70 §9(Odd -70)"));
    }

    @Test
    void aBaseStatLineGetsTheBonusAddedAndLosesItWithTheReforge() throws Exception {
        // The baseStrength and baseCritChance tags mark lines that already carry a stat, so the
        // bonus is added to them: 10 + 7 = 17.
        TestServer s = openMenuWith("IRON_SWORD &9Blade|&7Damage: &c+30|&7Strength: &c+10|&7Crit Chance: &c+10%||           |&9&lRARE SWORD|nbt:baseStrength=10|nbt:baseCritChance=10");
        assertTrue(reforgeUntil(s, "Gentle").getItemMeta().getLore().contains("§7Strength: §c+17 §9(Gentle +7)"));
        ItemStack sword = reforgeUntil(s, "Sharp");
        // Changing to Sharp sets strength back to its base of 10. It adds 14 to the base crit
        // chance for 24, and it adds a new crit damage line.
        assertEquals(List.of("§7Damage: §c+30", "§7Strength: §c+10", "§7Crit Chance: §c+24% §9(Sharp +14%)",
                "§7Crit Damage: §c+40% §9(Sharp +40%)"), sword.getItemMeta().getLore().subList(0, 4));
        // Reforging leaves the base tag itself unchanged.
        assertEquals(10, NBTUtils.getInt(sword, "baseStrength"));
        assertEquals(List.of("§7Damage: §c+30", "§7Strength: §c+17 §9(Gentle +7)", "§7Crit Chance: §c+10%"),
                reforgeUntil(s, "Gentle").getItemMeta().getLore().subList(0, 3));
    }

    @Test
    void aRaritySwordWithoutLoreIsReforged() throws Exception {
        TestServer s = openMenuWith("IRON_SWORD &6Blade");
        assertTrue(s.run("click Bob top 22").contains("[sound to Bob] BLOCK_ANVIL_USE"));
        assertTrue(s.top("Bob").getItem(13).getItemMeta().getDisplayName().endsWith(" §6Blade"));
    }

    @Test
    void anythingButASwordNamedInARarityColourIsRefused() throws Exception {
        // One item has a rarity-coloured name but is not a sword. The other is a sword with no
        // name.
        for (String item : List.of("STONE &fRock", "IRON_SWORD|&7Damage: &c+30")) {
            TestServer s = openMenuWith(item);
            ItemStack placed = s.top("Bob").getItem(13);
            assertEquals("[to Bob] §cYou can't reforge that!\n[sound to Bob] ENTITY_ENDERMAN_TELEPORT\n[event] InventoryClickEvent cancelled\n",
                    s.run("click Bob top 22"));
            assertEquals(placed, s.top("Bob").getItem(13));
        }
    }

    @Test
    void thePanesAndHeadStayAndTheBarrierClosesDroppingTheItemWhenTheInventoryIsFull() throws Exception {
        TestServer s = openMenuWith("IRON_SWORD &6Blade");
        // Clicks on the panes and the head at slots 0, 4 and 41 are cancelled.
        assertTrue(s.run("click Bob top 0", "click Bob top 4", "click Bob top 41").matches("(\\[event] InventoryClickEvent cancelled\n){3}"));
        // Filling all 36 storage slots leaves no room, so when the barrier at 40 closes the menu,
        // the sword is dropped in the world.
        for (int slot = 0; slot < 36; slot++) {
            s.player("Bob").getInventory().setItem(slot, new ItemStack(Material.STONE));
        }
        assertTrue(s.run("click Bob top 40").contains("InventoryClickEvent cancelled"));
        assertEquals("Crafting", s.player("Bob").getOpenInventory().getTitle());
        assertNotEquals(List.of(), s.player("Bob").getWorld().getItems());
        assertEquals(Material.IRON_SWORD, s.player("Bob").getWorld().getItems().get(0).getItemStack().getType());
    }
}
