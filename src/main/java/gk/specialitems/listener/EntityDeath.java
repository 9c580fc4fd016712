/*
 * Listener type with no handler methods, so it reacts to nothing.
 */
package gk.specialitems.listener;

import org.bukkit.event.Listener;

public class EntityDeath implements Listener {
}
