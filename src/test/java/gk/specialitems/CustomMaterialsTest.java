/*
 * Drives the cm command on a test server. It covers paging through the menu, handing out materials
 * and closing it, and it checks refusals for players without permission, for extra arguments and
 * for the console.
 */
package gk.specialitems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.tr7zw.nbtapi.NBTItem;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class CustomMaterialsTest {

    @Test
    void theMenuHandsOutMaterialsAndTurnsItsPages() throws Exception {
        // Forty-four extra COAL entries push the list past one page of 45.
        StringBuilder extra = new StringBuilder();
        for (int i = 1; i <= 44; i++) {
            extra.append(String.format("  extra_%02d:%n    material: COAL%n    name: '&fExtra %d'%n", i, i));
        }
        TestServer s = new TestServer(extra.toString());
        s.run("join Bob", "perm Bob specialitems.cm", "cmd Bob cm");
        Inventory page0 = s.top("Bob");
        assertEquals("Custom Materials", s.player("Bob").getOpenInventory().getTitle());
        assertEquals("§aEnchanted Diamond", page0.getItem(0).getItemMeta().getDisplayName());
        assertEquals("enchanted_diamond", new NBTItem(page0.getItem(0)).getString("customitems"));
        assertEquals(Material.BARRIER, page0.getItem(49).getType());
        assertEquals(Material.BLACK_STAINED_GLASS_PANE, page0.getItem(45).getType());

        // Clicking slots 0 and 3 puts copies into inventory slots 0 and 1. A pane click at 46
        // gives nothing, and the menu keeps its items.
        s.run("click Bob top 0", "click Bob top 3", "click Bob top 46");
        assertEquals(page0.getItem(0), s.player("Bob").getInventory().getItem(0));
        assertEquals(page0.getItem(3), s.player("Bob").getInventory().getItem(1));
        assertNull(s.player("Bob").getInventory().getItem(2));
        assertEquals(page0.getItem(0), s.top("Bob").getItem(0));

        // The last page shows the remaining entries in slots 0-2, and slot 53 stays a pane because
        // no page follows.
        s.run("click Bob top 53");
        assertEquals("§fExtra 42", s.top("Bob").getItem(0).getItemMeta().getDisplayName());
        assertEquals("§fExtra 44", s.top("Bob").getItem(2).getItemMeta().getDisplayName());
        assertNull(s.top("Bob").getItem(3));
        assertEquals(Material.BLACK_STAINED_GLASS_PANE, s.top("Bob").getItem(53).getType());
        // Slot 45 goes back to page 0 and slot 49 closes the menu. A Crafting title means the
        // player's own inventory view is open.
        s.run("click Bob top 45");
        assertEquals(page0.getItem(44), s.top("Bob").getItem(44));
        s.run("click Bob top 49");
        assertEquals("Crafting", s.player("Bob").getOpenInventory().getTitle());
    }

    @Test
    void theCommandAnswersArgumentsMissingPermissionsAndTheConsole() throws Exception {
        TestServer s = new TestServer();
        s.run("join Bob");
        assertEquals("[to Bob] §cYou do not have permission to do that!\n", s.run("cmd Bob cm"));
        // An argument gets the usage message and leaves the menu closed.
        assertEquals("[to Bob] §cUsage: /cm\n", s.run("perm Bob specialitems.cm", "cmd Bob cm 2"));
        assertEquals("Crafting", s.player("Bob").getOpenInventory().getTitle());
        assertEquals("[to CONSOLE] §cOnly players can use this command!\n[to CONSOLE] /cm\n", s.run("cmd console cm"));
    }
}
