// Stand-in for the Bukkit API's SkullMeta: a head's owner, and the private profile field that a
// server's skull meta keeps its textures in.
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

public class SkullMeta extends ItemMeta {

    private String owner;
    private GameProfile profile;

    public String getOwner() {
        return owner;
    }

    /**
     * Always true, where Bukkit refuses names longer than 16 characters.
     */
    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }
}
