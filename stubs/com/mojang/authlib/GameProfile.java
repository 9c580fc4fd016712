// Stand-in for authlib's GameProfile: a profile id and name with its properties, such as a skin
// texture.
package com.mojang.authlib;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.properties.Property;

public class GameProfile {

    private final UUID id;
    private final String name;
    private final Map<String, Property> properties = new HashMap<>();

    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * This is a plain map holding one property per name, while authlib's is a multimap.
     */
    public Map<String, Property> getProperties() {
        return properties;
    }
}
