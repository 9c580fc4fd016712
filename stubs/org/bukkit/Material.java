// Stand-in for the Bukkit API's Material: the materials that the plug-in, its config and the
// stand-in server's tries name.
package org.bukkit;

public enum Material {
    AIR, ANVIL, ARROW, BARRIER, BLACK_STAINED_GLASS_PANE, BLAZE_ROD, BONE, BOOK, CLOCK, COAL, COMPASS,
    CRAFTING_TABLE, DIAMOND, DIAMOND_SWORD, EMERALD, ENDER_CHEST, ENDER_PEARL, GOLD_INGOT, GOLDEN_SWORD,
    GUNPOWDER, IRON_INGOT, IRON_SWORD, LEATHER_CHESTPLATE, NETHER_STAR, PAINTING, PLAYER_HEAD, POPPY,
    RED_STAINED_GLASS_PANE, REDSTONE, SLIME_BALL, STONE, STONE_SWORD, SUGAR_CANE, WALL_SIGN, WOODEN_SWORD,
    WRITABLE_BOOK;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
