// Stand-in server: loads and enables the plug-in that plugin.yml names, as a Bukkit server would,
// registers an in-memory economy in place of Vault's, and then acts as the server and its players
// from console lines read on standard input. The line help lists them.
package standin;

import de.ancash.skills.events.XPCollectEvent;
import de.tr7zw.nbtapi.NBTItem;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {

    static final String HELP = """
            Console lines:
              join <player> [op]                 a player joins (offline-mode UUID from the name)
              quit <player>                      the player leaves
              perm <player> <permission>         grant a permission
              cmd <player|console> <command...>  type a command, without the slash
              give <player> <MATERIAL> [&name][|lore line]...[|nbt:key=value]...
                                                 give an item; a whole-number tag value is an int
              click <player> top|own <slot> [key <n>]
                                                 left click (or number key n) on a slot of the open
                                                 inventory or of the player's own
              put <player> <own slot> <top slot> move an item from their inventory into the open one
              close <player>                     close the open inventory
              held <player> <slot>               change the held hotbar slot
              move <player> <x> <y> <z>          move the player
              drop <player> <slot>               drop the item in a slot of their inventory
              show <player>                      show the open inventory and the player's own
              block <world> <x> <y> <z> [MATERIAL]
                                                 set (or show) a block; the world is named world
              balance <player> <amount>          set the player's balance in the economy
              xp <player> <amount>               the Skills plug-in gives the player XP
              stop                               stop the server""";

    private final Server server;
    private final JavaPlugin plugin;
    private final Economy economy = new Economy();

    public StandInServer(PrintStream out) throws Exception {
        server = new Server(out);
        Bukkit.setServer(server);
        server.getServicesManager().register(Economy.class, economy);
        PluginDescriptionFile description;
        try (Reader reader = new InputStreamReader(getClass().getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8)) {
            description = new PluginDescriptionFile(YamlConfiguration.loadConfiguration(reader));
        }
        for (String command : description.getCommands()) {
            server.registerCommand(new PluginCommand(command, description.getUsage(command)));
        }
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(server, description);
        server.log("[" + description.getName() + "] Enabling " + description.getName() + " v" + description.getVersion());
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        StandInServer standIn = new StandInServer(System.out);
        standIn.server.log("Done. Type help for the console lines.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && standIn.run(line)) {
            System.out.flush();
        }
        standIn.plugin.onDisable();
        standIn.server.log("Server stopped");
    }

    public Server getServer() {
        return server;
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    /**
     * Runs one console line; false once the line is stop.
     */
    public boolean run(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            switch (w[0]) {
                case "" -> { }
                case "stop" -> {
                    return false;
                }
                case "join" -> {
                    Player p = new Player(w[1], w.length > 2 && w[2].equals("op"), new Location(server.getWorld("world"), 0.5, 64, 0.5));
                    server.addPlayer(p);
                    server.log(p.getName() + " joined with UUID " + p.getUniqueId());
                    fire(new PlayerJoinEvent(p));
                }
                case "quit" -> {
                    player(w[1]).closeInventory();
                    server.removePlayer(player(w[1]));
                    server.log(w[1] + " left");
                }
                case "perm" -> player(w[1]).addPermission(w[2]);
                case "cmd" -> server.dispatchCommand(w[1].equals("console") ? server.getConsoleSender() : player(w[1]),
                        line.trim().split("\\s+", 3)[2].replaceFirst("^/", ""));
                case "give" -> give(line);
                case "click" -> {
                    if (!w[2].equals("own") && !w[2].equals("top")) {
                        throw new IllegalArgumentException("top or own, not " + w[2]);
                    }
                    click(player(w[1]), w[2].equals("own"), Integer.parseInt(w[3]), w.length > 5 ? Integer.parseInt(w[5]) : -1);
                }
                case "put" -> {
                    click(player(w[1]), true, Integer.parseInt(w[2]), -1);
                    click(player(w[1]), false, Integer.parseInt(w[3]), -1);
                }
                case "close" -> player(w[1]).closeInventory();
                case "held" -> {
                    Player p = player(w[1]);
                    if (fire(new PlayerItemHeldEvent(p, Integer.parseInt(w[2])))) {
                        p.setHeldItemSlot(Integer.parseInt(w[2]));
                    }
                    server.log(p.getName() + " holds slot " + p.getHeldItemSlot() + ": " + p.getInventory().getItem(p.getHeldItemSlot()));
                }
                case "move" -> {
                    Player p = player(w[1]);
                    Location to = new Location(p.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                    if (fire(new PlayerMoveEvent(p))) {
                        p.teleport(to);
                    }
                }
                case "drop" -> drop(player(w[1]), Integer.parseInt(w[2]));
                case "show" -> show(player(w[1]));
                case "block" -> {
                    Block block = server.getWorld(w[1]).getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
                    if (w.length > 5) {
                        block.setType(Material.valueOf(w[5].toUpperCase()));
                    }
                    server.log("block " + w[2] + " " + w[3] + " " + w[4] + " in " + w[1] + ": " + block.getType());
                }
                case "balance" -> {
                    Player p = player(w[1]);
                    economy.depositPlayer(p, Double.parseDouble(w[2]) - economy.getBalance(p));
                    server.log("balance of " + p.getName() + ": " + economy.getBalance(p));
                }
                case "xp" -> fire(new XPCollectEvent(player(w[1]), Double.parseDouble(w[2])));
                default -> server.log(HELP);
            }
        } catch (RuntimeException e) {
            server.log("Cannot run '" + line.trim() + "': " + e.getMessage() + " (help lists the lines)");
        }
        return true;
    }

    private Player player(String name) {
        Player p = server.getPlayer(name);
        if (p == null) {
            throw new IllegalArgumentException("no player " + name + " is online");
        }
        return p;
    }

    /**
     * Calls the event and prints whether it was cancelled; true when it was not.
     */
    private boolean fire(Event event) {
        server.getPluginManager().callEvent(event);
        server.log("[event] " + event.getEventName() + (event.isCancelled() ? " cancelled" : " not cancelled"));
        return !event.isCancelled();
    }

    private void give(String line) {
        String[] parts = line.split("\\|", -1);
        String[] head = parts[0].trim().split("\\s+", 4);
        Player p = player(head[1]);
        ItemStack item = new ItemStack(Material.valueOf(head[2].toUpperCase()), 1);
        ItemMeta meta = item.getItemMeta();
        if (head.length > 3) {
            meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', head[3]));
        }
        List<String> lore = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        for (int i = 1; i < parts.length; i++) {
            (parts[i].startsWith("nbt:") ? tags : lore).add(ChatColor.translateAlternateColorCodes('&', parts[i]));
        }
        if (!lore.isEmpty()) {
            meta.setLore(lore);
        }
        item.setItemMeta(meta);
        NBTItem nbt = new NBTItem(item);
        for (String tag : tags) {
            String[] keyValue = tag.substring(4).split("=", 2);
            if (keyValue[1].matches("-?\\d+")) {
                nbt.setInteger(keyValue[0], Integer.parseInt(keyValue[1]));
            } else {
                nbt.setString(keyValue[0], keyValue[1]);
            }
        }
        int slot = p.getInventory().firstEmpty();
        if (p.getInventory().addItem(nbt.getItem()).isEmpty()) {
            server.log("gave " + p.getName() + " " + nbt.getItem() + " in slot " + slot);
        } else {
            server.log(p.getName() + "'s inventory is full");
        }
    }

    /**
     * A click that is not cancelled swaps the slot with the cursor, or with hotbar slot n for
     * number key n, unless the click closed or changed the view.
     */
    private void click(Player p, boolean own, int slot, int key) {
        InventoryView view = p.getOpenInventory();
        Inventory inv = own ? p.getInventory() : view.getTopInventory();
        if (fire(new InventoryClickEvent(view, inv, slot, key < 0 ? ClickType.LEFT : ClickType.NUMBER_KEY, key))
                && p.getOpenInventory() == view) {
            ItemStack clicked = inv.getItem(slot);
            // A left click always swaps here, while a Bukkit server stacks a cursor item onto a
            // slot holding the same kind of item.
            if (key < 0) {
                inv.setItem(slot, p.getItemOnCursor());
                p.setItemOnCursor(clicked);
            } else {
                inv.setItem(slot, p.getInventory().getItem(key));
                p.getInventory().setItem(key, clicked);
            }
        }
    }

    private void drop(Player p, int slot) {
        ItemStack stack = p.getInventory().getItem(slot);
        if (stack == null) {
            server.log("slot " + slot + " of " + p.getName() + "'s inventory is empty");
        } else if (fire(new PlayerDropItemEvent(p, new Item(stack)))) {
            p.getInventory().setItem(slot, null);
            p.getWorld().dropItem(p.getLocation(), stack);
        }
    }

    private void show(Player p) {
        server.log(p.getName() + " at " + p.getLocation() + ", open: " + p.getOpenInventory().getTitle());
        show(p.getOpenInventory().getTopInventory());
        server.log("own inventory, held slot " + p.getHeldItemSlot() + ":");
        show(p.getInventory());
        if (p.getItemOnCursor() != null) {
            server.log("cursor: " + p.getItemOnCursor());
        }
    }

    /**
     * Runs of equal stacks in neighbouring slots are shown once.
     */
    private void show(Inventory inv) {
        for (int slot = 0, last; slot < inv.getSize(); slot = last + 1) {
            for (last = slot; last + 1 < inv.getSize() && Objects.equals(inv.getItem(last + 1), inv.getItem(slot)); last++) {
            }
            if (inv.getItem(slot) != null) {
                server.log("  " + slot + (last > slot ? "-" + last : "") + ": " + inv.getItem(slot));
            }
        }
    }
}
