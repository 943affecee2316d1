/*
 * Sets the chat line prefix for players in the configured world, or in every world when the
 * "world" setting is "all_worlds". The prefix comes from the player's rank format with job, name
 * and level filled in and colors applied. The constructor stores the plugin in a static field, so
 * it must run before either static getFormat is called.
 */
package me.atm.main;

import me.atm.jobs.Meth;
import me.atm.ranks.Methods;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatHandler implements Listener {
	
	private static Main plugin;
	
	public ChatHandler(Main plugin) {
		ChatHandler.plugin = plugin;
	}
	
	@EventHandler
	public void chatEvent(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		String message = e.getMessage();
		// A player in another world keeps the default chat format unless the setting is exactly
		// "all_worlds".
		if (p.getWorld().getName().equals(plugin.config.getString("world")) || plugin.config.getString("world").equals("all_worlds")) {
			// The message stays an argument of the format, so a % in it is not read as one.
			e.setFormat(getFormat(p) + " %2$s");
		}
	}

	/**
	 * Looks up the rank stored under the player's name in the data file, then builds the prefix
	 * the same way as the two-argument overload.
	 */
	public static String getFormat(Player p) {
		String rank = plugin.data.getString(p.getName() + ".rank");
		String format = plugin.ranks.getString("rank." + rank + ".format");
		format = format.replaceAll("%baan%", Meth.getJobChat(p));
		format = format.replaceAll("%speler%", p.getName());
		format = format.replaceAll("%level%", Methods.getLevel(p) + "");
		format = Methods.color(format);
		return format;
	}
	/**
	 * Uses the given rank instead of the stored one, so a prefix can be built for any rank key.
	 */
	public static String getFormat(Player p, String rank) {
		String format = plugin.ranks.getString("rank." + rank + ".format");
		format = format.replaceAll("%baan%", Meth.getJobChat(p));
		format = format.replaceAll("%speler%", p.getName());
		format = format.replaceAll("%level%", Methods.getLevel(p) + "");
		format = Methods.color(format);
		return format;
	}
}
