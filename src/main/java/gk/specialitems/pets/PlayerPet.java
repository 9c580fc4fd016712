/*
 * Wraps one player's data.yml for pet updates. get loads the file once and returns an instance
 * only if a pet section exists, and addXP writes through to disk at once.
 */
package gk.specialitems.pets;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A player's pet, kept under pet. in their data file.
 */
public class PlayerPet {

    private final File playerData;
    private final FileConfiguration pD;

    private PlayerPet(File playerData, FileConfiguration pD) {
        this.playerData = playerData;
        this.pD = pD;
    }

    /**
     * Null when the player has no pet.
     */
    public static PlayerPet get(UUID uuid) {
        File playerData = new File("plugins/SpecialItems/playerData/" + uuid.toString() + "/data.yml");
        FileConfiguration pD = YamlConfiguration.loadConfiguration(playerData);
        return pD.isSet("pet") ? new PlayerPet(playerData, pD) : null;
    }

    public boolean isActive() {
        return pD.getBoolean("pet.active");
    }

    public void addXP(double xp) {
        // An absent xp reads as 0. A failed save is only printed, which leaves the new total in
        // memory but not on disk.
        pD.set("pet.xp", pD.getDouble("pet.xp") + xp);
        try {
            pD.save(playerData);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
