/*
 * Exercises the sbmenu command, the hotbar menu star and the YoungBlood armour bonus, which reads
 * health through PClass and keeps its state in bonusActive.
 */
package gk.specialitems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gk.specialitems.abilities.armor.YoungBlood;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class SkyblockMenuTest {

    @Test
    void eachPlayerSeesTheirOwnStatsAndTheConfigCompassNeedsItsPermission() throws Exception {
        TestServer s = new TestServer();
        s.run("join Alice", "join Bob", "perm Alice specialitems.sbmenu", "perm Alice specialitems.sbmenu.config", "perm Bob specialitems.sbmenu");
        // One player stores four stats and the other stores only defense, so the other's remaining
        // lines fall back.
        s.data("Alice", "stats:\n  defense: 120\n  strength: 45\n  crit_chance: 30\n  crit_damage: 50\n");
        s.data("Bob", "stats:\n  defense: 5\n");
        s.run("cmd Alice sbmenu", "cmd Bob sbmenu");

        List<String> alice = s.top("Alice").getItem(13).getItemMeta().getLore();
        // With no speed stored, speed shows 100, and the crit lines add a percent sign.
        assertEquals(List.of(" §a❈ Defense §f120", " §c❁ Strength §f45", " §f✦ Speed 100", " §9☣ Crit Change §f30%", "  §9☠ Crit Damage §f50%"),
                alice.subList(1, 6));
        List<String> bob = s.top("Bob").getItem(13).getItemMeta().getLore();
        // With no stored value, health is the player's own 20, and strength is 0.
        assertEquals(List.of(" §c❤ Health §f20 HP", " §a❈ Defense §f5", " §c❁ Strength §f0"), bob.subList(0, 3));
        // Slot 45 holds the compass only for players with specialitems.sbmenu.config. Without that
        // permission, the pane stays.
        assertEquals(Material.COMPASS, s.top("Alice").getItem(45).getType());
        assertEquals(Material.BLACK_STAINED_GLASS_PANE, s.top("Bob").getItem(45).getType());

        // Clicking the stats head is cancelled, and the head stays.
        assertTrue(s.run("click Bob top 13").contains("InventoryClickEvent cancelled"));
        assertEquals(Material.PLAYER_HEAD, s.top("Bob").getItem(13).getType());

        s.run("join Carol", "perm Carol specialitems.sbmenu");
        // The menu still opens even without a PClass entry.
        PClass.playerStats.remove(s.player("Carol").getUniqueId());
        s.run("cmd Carol sbmenu");
        assertEquals("Skyblock Menu", s.player("Carol").getOpenInventory().getTitle());
    }

    @Test
    void playersWithoutThePermissionAndTheConsoleAreRefused() throws Exception {
        TestServer s = new TestServer();
        s.run("join Bob");
        assertEquals("[to Bob] §cYou do not have permission to do that!\n", s.run("cmd Bob sbmenu"));
        assertEquals("Crafting", s.player("Bob").getOpenInventory().getTitle());
        assertEquals("[to CONSOLE] §cOnly players can use this command!\n[to CONSOLE] /sbmenu\n", s.run("cmd console sbmenu"));
    }

    @Test
    void theMenuStarStaysInHotbarSlot8() throws Exception {
        TestServer s = new TestServer();
        s.run("join Bob", "move Bob 3 64 3");
        Player bob = s.player("Bob");
        // Moving puts a star equal to a fresh createStar in hotbar slot 8.
        assertEquals(SpecialItems.createStar(), bob.getInventory().getItem(8));

        // Number-key swaps are cancelled when they take from or send to slot 8, and they are
        // allowed between other slots.
        assertTrue(s.run("click Bob own 8 key 2").contains("InventoryClickEvent cancelled"));
        assertTrue(s.run("click Bob own 5 key 8").contains("InventoryClickEvent cancelled"));
        assertTrue(s.run("click Bob own 5 key 2").contains("InventoryClickEvent not cancelled"));
        ItemStack star = bob.getInventory().getItem(8);
        s.run("move Bob 4 64 4");
        // The same object stays, so a star that is already present is not replaced on each move.
        assertSame(star, bob.getInventory().getItem(8));
        // Dropping the star is cancelled and it stays in slot 8, while other drops go through.
        assertTrue(s.run("drop Bob 8").contains("PlayerDropItemEvent cancelled"));
        assertEquals(SpecialItems.createStar(), bob.getInventory().getItem(8));
        assertTrue(s.run("give Bob STONE", "drop Bob 0").contains("PlayerDropItemEvent not cancelled"));
    }

    @Test
    void theStarIsLeftAloneWhenSbmenuIsOff() throws Exception {
        // With sbmenu set to false, no star is given, and clicks and drops are left alone.
        TestServer s = new TestServer("sbmenu: false\n");
        s.run("join Bob", "move Bob 3 64 3");
        assertNull(s.player("Bob").getInventory().getItem(8));
        s.player("Bob").getInventory().setItem(8, SpecialItems.createStar());
        assertTrue(s.run("click Bob own 8 key 2").contains("not cancelled"));
        assertTrue(s.run("drop Bob 2").contains("PlayerDropItemEvent not cancelled"));
    }

    @Test
    void youngBloodAddsItsSpeedOnceAboveHalfHealth() throws Exception {
        TestServer s = new TestServer();
        s.run("join Alice");
        Player alice = s.player("Alice");
        s.data("Alice", "stats:\n  extra_speed: 10\n");
        PClass stats = PClass.playerStats.get(alice.getUniqueId());
        // The YoungBlood flag starts false and an unrelated flag starts true, to show that only
        // the first one changes.
        stats.bonusActive.put(alice, new HashMap<>(java.util.Map.of("armorYoungBlood", false, "armorOther", true)));

        // It is called twice at full health. The first call adds 70 speed, 10 + 70 = 80, and sets
        // the flag; the second sees the flag and adds nothing.
        new YoungBlood(stats).bonus(alice);
        new YoungBlood(stats).bonus(alice);
        assertEquals(80, YamlConfiguration.loadConfiguration(s.dataFile("Alice")).getInt("stats.extra_speed"));
        assertTrue(stats.bonusActive.get(alice).get("armorYoungBlood"));
        assertTrue(stats.bonusActive.get(alice).get("armorOther"));
    }

    @Test
    void youngBloodDoesNothingAtHalfHealthOrWithoutItsFlag() throws Exception {
        TestServer s = new TestServer();
        s.run("join Alice");
        Player alice = s.player("Alice");
        // Health of 10 out of 20 is exactly half, which is not above it.
        s.data("Alice", "stats:\n  health: 10\n  max_health: 20\n  extra_speed: 10\n");
        PClass stats = PClass.playerStats.get(alice.getUniqueId());

        // Three calls run: with no flag map, with an empty map, and with the flag false at half
        // health. None of them adds speed or throws.
        new YoungBlood(stats).bonus(alice);
        stats.bonusActive.put(alice, new HashMap<>());
        new YoungBlood(stats).bonus(alice);
        stats.bonusActive.get(alice).put("armorYoungBlood", false);
        new YoungBlood(stats).bonus(alice);
        assertEquals(10, YamlConfiguration.loadConfiguration(s.dataFile("Alice")).getInt("stats.extra_speed"));
        assertFalse(stats.bonusActive.get(alice).get("armorYoungBlood"));
    }
}
