/*
 * Static helpers over the plugin's configuration sections: player rank and level in pl.data, rank
 * definitions and their permission lists in pl.ranks, job permission lists in pl.baan, and text in
 * pl.messages. Every method reads the static pl, so a Methods instance must be built first. Each
 * mutating method reads a list, changes it, writes it back to the same path, then saves the
 * matching file.
 */
package me.atm.ranks;

import java.util.ArrayList;
import java.util.List;

import me.atm.main.Main;

import org.bukkit.entity.Player;

public class Methods {
	
	/**
	 * Set only by the constructor; until then any static call fails with a NullPointerException on
	 * pl.
	 */
	private static Main pl;
	
	public Methods(Main plugin) {
		pl = plugin;
	}
	
	public static String getRank(Player p) {
		// A player with no rank entry yields "ERROR" through color's null branch.
		return color(pl.data.getString(p.getName() + ".rank"));
	}
	
	public static int getLevel(Player p) {
		return pl.data.getInt(p.getName() + ".level");
	}
	
	public static boolean hasRank(Player p, String rank) {
		// The stored rank is coloured before comparing, so rank must use § codes: a stored
		// "&4Admin" matches only "§4Admin".
		if(getRank(p).equals(rank)) {
			return true;
		}
		else {
			return false;
		}
	}

	public static void createRank(String rank) {
		List<String> ranks = pl.ranks.getStringList("Ranks");
		pl.ranks.set("rank." + rank + ".format", "&3[%level%] &4[" + rank + "] %baan% &f%speler%:");
		// No duplicate check, so creating the same rank twice lists it twice under Ranks.
		ranks.add(rank);
		pl.ranks.set("Ranks", ranks);
		// A blank entry so the permissions list is written out for the new rank
		List<String> permissions = pl.ranks.getStringList("rank." + rank + ".permissions");
		permissions.add(" ");
		pl.ranks.set("rank." + rank + ".permissions", permissions);
		pl.saveRank();
	}
	
	public static void rankPlayer(String p, String rank) {
		pl.data.set(p + ".rank", rank);
		pl.saveData();
	}
	
	public static ArrayList<String> getPermissions(String rank) {
		ArrayList<String> permissions = new ArrayList<>();
		for(String permission : pl.ranks.getStringList("rank." + rank + ".permissions")) {
			permissions.add(permission);
		}
		return permissions;
	}
	
	public static void addRankPermission(String rank, String permission) {
		List<String> permissions = pl.ranks.getStringList("rank." + rank + ".permissions");
		permissions.add(permission);
		pl.ranks.set("rank." + rank + ".permissions", permissions);
		pl.saveRank();
	}
	
	public static void removeRankPermission(String rank, String permission) {
		List<String> permissions = pl.ranks.getStringList("rank." + rank + ".permissions");
		// Removes only the first equal entry; an absent permission leaves the list unchanged but
		// it is still saved.
		permissions.remove(permission);
		pl.ranks.set("rank." + rank + ".permissions", permissions);
		pl.saveRank();
	}
	
	public static void addDefaultRankPermission(String rank, String permission) {
		List<String> permissions = pl.ranks.getStringList("rank." + rank + ".permissions");
		permissions.add(permission);
		// addDefault fills the defaults, not the value, so a list already set at this path still
		// wins when read.
		pl.ranks.addDefault("rank." + rank + ".permissions", permissions);
		pl.saveRank();	
	}

	public static void addJobPermission(String job, String permission) {
		List<String> permissions = pl.baan.getStringList(job + ".permissions");
		permissions.add(permission);
		pl.baan.set(job + ".permissions", permissions);
		pl.saveBaan();
	}
	
	public static void removeJobPermission(String job, String permission) {
		List<String> permissions = pl.baan.getStringList(job + ".permissions");
		permissions.remove(permission);
		pl.baan.set(job + ".permissions", permissions);
		pl.saveBaan();
	}
	
	public static void addDefaultJobPermission(String job, String permission) {
		List<String> permissions = pl.baan.getStringList(job + ".permissions");
		permissions.add(permission);
		pl.baan.addDefault(job + ".permissions", permissions);
		pl.saveBaan();	
	}
	
	// Turns & colour codes into § codes; a doubled && stays a literal &
	public static String color(String s) {
		if(s != null){
			// Traced: "&4A&&B" becomes "§4A§§B", then "§4A&B".
			s = s.replaceAll("&", "§");
			s = s.replaceAll("§§", "&");
			return s;
		}
		return "ERROR";
	}
	
	public static String getMessage(String s) {
		return color(pl.messages.getString(s));
	}
	
	public static boolean worldGuardEnabled() {
		// getPlugin finds any loaded plugin by name, so this is true even if it is loaded but
		// disabled.
		if(pl.getServer().getPluginManager().getPlugin("WorldGuard") != null) {
			return true;
		}
		return false;
	}
}
