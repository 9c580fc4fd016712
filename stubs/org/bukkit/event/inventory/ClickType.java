// Stand-in for the Bukkit API's ClickType: the clicks that the stand-in server makes.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, NUMBER_KEY
}
