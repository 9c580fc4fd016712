/*
 * Holds an identifier, range and piercemax, all final and returned unchanged by the getters.
 */
package gk.specialitems.abilities.items;

import org.bukkit.Bukkit;

public class Swing {

    private final String identifier;
    private final int range;
    private final int piercemax;

    public Swing(String identifier, int range, int piercemax) {
        this.identifier = identifier;
        this.range = range;
        this.piercemax = piercemax;
        // Indexing part 3 of the split needs at least four dot-separated parts in the server's
        // package name, otherwise construction throws.
        final String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
    }

    public int getRange() { return range;}

    public int getPiercemax() {
        return piercemax;
    }

    public String getIdentifier() {
        return identifier;
    }

}
