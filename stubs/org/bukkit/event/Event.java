// Stand-in for the Bukkit API's Event, with the cancelled flag of its cancellable events.
package org.bukkit.event;

public abstract class Event {

    /**
     * Any event can be cancelled here, while Bukkit lets only Cancellable ones be.
     */
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    public String getEventName() {
        return getClass().getSimpleName();
    }
}
