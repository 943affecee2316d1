/*
 * Handles the /job and /baan commands. The first argument selects create, add, remove or a
 * permission change, and each is allowed by its own permission node or by atm.*. Job membership
 * goes through the Meth helpers. The permission subcommands check the Jobs list in the baan store
 * directly, change the job's permissions through Methods, and then reload permissions for every
 * online player through the PermissionsManager singleton. Replies are read from the shared
 * messages store that Atm's setLanguage fills.
 */
package me.atm.commands;

import me.atm.jobs.Meth;
import me.atm.main.Main;
import me.atm.permissions.PermissionsManager;
import me.atm.ranks.Methods;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Jobs implements CommandExecutor{

	
	/**
	 * Static and shared in the same way as in Atm: it is set by the constructor and read by
	 * onCommand.
	 */
	private static Main pl;
	public Jobs(Main plugin) {
		pl = plugin;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("job") || cmd.getName().equalsIgnoreCase("baan")) {
			// The help reads l1 to l4 and then l6, which matches the keys that setLanguage writes;
			// there is no l5.
			if(args.length == 0 || args[0].equalsIgnoreCase("help")) {
				sender.sendMessage(color(pl.messages.getString("help.job.l1")));
				sender.sendMessage(color(pl.messages.getString("help.job.l2")));
				sender.sendMessage(color(pl.messages.getString("help.job.l3")));
				sender.sendMessage(color(pl.messages.getString("help.job.l4")));
				sender.sendMessage(color(pl.messages.getString("help.job.l6")));
			} else if(args[0].equalsIgnoreCase("create")) {
				if(sender.hasPermission("atm.job.create") || sender.hasPermission("atm.*")) {
					if(args.length == 2) {
						if(!Meth.jobListed(args[1])) {
							Meth.createJob(args[1]);
							sender.sendMessage(color(pl.messages.getString("jobCreated")));
						} else {
							sender.sendMessage(color(pl.messages.getString("jobExist")));
						}
					} else {
						sender.sendMessage(color(pl.messages.getString("wrongUsage")) + " /job create <job>");
					}
				} else {
					sender.sendMessage(color(pl.messages.getString("noPerms")));
				}
			} else if(args[0].equalsIgnoreCase("add")) {
				if(sender.hasPermission("atm.job.add") || sender.hasPermission("atm.*")) {
					if(args.length == 3) {
						// The job is checked before the player is added, and a false result from
						// addPlayer gets the same jobNotExist reply, so both failures look alike
						// to the sender.
						if(Meth.jobListed(args[2])) {
							if(Meth.addPlayer(args[1], args[2])) {
								sender.sendMessage(color(pl.messages.getString("playerToJob")));
							} else {
								sender.sendMessage(color(pl.messages.getString("jobNotExist")));
							}
						} else {
							sender.sendMessage(color(pl.messages.getString("jobNotExist")));
						}
					} else {
						sender.sendMessage(color(pl.messages.getString("wrongUsage")) + " /job add <player> <job>");
					}
				}else {
					sender.sendMessage(color(pl.messages.getString("noPerms")));
				}
			} else if(args[0].equalsIgnoreCase("remove")) {
				if(sender.hasPermission("atm.job.remove") || sender.hasPermission("atm.*")) {
					if(args.length == 2) {
						// The noJob reply is sent no matter what happens in removePlayer, because
						// its result is not checked.
						Meth.removePlayer(args[1]);
						sender.sendMessage(color(pl.messages.getString("noJob")));
					} else {
						sender.sendMessage(color(pl.messages.getString("wrongUsage")) + " /job remove <player>");
					}
				} else {
					sender.sendMessage(color(pl.messages.getString("noPerms")));
				}
			} else if(args[0].equalsIgnoreCase("addPermission")) {
				if((sender.hasPermission("atm.job.addpermission") || (sender.hasPermission("atm.*")))) {
					if(args.length == 3) {
						// Existence is an exact match with String.equals against the Jobs list in
						// the baan store, so letter case must match.
						if (!pl.baan.getStringList("Jobs").contains(args[1])) {
							sender.sendMessage((Methods.color(pl.messages.getString("jobNotExist"))) + " ");
						} else {
							Methods.addJobPermission(args[1], args[2]);
							sender.sendMessage("The job " + args[1] + " now has the permission: " + args[2]);
							// Permissions are reloaded for everyone online so the change applies
							// without relogging.
							for (Player player : Bukkit.getOnlinePlayers()) {
								PermissionsManager.getInstance().loadPermissions(player);
							}
							// Returning here gives the same result as falling through, since true
							// is also returned at the end.
							return true;
						} 
					} else {
						sender.sendMessage((Methods.color(pl.messages.getString("wrongUsage"))) + " /job addPermission <rank> <permission>");
					} 
				}else {
					sender.sendMessage(Methods.color((pl.messages.getString("noPerms"))));
				}
			} else if(args[0].equalsIgnoreCase("removePermission")) {
				if(sender.hasPermission("atm.job.removepermission") || (sender.hasPermission("atm.*"))) {
					if(args.length == 3) {
						if (!pl.baan.getStringList("Jobs").contains(args[1])) {
							sender.sendMessage((Methods.color(pl.messages.getString("jobNotExist"))) + " ");
						} else {
							Methods.removeJobPermission(args[1], args[2]);
							sender.sendMessage("The job " + args[1] + " now doesnt have the permission: " + args[2] + " anymore.");
							// As in addPermission, everyone online gets his permissions reloaded.
							for (Player player : Bukkit.getOnlinePlayers()) {
								PermissionsManager.getInstance().loadPermissions(player);
							}
							return true;
						} 
					} else {
						sender.sendMessage((Methods.color(pl.messages.getString("wrongUsage"))) + " /job removePermission <rank> <permission>");
					} 
				}else {
					sender.sendMessage(Methods.color((pl.messages.getString("noPerms"))));
				}
			}

		}

		return true;
	}

	/**
	 * Turns & colour codes into the § sign, then turns a doubled §§ back into &. So "&4Hi" becomes
	 * "§4Hi" and "&&" gives a literal "&". Neither pattern has a regex metacharacter, so
	 * replaceAll acts as a plain replacement. A null string, as getString returns for a missing
	 * message key, throws a NullPointerException.
	 */
	public static String color(String s){
		s = s.replaceAll("&", "§");
		s = s.replaceAll("§§", "&");
		return s;
	}
}
