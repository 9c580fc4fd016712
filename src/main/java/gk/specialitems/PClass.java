/*
 * Serves one player's combat stats by reading the stats section of their data.yml under
 * plugins/SpecialItems/playerData/<uuid>/. Each getter loads the file again, so it reflects the
 * latest write by any other code. Instances are kept in a static map keyed by UUID. Each also
 * carries per-player bonus flags that armour abilities read and set.
 */
package gk.specialitems;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * A player's stats, read from stats. in their data file each time a getter is called.
 */
public class PClass {

    public static HashMap<UUID, PClass> playerStats = new HashMap<>();

    public HashMap<Player, HashMap<String, Boolean>> bonusActive = new HashMap<>();

    private final Player p;

    public PClass(Player p) {
        this.p = p;
    }

    private FileConfiguration data() {
        return YamlConfiguration.loadConfiguration(new File("plugins/SpecialItems/playerData/" + p.getUniqueId().toString() + "/data.yml"));
    }

    /**
     * A key that is absent, or a file that does not exist, gives 0.0.
     */
    private double stat(String key) {
        return data().getDouble("stats." + key);
    }

    // Without a stored value, health and max health are the player's own.
    private double stat(String key, double missing) {
        FileConfiguration data = data();
        // isSet keeps a stored 0 as 0, and only an absent key falls back. A file without
        // stats.health therefore reports the player's live health, e.g. 20.
        return data.isSet("stats." + key) ? data.getDouble("stats." + key) : missing;
    }

    public double getCurrentHealth() {
        return stat("health", p.getHealth());
    }

    public double getMaxHealth() {
        return stat("max_health", p.getMaxHealth());
    }

    public double getDefense() {
        return stat("defense");
    }

    public double getStrength() {
        return stat("strength");
    }

    public double getCritChance() {
        return stat("crit_chance");
    }

    public double getCritDamage() {
        return stat("crit_damage");
    }

    public double getCurrentIntelligence() {
        return stat("intelligence");
    }

    public double getMaxIntelligence() {
        return stat("max_intelligence");
    }
}
