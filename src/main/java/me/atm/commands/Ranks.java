/*
 * Handles the /rank and /ranks commands, which only players may use, and dispatches on the first
 * argument to the help, create, add, remove, info, addPermission and removePermission subcommands.
 * Each subcommand checks its own permission node or atm.*, then the argument count, and most then
 * check that the rank appears in the "Ranks" list of pl.ranks. Text comes from pl.messages and is
 * coloured with Methods.color. Rank changes go through the static Methods helpers, and permission
 * edits reload the permissions of every online player through PermissionsManager.
 */
package me.atm.commands;

import java.util.List;

import me.atm.main.ChatHandler;
import me.atm.main.Main;
import me.atm.permissions.PermissionsManager;
import me.atm.ranks.Methods;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Ranks implements CommandExecutor {

	/**
	 * Static, so it holds whichever plugin instance was passed to the most recent constructor;
	 * every branch reads its ranks, data, config and messages through it.
	 */
	private static Main pl;

	public Ranks(Main plugin) {
		pl = plugin;
	}

	@Override

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		// Matches the command whether it was registered under "rank" or "ranks", ignoring case.
		if (cmd.getName().equalsIgnoreCase("rank") || cmd.getName().equalsIgnoreCase("ranks")) {

			if (sender instanceof Player) {

				Player p = (Player) sender;

				// No arguments or "help" prints the help block; note that key l8 is sent between
				// l5 and l6.
				if (args.length == 0 || args[0].equalsIgnoreCase("help")) {
					sender.sendMessage(Methods.color(pl.messages.getString("help.rank.l1")));
					sender.sendMessage(Methods.color(pl.messages.getString("help.rank.l2")));
					sender.sendMessage(Methods.color(pl.messages.getString("help.rank.l3")));
					sender.sendMessage(Methods.color(pl.messages.getString("help.rank.l4")));
					sender.sendMessage(Methods.color(pl.messages.getString("help.rank.l5")));
					sender.sendMessage(Methods.color(pl.messages.getString("help.rank.l8")));
					sender.sendMessage(Methods.color(pl.messages.getString("help.rank.l6")));
					sender.sendMessage(Methods.color(pl.messages.getString("help.rank.l7")));
				} else {

					if (args[0].equalsIgnoreCase("create")) {

						if (sender.hasPermission("atm.rank.create") || sender.hasPermission("atm.*")) {

							if (args.length == 2) {

								// List.contains uses equals, so the check is case-sensitive:
								// "Admin" and "admin" count as different ranks.
								if (!pl.ranks.getStringList("Ranks").contains(args[1])) {
									Methods.createRank(args[1]);
									sender.sendMessage(Methods.color(pl.messages.getString("rankCreated")));
								} else {
									sender.sendMessage(Methods.color(pl.messages.getString("rankExist")));
								}

							} else {
								// Only the message from the messages file is coloured; the
								// appended usage text is sent as plain text.
								sender.sendMessage(Methods.color(pl.messages.getString("wrongUsage")) + " /rank create <rank>");
							}

						} else {
							sender.sendMessage(Methods.color(pl.messages.getString("noPerms")));
						}

					} else if (args[0].equalsIgnoreCase("add")) {

						if (sender.hasPermission("atm.rank.add") || sender.hasPermission("atm.*")) {

							if (args.length == 3) {

								if (pl.ranks.getStringList("Ranks").contains(args[2])) {
									// Here args[1] is the player name and args[2] the rank, so
									// only the rank is checked against the list.
									Methods.rankPlayer(args[1], args[2]);
									sender.sendMessage(
											Methods.color(pl.messages.getString("playerRanked")) + " ");
								} else {
									sender.sendMessage(
											Methods.color(pl.messages.getString("rankNotExist")) + " ");
								}

							} else {
								sender.sendMessage(Methods.color(pl.messages.getString("wrongUsage")) + " /rank add <player> <rank>");
							}

						} else {
							sender.sendMessage(Methods.color(pl.messages.getString("noPerms")));
						}

					} else if (args[0].equalsIgnoreCase("remove")) {

						if (sender.hasPermission("atm.rank.remove") || sender.hasPermission("atm.*")) {

							if (args.length == 2) {
								// Resets the player's rank to the configured default_rank instead
								// of deleting the entry, then writes the data file to disk.
								pl.data.set(args[1] + ".rank", pl.config.getString("default_rank"));
								pl.saveData();
							} else {
								sender.sendMessage(Methods.color(pl.messages.getString("wrongUsage")) + " /rank remove <player>");
							}

						} else {
							sender.sendMessage(Methods.color(pl.messages.getString("noPerms")));
						}

					} else if (args[0].equalsIgnoreCase("info")) {

						if (sender.hasPermission("atm.rank.info") || sender.hasPermission("atm.*")) {

							if (args.length == 2) {

								if (pl.ranks.getStringList("Ranks").contains(args[1])) {

									sender.sendMessage(ChatColor.YELLOW + "=_=_=_=_=_=_=_=" + ChatColor.RED + args[1] + ChatColor.YELLOW + "=_=_=_=_=_=_=_=");
									// The chat format is built for the sender p with the named
									// rank, so it shows how that rank would render for the sender.
									sender.sendMessage(ChatColor.YELLOW + "Chat: " + ChatHandler.getFormat(p, args[1]));

									List<String> permissions = Methods.getPermissions(args[1]);

									// An entry that is exactly one space prints as a yellow
									// "Permissions:" header; every other entry prints as a red " -
									// " bullet.
									for (String w : permissions) {
										if (w.equalsIgnoreCase(" ")) {
											sender.sendMessage(w.replaceAll(" ", ChatColor.YELLOW + "Permissions:"));
										} else {
											sender.sendMessage(ChatColor.RED + " - " + w);
										}
									}
									return true;

								} else {

									sender.sendMessage(Methods.color(pl.messages.getString("rankNotExist")) + " ");

								}

							} else {
								sender.sendMessage(Methods.color(pl.messages.getString("wrongUsage")) + " /rank info <rank>");
							}

						} else {
							sender.sendMessage(Methods.color(pl.messages.getString("noPerms")));
						}

					} else if (args[0].equalsIgnoreCase("addPermission")) {
						if (sender.hasPermission("atm.rank.addpermission") || sender.hasPermission("atm.*")) {

							if (args.length == 3) {

								if (pl.ranks.getStringList("Ranks").contains(args[1])) {

									Methods.addRankPermission(args[1], args[2]);
									sender.sendMessage("The rank " + args[1] + " now has the permission: " + args[2]);

									// Writes both the job and rank files before the reload, so the
									// new permission is on disk when loadPermissions runs.
									pl.saveBaan();
									pl.saveRank();

									// Reloading every online player makes the change apply without
									// a relog.
									for (Player player : Bukkit.getOnlinePlayers()) {
										PermissionsManager.getInstance().loadPermissions(player);
									}

									return true;

								} else {

									sender.sendMessage(Methods.color(pl.messages.getString("rankNotExist")) + " ");

								}

							} else {
								sender.sendMessage(Methods.color(pl.messages.getString("wrongUsage")) + " /rank addPermission <rank> <permission>");
							}

						} else {
							sender.sendMessage(Methods.color(pl.messages.getString("noPerms")));
						}
					} else if (args[0].equalsIgnoreCase("removePermission")) {
						if (sender.hasPermission("atm.rank.removepermission") || sender.hasPermission("atm.*")) {

							if (args.length == 3) {

								if (pl.ranks.getStringList("Ranks").contains(args[1])) {

									Methods.removeRankPermission(args[1], args[2]);
									sender.sendMessage("The rank " + args[1] + " now doesnt have the permission: " + args[2] + " anymore.");

									// Same reload as addPermission, so the removal takes effect
									// for players already online.
									for (Player player : Bukkit.getOnlinePlayers()) {
										PermissionsManager.getInstance().loadPermissions(player);
									}

									return true;

								} else {

									sender.sendMessage(Methods.color(pl.messages.getString("rankNotExist")) + " ");

								}

							} else {
								sender.sendMessage(Methods.color(pl.messages.getString("wrongUsage")) + " /rank removePermission <rank> <permission>");
							}

						} else {
							sender.sendMessage(Methods.color(pl.messages.getString("noPerms")));
						}
					}
				}

			} else {
				// Console and command blocks reach this branch, and none of the subcommands run
				// for them.
				sender.sendMessage("Only players can use this");
			}

		}

		// Every path returns true, so Bukkit never prints the usage line from plugin.yml on its
		// own.
		return true;

	}

}
