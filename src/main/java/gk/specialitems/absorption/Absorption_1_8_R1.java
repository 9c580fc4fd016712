/*
 * Declares a public class that has no members and no behavior.
 */
package gk.specialitems.absorption;

public class Absorption_1_8_R1 {
}
