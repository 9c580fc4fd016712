// Stand-in for the Bukkit API's OfflinePlayer: what an economy keys its balances on.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {

    UUID getUniqueId();

    String getName();
}
