/*
 * Compares the running plugin's version with the one published for a resource ID on the Spigot
 * update endpoint, then reports the result to the console or to one player. Each constructor
 * builds the query URL and runs the whole check at once. broadCastResult or broadCastResultPlayer
 * fetches the published string through getNewVersion, ranks it against the plugin description's
 * version with versionCompare, and turns the -1, 0 or 1 result into a message. Failures end in a
 * console note and are not thrown out of the constructor.
 */
package gk.specialitems.api;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class UpdateChecker {

	private URL checkURL;
	/**
	 * Starts as the local version and is replaced by whatever getNewVersion last read.
	 */
	private String newVersion;
	private JavaPlugin plugin;
	private Player p;

	public UpdateChecker(JavaPlugin plugin, int projectID) {
		this.plugin = plugin;
		this.newVersion = plugin.getDescription().getVersion();
		plugin.getServer().getConsoleSender().sendMessage("Checking for updates");
		try {
			this.checkURL = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + projectID);
			// The fetch runs here on the calling thread, so the constructor blocks until the
			// request answers or fails; network errors land in the catch below.
			try {
				this.broadCastResult();
			} catch (Exception e) {
				plugin.getServer().getConsoleSender().sendMessage("Couldn't check for updates");
			}
		} catch (MalformedURLException e) {
			plugin.getServer().getConsoleSender().sendMessage("Couldn't check for updates");
		}
	}

	public UpdateChecker(JavaPlugin plugin, int projectID, Player p) {
		this.plugin = plugin;
		this.p = p;
		this.newVersion = plugin.getDescription().getVersion();
		plugin.getServer().getConsoleSender().sendMessage("Checking for updates");
		try {
			this.checkURL = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + projectID);
			try {
				this.broadCastResultPlayer(p);
			} catch (Exception e) {
				plugin.getServer().getConsoleSender().sendMessage("Couldn't check for updates");
			}
		} catch (MalformedURLException e) {
			plugin.getServer().getConsoleSender().sendMessage("Couldn't check for updates");
		}
	}

	/**
	 * Takes only the first line of the response as the version. An empty body gives null, which
	 * makes versionCompare throw inside the callers' try block.
	 */
	public String getNewVersion() throws Exception {
		URLConnection con = checkURL.openConnection();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
			newVersion = reader.readLine();
		}
		return newVersion;
	}

	/**
	 * Ranks dotted numeric versions after cutting everything from the first underscore, returning
	 * -1, 0 or 1 for str1 below, equal to or above str2. Equal leading parts are skipped and the
	 * first differing part is compared as an integer, so 1.2.3 against 1.10 compares 2 with 10 and
	 * gives -1. If one list is a prefix of the other, the longer one ranks higher, so 1.2 against
	 * 1.2.0 gives -1. A non-numeric part throws NumberFormatException.
	 */
	public int versionCompare(String str1, String str2) {
		String[] vals1 = str1.split("_")[0].split("\\.");
		String[] vals2 = str2.split("_")[0].split("\\.");
		int i = 0;
		while (i < vals1.length && i < vals2.length && vals1[i].equals(vals2[i])) {
			i++;
		}
		if (i < vals1.length && i < vals2.length) {
			int diff = Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i]));
			return Integer.signum(diff);
		}
		return Integer.signum(vals1.length - vals2.length);
	}

	public void broadCastResult() throws Exception {
		String publishedvers = this.getNewVersion();
		try {
		String pluginvers = plugin.getDescription().getVersion();
		switch (versionCompare(pluginvers, publishedvers)) {

		case -1:
			plugin.getServer().getConsoleSender().sendMessage("Your plugin is NOT updated please update to the last version: "+publishedvers);
			break;
		case 0:
			plugin.getServer().getConsoleSender().sendMessage("You are using the last stable version of the plugin: "+publishedvers);
			break;
		case 1:
			plugin.getServer().getConsoleSender().sendMessage("You have a version which isn't published your version: "+pluginvers+" the published one "+publishedvers);
			break;
		default:
			plugin.getServer().getConsoleSender().sendMessage("Couldn't check for updates");
			break;
		}
		}catch(Exception known) {
			plugin.getServer().getConsoleSender().sendMessage("Couldn't check for updates");
		}
		
	}
	public void broadCastResultPlayer(Player p) throws Exception {
		String publishedvers = this.getNewVersion();
		// Unlike the console variant, the default and parse-failure paths here tell the player
		// nothing.
		try {
		String pluginvers = plugin.getDescription().getVersion();
		switch (versionCompare(pluginvers, publishedvers)) {

		case -1:
			p.sendMessage("Your plugin is NOT updated please update to the last version: "+publishedvers);
			break;
		case 0:
			p.sendMessage("You are using the last stable version of the plugin: "+publishedvers);
			break;
		case 1:
			p.sendMessage("You have a version which isn't published your version: "+pluginvers+" the published one "+publishedvers);
			break;
		default:
			
			break;
		}
		}catch(Exception known) {
			
		}
		
	}
}
