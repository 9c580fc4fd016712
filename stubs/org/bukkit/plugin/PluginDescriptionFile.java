// Stand-in for the Bukkit API's PluginDescriptionFile: what plugin.yml says of the plug-in.
package org.bukkit.plugin;

import java.util.Set;

import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile {

    private final YamlConfiguration yaml;

    public PluginDescriptionFile(YamlConfiguration yaml) {
        this.yaml = yaml;
    }

    public String getName() {
        return yaml.getString("name");
    }

    public String getVersion() {
        return yaml.getString("version");
    }

    public String getMain() {
        return yaml.getString("main");
    }

    /**
     * Bukkit returns a map of each command to its properties; here, only names.
     */
    public Set<String> getCommands() {
        return yaml.getConfigurationSection("commands").getKeys(false);
    }

    public String getUsage(String command) {
        String usage = yaml.getString("commands." + command + ".usage");
        return usage == null ? "" : usage;
    }
}
