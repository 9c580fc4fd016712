/*
 * Holds one identifier string, set at construction and returned unchanged.
 */
package gk.specialitems.abilities.items;

public class SwordGreed {

    private String identifier;

    public SwordGreed(String i) {
        this.identifier = i;
    }

    public String getIdentifier() {
        return identifier;
    }

}
