// Stand-in for the Bukkit API's Sound: the sounds that the plug-in plays.
package org.bukkit;

public enum Sound {
    BLOCK_ANVIL_USE, ENTITY_ENDERMAN_TELEPORT
}
