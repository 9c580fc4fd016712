/*
 * An active pet adds each gain: 10 + 25.5 + 4 = 39.5. An inactive pet keeps 10, and a player with
 * no pet section gets no data file written.
 */
package gk.specialitems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class PetEXPGainTest {

    @Test
    void onlyAnActivePetGainsTheCollectedXP() throws Exception {
        TestServer s = new TestServer();
        s.run("join Alice", "join Bob", "join Carol");
        s.data("Alice", "pet:\n  active: true\n  xp: 10\n");
        s.data("Bob", "pet:\n  active: false\n  xp: 10\n");
        s.run("xp Alice 25.5", "xp Alice 4", "xp Bob 25", "xp Carol 25");

        assertEquals(39.5, YamlConfiguration.loadConfiguration(s.dataFile("Alice")).getDouble("pet.xp"));
        assertEquals(10, YamlConfiguration.loadConfiguration(s.dataFile("Bob")).getDouble("pet.xp"));
        assertFalse(s.dataFile("Carol").exists());
    }
}
