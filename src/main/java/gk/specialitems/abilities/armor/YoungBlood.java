/*
 * Applies a one-time speed bonus to a player. It reads the player's stats from the shared
 * PClass.playerStats map and per-player flags from bonusActive, and loads the player's data.yml.
 * It adds 70 to stats.extra_speed only when the flag is present, false, and health is above half
 * of max.
 */
package gk.specialitems.abilities.armor;

import gk.specialitems.PClass;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class YoungBlood {

    private PClass pC;

    public YoungBlood(PClass pC) {
        this.pC = pC;
    }

    public void bonus(Player p) {
        PClass pS = PClass.playerStats.get(p.getUniqueId());
        File playerData = new File("plugins/SpecialItems/playerData/" + p.getUniqueId().toString() + "/data.yml");
        FileConfiguration pD = YamlConfiguration.loadConfiguration(playerData);
        // A missing flag map or flag means no bonus applies, so nothing is read or written.
        if (pS.bonusActive.get(p) == null) {
            return;
        }
        if (pS.bonusActive.get(p).get("armorYoungBlood") == null) {
            return;
        }
        // True means the speed was already added, so returning here keeps 70 from stacking on
        // every call.
        if (pS.bonusActive.get(p).get("armorYoungBlood")) {
            return;
        } else {
            // For max health 20, current health must exceed 10.0, so exactly 10 fails; the file is
            // still saved, unchanged.
            if (pS.getCurrentHealth() > (pS.getMaxHealth() / 2.0)) {
                System.out.println("Meets requirements!");
                pD.set("stats.extra_speed", (pD.getInt("stats.extra_speed") + 70));
                // Only this flag is set; the player's other bonus flags stay in the map.
                pS.bonusActive.get(p).put("armorYoungBlood", true);
            }

            try {
                pD.save(playerData);
            }catch (IOException ex) {
                // The speed was not saved, so the bonus is not marked as applied.
                pS.bonusActive.get(p).put("armorYoungBlood", false);
                ex.printStackTrace();
            }
        }
    }
}
