/*
 * Static helpers for jobs: job definitions live in pl.baan (the "Jobs" name list plus per-job
 * chat, salaris and permissions keys), and each player's job lives in pl.data under "<name>.baan".
 * The constructor must run before any static method, because pl is null until it does. Every write
 * saves its file at once.
 */
package me.atm.jobs;

import java.util.ArrayList;
import java.util.List;

import me.atm.main.Main;

import org.bukkit.entity.Player;

public class Meth {

	private static Main pl;

	public Meth(Main plugin) {
		pl = plugin;
	}

	public static String getJob(Player p) {

		// Bukkit's getString returns null when the player has no job entry.
		return pl.data.getString(p.getName() + ".baan");

	}

	public static String getJobChat(Player p) {

		// If getJob returns null, the key becomes "null.chat".
		return pl.baan.getString(getJob(p) + ".chat");

	}

	public static void createJob(String job) {

		List<String> jobs = pl.baan.getStringList("Jobs");
		jobs.add(job);
		pl.baan.set("Jobs", jobs);

		// Job "Miner" gets the chat prefix "&8[&7Miner&8]" and a starting salary of 500.
		pl.baan.set(job + ".chat", "&8[&7" + job + "&8]");
		pl.baan.set(job + ".salaris", 500);

		pl.saveBaan();

	}

	/**
	 * Returns false and writes nothing when the job is not listed; otherwise it stores the job and
	 * saves.
	 */
	public static boolean addPlayer(String p, String job) {

		if (jobListed(job)) {
			pl.data.set(p + ".baan", job);
			pl.saveData();
			return true;
		} else {

			return false;

		}

	}

	public static void removePlayer(String p) {
		// Resets the player to the configured default_job instead of removing the key.
		pl.data.set(p + ".baan", pl.config.getString("default_job"));
		pl.saveData();
	}
	public static boolean jobListed(String job) {

		if (pl.baan.getStringList("Jobs").contains(job)) {
			return true;
		} else {
			return false;

		}

	}

	public static ArrayList<String> getPermissions(String job) {

		ArrayList<String> permissions = new ArrayList<>();
		// getStringList yields an empty list when the key is missing, so a job with no permissions
		// returns an empty ArrayList.
		List<String> perm = pl.baan.getStringList(job + ".permissions");

		for (String permission : perm) {
			permissions.add(permission);
		}

		return permissions;

	}

}
