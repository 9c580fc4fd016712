// Stand-in for the Bukkit API's CommandSender: the console or a player, with the permissions
// granted to it; an op has them all. Messages sent to it are printed.
package org.bukkit.command;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;

public class CommandSender {

    private final String name;
    private final boolean op;
    private final Set<String> permissions = new HashSet<>();

    public CommandSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public boolean hasPermission(String permission) {
        // Ops get every node here, even those defaulting false.
        return op || permissions.contains(permission);
    }

    public void sendMessage(String message) {
        Bukkit.getServer().log("[to " + name + "] " + message);
    }
}
