/*
 * Enables the plug-in: it publishes config.yml through Files.cfg, wires the sbmenu, reforge and cm
 * commands and every listener, looks up a Vault economy, registers the placeholder expansion and
 * starts an update check. Each online player, and later each joining player, gets a PClass entry
 * in PClass.playerStats, which other code reads by UUID. Ops who join get their own update check.
 * createStar builds the menu star item on demand.
 */
package gk.specialitems;

import gk.specialitems.api.MenuListeners;
import gk.specialitems.api.ReforgeMenu;
import gk.specialitems.api.SkyblockMenu;
import gk.specialitems.api.UpdateChecker;
import gk.specialitems.customitems.CustomMaterialInv;
import gk.specialitems.listener.EntityDeath;
import gk.specialitems.listener.ItemLoreChecker;
import gk.specialitems.listener.PetEXPGain;
import gk.specialitems.listener.SBMenu;
import gk.specialitems.listener.SignListener;
import gk.specialitems.placeholderapi.PlaceholderRegister;
import gk.specialitems.reforgeUtils.ReforgeUse;

import java.util.Arrays;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class SpecialItems extends JavaPlugin implements Listener {

    private static Economy econ;

    @Override
    public void onEnable() {
        // The default config must be written before getConfig so that Files.cfg holds its values,
        // because later steps read Files.cfg.
        saveDefaultConfig();
        Files.cfg = getConfig();

        // One instance serves as both the cm executor and a listener, so both roles share whatever
        // state it holds.
        CustomMaterialInv customMaterialInv = new CustomMaterialInv();
        getCommand("sbmenu").setExecutor(new SkyblockMenu());
        getCommand("reforge").setExecutor(new ReforgeMenu());
        getCommand("cm").setExecutor(customMaterialInv);

        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(this, this);
        pm.registerEvents(new MenuListeners(), this);
        pm.registerEvents(new SBMenu(), this);
        pm.registerEvents(new SignListener(this), this);
        pm.registerEvents(new ReforgeUse(this), this);
        pm.registerEvents(customMaterialInv, this);
        pm.registerEvents(new ItemLoreChecker(), this);
        pm.registerEvents(new PetEXPGain(), this);
        pm.registerEvents(new EntityDeath(), this);

        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        // Without a registered Economy provider, econ stays null and getEconomy returns null.
        if (rsp != null) {
            econ = rsp.getProvider();
        }
        new PlaceholderRegister().register();

        // Players already online at enable, as after a reload, fire no join event here, so they
        // get their entries now.
        for (Player p : getServer().getOnlinePlayers()) {
            PClass.playerStats.put(p.getUniqueId(), new PClass(p));
        }
        new UpdateChecker(this, Files.cfg.getInt("resource_id"));
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // put replaces any entry left from an earlier session for the same UUID.
        PClass.playerStats.put(p.getUniqueId(), new PClass(p));
        if (p.isOp()) {
            new UpdateChecker(this, Files.cfg.getInt("resource_id"), p);
        }
    }

    public static Economy getEconomy() {
        return econ;
    }

    /**
     * The SkyBlock Menu star that MenuListeners keeps in hotbar slot 8.
     */
    public static ItemStack createStar() {
        // Builds a fresh item on each call, so stars compare equal by type and meta but are never
        // the same object.
        ItemStack star = new ItemStack(Material.NETHER_STAR, 1);
        ItemMeta starMeta = star.getItemMeta();
        starMeta.setDisplayName("§aSkyBlock Menu §7(Right Click)");
        starMeta.setLore(Arrays.asList(
                "§7View all of your SkyBlock",
                "§7progress, including your Skills,",
                "§7Collections, Recipes, and more!",
                "",
                "§eClick to open!"
        ));
        star.setItemMeta(starMeta);
        return star;
    }
}
