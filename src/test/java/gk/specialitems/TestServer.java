/*
 * Builds a plugins folder holding the plug-in's shipped config.yml plus test overrides, starts a
 * StandInServer that prints to an in-memory buffer, and lets a test run console lines and read
 * back the printed text. The constructor reads the buffer once for the start-up text, and each run
 * clears it first. Helpers reach an online player's open top inventory and data file by name.
 */
package gk.specialitems;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import standin.StandInServer;

/**
 * Starts the stand-in server with the plug-in in a fresh plugins/ folder and runs console lines.
 */
public class TestServer {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    public final StandInServer standIn;
    /**
     * Text printed while the server was being built, kept here because run clears the buffer.
     */
    public final String enableOutput;

    public TestServer() throws Exception {
        this("");
    }

    /**
     * Config lines given here are added to the end of the shipped config.yml, and replace those
     * of the same key at the top level.
     */
    public TestServer(String extraConfig) throws Exception {
        if (new File("plugins").exists()) {
            try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
                // Reverse order puts each path after its children, so files are deleted before
                // their folders; File.delete fails on a folder that is not empty.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Files.createDirectories(Path.of("plugins/SpecialItems"));
        try (InputStream config = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            String text = new String(config.readAllBytes(), StandardCharsets.UTF_8);
            for (String line : extraConfig.split("\n")) {
                // Only a top-level key with its value on the same line is swapped: with "limit:
                // 5", the shipped "limit: ..." line is dropped and the new line is appended;
                // nested or list lines are only appended.
                if (line.matches("\\w+: .*")) {
                    text = text.replaceAll("(?m)^" + line.split(":")[0] + ": .*\n", "");
                }
            }
            Files.writeString(Path.of("plugins/SpecialItems/config.yml"), text + extraConfig);
        }
        standIn = new StandInServer(new PrintStream(out, true, StandardCharsets.UTF_8));
        enableOutput = out.toString(StandardCharsets.UTF_8);
    }

    /**
     * What the server printed while it ran the lines.
     */
    public String run(String... lines) {
        out.reset();
        for (String line : lines) {
            standIn.run(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * Gives null for a name that is not online, so top, dataFile and data then throw
     * NullPointerException.
     */
    public Player player(String name) {
        return standIn.getServer().getPlayer(name);
    }

    public Inventory top(String name) {
        return player(name).getOpenInventory().getTopInventory();
    }

    public File dataFile(String name) {
        return new File("plugins/SpecialItems/playerData/" + player(name).getUniqueId() + "/data.yml");
    }

    public void data(String name, String yaml) throws IOException {
        dataFile(name).getParentFile().mkdirs();
        Files.writeString(dataFile(name).toPath(), yaml);
    }
}
