/*
 * Covers the clearing of wall signs at height 255, the placeholder expansion, the update check at
 * enable and on joining, and version comparison.
 */
package gk.specialitems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gk.specialitems.api.UpdateChecker;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.junit.jupiter.api.Test;

class SignsUpdatesPlaceholdersTest {

    @Test
    void aWallSignAtBuildHeightAboveAPlayerIsClearedOnMoveAndOnClosingTheAuctionBrowser() throws Exception {
        TestServer s = new TestServer();
        World world = Bukkit.getWorld("world");
        // Moving clears the wall sign at y 255 but leaves the one at y 254 and a non-sign block at
        // y 255.
        s.run("join Bob", "block world 0 255 0 WALL_SIGN", "block world 0 254 0 WALL_SIGN", "block world 7 255 7 STONE");
        s.run("move Bob 7 64 7");
        assertEquals(Material.AIR, world.getBlockAt(0, 255, 0).getType());
        assertEquals(Material.WALL_SIGN, world.getBlockAt(0, 254, 0).getType());
        s.run("move Bob 8 64 8");
        assertEquals(Material.STONE, world.getBlockAt(7, 255, 7).getType());

        s.run("block world 8 255 8 WALL_SIGN");
        // Closing an inventory with the plain "Auction" title does not clear the sign, but closing
        // one titled "§8Auction Browser" does.
        s.player("Bob").openInventory(Bukkit.createInventory(null, 54, "Auction"));
        s.run("close Bob");
        assertEquals(Material.WALL_SIGN, world.getBlockAt(8, 255, 8).getType());
        s.player("Bob").openInventory(Bukkit.createInventory(null, 54, "§8Auction Browser"));
        s.run("close Bob");
        assertEquals(Material.AIR, world.getBlockAt(8, 255, 8).getType());
    }

    @Test
    void theExpansionIsRegisteredAndTheUpdateCheckRunsAtEnableAndForAnOpWhoJoins() throws Exception {
        TestServer s = new TestServer();
        // The update server can't be reached from here, but a reply would be shown in place of the failure.
        String check = "\\[to CONSOLE] Checking for updates\n\\[to (CONSOLE|Alice)] (Couldn't check for updates|You.*)\n";
        assertTrue(s.enableOutput.contains("[to CONSOLE] [PlaceholderAPI] Successfully registered expansion: auctionmaster"));
        assertTrue(s.enableOutput.matches("(?s).*" + check));
        // Only an op's join prints a check. An ordinary join prints just its UUID line and the
        // event.
        assertTrue(s.run("join Alice op").matches("Alice joined with UUID 10920508-d5d8-3eed-93d2-92f193afe7d7\n" + check + "\\[event].*\n"));
        assertEquals("Bob joined with UUID faa5dca3-c3d4-354b-ae1b-dde9e5a14b3b\n[event] PlayerJoinEvent not cancelled\n", s.run("join Bob"));
    }

    @Test
    void versionsCompareByTheirNumberedParts() throws Exception {
        // Resource id 0 is passed only to build a checker for versionCompare.
        UpdateChecker checker = new UpdateChecker(new TestServer().standIn.getPlugin(), 0);
        // Parts compare as numbers, so 3 < 10, and a suffix after an underscore is ignored. With
        // equal leading parts, the version with more parts is newer, and a non-numeric part
        // throws.
        assertEquals(-1, checker.versionCompare("1.2.3_beta", "1.2.10"));
        assertEquals(-1, checker.versionCompare("1.2", "1.2.0"));
        assertEquals(0, checker.versionCompare("1.0_dev", "1.0"));
        assertEquals(1, checker.versionCompare("2.0", "1.9.9"));
        assertThrows(NumberFormatException.class, () -> checker.versionCompare("1.x", "1.2"));
    }
}
