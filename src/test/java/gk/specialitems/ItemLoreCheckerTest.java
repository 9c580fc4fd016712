/*
 * Checks that holding an item rewrites its lore from the holder's stats. Each player gets the same
 * four items, then the players differ in balance, intelligence and max intelligence, so every
 * expected line below depends on one of those values.
 */
package gk.specialitems;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ItemLoreCheckerTest {

    private static List<String> heldLore(TestServer s, String player, int slot) {
        s.run("held " + player + " " + slot);
        ItemStack item = s.player(player).getInventory().getItem(slot);
        return item.getItemMeta().getLore();
    }

    @Test
    void abilityLoreFollowsBalanceAndIntelligence() throws Exception {
        TestServer s = new TestServer();
        for (String p : List.of("Alice", "Bob")) {
            s.run("join " + p,
                    "give " + p + " DIAMOND_SWORD &aEmerald Blade|&7Damage: &c+130|&7Current Damage Bonus: &a0|nbt:ability=emeraldblade",
                    "give " + p + " IRON_SWORD &dHyperion|&7Deals &c10000 &7damage to nearby|nbt:ability=witherimpact",
                    "give " + p + " POPPY &9Heat Seeking Rose|&8Mana Cost: &335|nbt:ability=heatseekingrose",
                    "give " + p + " STONE &fRock|&7Damage: &c+1|&8Mana Cost: &35");
        }
        s.data("Alice", "stats:\n  intelligence: 250\n  max_intelligence: 95\n");
        s.data("Bob", "stats:\n  intelligence: 99\n  max_intelligence: 400\n");
        s.run("balance Alice 10000", "balance Bob 1000000");

        // The emerald blade line follows balance: 10000 gives a bonus of 155, and 1000000 gives
        // 210.
        assertEquals(List.of("§7Damage: §c+25", "§7Current Damage Bonus: §a155"), heldLore(s, "Alice", 0));
        assertEquals(List.of("§7Damage: §c+80", "§7Current Damage Bonus: §a210"), heldLore(s, "Bob", 0));
        // The wither impact damage follows intelligence, 250 against 99, and the mana cost follows
        // max intelligence, 95 against 400.
        assertEquals(List.of("§c16000.0 §7damage to nearby"), heldLore(s, "Alice", 1));
        assertEquals(List.of("§c10000.0 §7damage to nearby"), heldLore(s, "Bob", 1));
        assertEquals(List.of("§8Mana Cost: §39"), heldLore(s, "Alice", 2));
        assertEquals(List.of("§8Mana Cost: §340"), heldLore(s, "Bob", 2));
        // Without an ability tag, the lore is only recoloured.
        assertEquals(List.of("§7Damage: §c+1", "§8Mana Cost: §35"), heldLore(s, "Alice", 3));
    }
}
