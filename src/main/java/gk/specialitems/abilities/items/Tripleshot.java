/*
 * Stores an arrow tag string, which getIdentifier returns as is.
 */
package gk.specialitems.abilities.items;

public class Tripleshot {

    private String arrowTag;

    public Tripleshot(String arrowTag) {
        this.arrowTag = arrowTag;
    }

    public String getIdentifier() {
        return arrowTag;
    }
}
