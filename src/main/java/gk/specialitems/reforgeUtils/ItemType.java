package gk.specialitems.reforgeUtils;

/**
 * Five categories of item, with no fields or methods.
 */
public enum ItemType {
    ARMOR,
    SWORD,
    ACCESSORY,
    TOOL,
    BOW
}
