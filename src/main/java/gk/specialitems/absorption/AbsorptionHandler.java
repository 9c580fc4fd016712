/*
 * Declares a contract with one no-argument void method for absorption hearts.
 */
package gk.specialitems.absorption;

public interface AbsorptionHandler {
    public void getAbsorptionHearts();
}
