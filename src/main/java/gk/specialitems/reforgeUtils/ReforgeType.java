/*
 * Tags each Attribute twice: once with a stat group and once with a value kind.
 */
package gk.specialitems.reforgeUtils;

public enum ReforgeType {
    DAMAGE,
    DEFENSE,
    PERCENTAGE,
    NORMAL
}
