package gk.specialitems;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * The plug-in's loaded config.yml, set by SpecialItems when it is enabled.
 */
public class Files {

    /**
     * Null until SpecialItems.onEnable sets it.
     */
    public static FileConfiguration cfg;

}
