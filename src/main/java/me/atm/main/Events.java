/*
 * Reacts to players joining, right-clicking blocks and clicking in two confirmation menus. On join
 * it registers default rank, job, level and account entries, saves the data files, builds the
 * scoreboard and loads permissions. Right-clicking a block of the configured type in the
 * configured world opens the first menu instead. The click handler tells the confirmation menus
 * apart by their color-stripped titles. Accepting one either clears the player's whole account and
 * removes every user listed on it, or removes only this player from their account. All handlers
 * read the plugin from a static field set by the constructor.
 */
package me.atm.main;

import me.atm.jobs.Meth;
import me.atm.menu.Menu;
import me.atm.permissions.PermissionsManager;
import me.atm.ranks.Methods;
import me.atm.rekeningen.RMethods;
import me.atm.scoreboard.sb;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class Events implements Listener {
	
	private static Main plugin;
	
	public Events(Main plugin) {
		Events.plugin = plugin;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		String pn = p.getName();
		// These are registered as defaults, not set values, so entries a player already has are
		// left unchanged.
		plugin.data.addDefault(pn + ".rank", plugin.config.getString("default_rank"));
		plugin.data.addDefault(pn + ".baan", plugin.config.getString("default_job"));
		plugin.data.addDefault(pn + ".level", 1);
		// A default of -1 for the player's "p." entry is written before any account lookup runs.
		plugin.rek.addDefault("p." + pn, -1);
		Methods.addDefaultRankPermission(Methods.getRank(p), " ");
		Methods.addDefaultJobPermission(Meth.getJob(p), " ");
		plugin.saveData();
		plugin.saveRek();
		plugin.saveBaan();
		plugin.saveRank();
		sb.scoreboard(p);
		PermissionsManager.getInstance().loadPermissions(p);
	}
	
	@EventHandler
	public void interact(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (p.getWorld().getName().equals(plugin.config.getString("world")) || plugin.config.getString("world").equals("all_worlds")) {
				// The block's material name, for example "CHEST", must match the "block" setting
				// exactly, including case.
				if (e.getClickedBlock().getType().toString().equals(plugin.config.getString("block"))) {
					// Cancelling stops the block's normal use, so only the menu opens.
					e.setCancelled(true);
					Menu.openGUI1(p);
				}
			}
		}
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();	
		// Titles are compared without color codes and case-insensitively, so the menu is still
		// recognised when the configured message contains color codes.
		if (ChatColor.stripColor(e.getInventory().getName()).equalsIgnoreCase(ChatColor.stripColor(Methods.color(Methods.getMessage("menu.zekerdelete"))))) {
			// The click is cancelled before any checks, so no item can be taken from the menu,
			// even when the handler returns early.
			e.setCancelled(true);
			if (e.getCurrentItem() == null) return; 
			if (e.getCurrentItem().getType() == Material.AIR || !e.getCurrentItem().hasItemMeta()) return; 
			if (ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()).equalsIgnoreCase(ChatColor.stripColor(Methods.color(Methods.getMessage("menu.ja"))))) {
				// Each write rebuilds the key from the player's account number, for example
				// "rekeningen.r3.name" for account 3.
				plugin.rek.set("rekeningen.r" + (RMethods.getPlayerRekNumber(p.getName()) + ".name"), "");
				plugin.rek.set("rekeningen.r" + (RMethods.getPlayerRekNumber(p.getName()) + ".owner"), "");
				plugin.rek.set("rekeningen.r" + RMethods.getPlayerRekNumber(p.getName()) + ".money", 0);
				plugin.rek.set("rekeningen.r" + RMethods.getPlayerRekNumber(p.getName()) + ".used", false);
				// The users list is read once, when the loop starts, after the other fields are
				// cleared but before any user is removed.
				for (String pn : plugin.rek.getStringList("rekeningen.r" + RMethods.getPlayerRekNumber(p.getName()) + ".users")) {
					RMethods.removePlayerRek(pn);
				}
				plugin.saveRek();
				p.sendMessage(Methods.getMessage("rek.verwijderd"));
			}
			// Any click on an item with meta closes the menu, so declining simply closes it
			// without changes.
			p.getOpenInventory().close();
		} else if (ChatColor.stripColor(e.getInventory().getName()).equalsIgnoreCase(ChatColor.stripColor(Methods.color(Methods.getMessage("menu.zekerverlaat"))))) {
			e.setCancelled(true);
			if (e.getCurrentItem() == null) return; 
			if (e.getCurrentItem().getType() == Material.AIR || !e.getCurrentItem().hasItemMeta()) return; 
			// The expected button text has the account's name filled in for %rekening%.
			if (ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()).equalsIgnoreCase(ChatColor.stripColor(Methods.color(Methods.getMessage("rek.verlaat").replace("%rekening%", RMethods.getRekName(p.getName())))))) {
				RMethods.removePlayerRek(p.getName());
				plugin.saveRek();
				p.sendMessage(Methods.getMessage("rek.verlaten"));
			}
			p.getOpenInventory().close();
		}
	}
	
	
}
