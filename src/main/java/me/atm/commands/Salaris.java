/*
 * Handles the /salaris and /salary commands for any sender, with no player check. With "setAmount"
 * it stores a listed job's salary in pl.baan, and with "setTime" it stores salaryTime in
 * pl.config. Each setting is saved to its file right away. No arguments, "help" or an unknown
 * subcommand all print the same four help lines.
 */
package me.atm.commands;

import me.atm.jobs.Meth;
import me.atm.main.Main;
import me.atm.ranks.Methods;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Salaris implements CommandExecutor {

	/**
	 * Static and set by the constructor; every branch reads messages, baan and config through it.
	 */
	private static Main pl;

	public Salaris(Main plugin) {
		pl = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		if (cmd.getName().equalsIgnoreCase("salaris") || cmd.getName().equalsIgnoreCase("salary")) {

			if (args.length == 0 || args[0].equalsIgnoreCase("help")) {

				sender.sendMessage(Methods.color(pl.messages.getString("help.salaris.l1")));
				sender.sendMessage(Methods.color(pl.messages.getString("help.salaris.l2")));
				sender.sendMessage(Methods.color(pl.messages.getString("help.salaris.l3")));
				sender.sendMessage(Methods.color(pl.messages.getString("help.salaris.l4")));

			} else {

				if (args[0].equalsIgnoreCase("setAmount")) {

					if (sender.hasPermission("atm.salaris.amount") || sender.hasPermission("atm.*")) {

						// The regex allows an optional minus sign and 1 to 9 digits, so parseInt
						// cannot overflow: the largest value, 999999999, is below 2147483647.
						// Input such as "1234567890" gets the usage message, and negative amounts
						// pass.
						if (args.length == 3 && args[2].matches("-?\\d{1,9}")) {

							// The job name must match an entry in the "Jobs" list exactly,
							// including case.
							if (Meth.jobListed(args[1])) {

								int salaris = Integer.parseInt(args[2]);
								// Stored under "<job>.salaris", so "/salaris setAmount Miner 750"
								// sets Miner.salaris to 750.
								pl.baan.set(args[1] + ".salaris", salaris);
								sender.sendMessage(Methods.color(pl.messages.getString("salaryChanged")));
								pl.saveBaan();
							} else {
								sender.sendMessage(Methods.color(pl.messages.getString("jobNotExist")));
							}

						} else {
							sender.sendMessage(
									Methods.color(pl.messages.getString("wrongUsage")) + " /salaris setAmount <baan> <salaris>");
						}

					} else {
						sender.sendMessage(Methods.color(pl.messages.getString("noPerms")));
					}

				} else if (args[0].equalsIgnoreCase("setTime")) {

					if (sender.hasPermission("atm.salaris.time") || sender.hasPermission("atm.*")) {

						// The same 1 to 9 digit check keeps the minute count within int range
						// before it is parsed.
						if (args.length == 2 && args[1].matches("-?\\d{1,9}")) {

							pl.config.set("salaryTime", Integer.parseInt(args[1]));
							sender.sendMessage(Methods.color(pl.messages.getString("salaryTimeChanged")));
							pl.saveConfigf();

						} else {
							sender.sendMessage(
									Methods.color(pl.messages.getString("wrongUsage")) + " /salaris setTime <tijd in minuten>");
						}

					}

				} else {
					// Any unrecognised subcommand falls back to the help text.
					sender.sendMessage(Methods.color(pl.messages.getString("help.salaris.l1")));
					sender.sendMessage(Methods.color(pl.messages.getString("help.salaris.l2")));
					sender.sendMessage(Methods.color(pl.messages.getString("help.salaris.l3")));
					sender.sendMessage(Methods.color(pl.messages.getString("help.salaris.l4")));
				}

			}

		}

		return true;
	}

}
