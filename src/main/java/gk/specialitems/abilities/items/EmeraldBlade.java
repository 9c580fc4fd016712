/*
 * Holds one identifier string, set at construction and returned by its getter.
 */
package gk.specialitems.abilities.items;

public class EmeraldBlade {

    private String identifier;

    public EmeraldBlade(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier () {
        return identifier;
    }

}
