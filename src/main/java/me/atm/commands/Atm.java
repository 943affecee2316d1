/*
 * Handles the /atm and /minetopia commands. The first argument picks a subcommand, each admin
 * subcommand checks its own permission, and then it writes to the config, data or messages store
 * held on the shared Main instance. Replies come from the messages store through Methods.color, so
 * setLanguage changes the text that every other reply and help screen shows. After any subcommand,
 * including help and unknown ones, the config is saved once at the end; that save is what persists
 * the block and all-worlds settings, which are set without a save of their own.
 */
package me.atm.commands;

import me.atm.main.Main;
import me.atm.ranks.Methods;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Atm implements CommandExecutor {
	
	
	/**
	 * Static, so every Atm instance shares the plugin passed to the most recent constructor call;
	 * onCommand reads it and needs it set before any command runs.
	 */
	private static Main pl;
	public Atm(Main plugin) {
		pl = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Both command names reach the same handler; for any other name nothing happens and true
		// is still returned.
		if(cmd.getName().equalsIgnoreCase("atm") || cmd.getName().equalsIgnoreCase("minetopia") ){
			// Checking the length first keeps args[0] from being read on an empty array. The seven
			// lines are help.atm.l1 to l7, which setLanguage writes in full for both languages.
			if(args.length == 0 || args[0].equalsIgnoreCase("help") ){
				sender.sendMessage((Methods.color(pl.messages.getString("help.atm.l1"))));
				sender.sendMessage((Methods.color(pl.messages.getString("help.atm.l2"))));
				sender.sendMessage((Methods.color(pl.messages.getString("help.atm.l3"))));
				sender.sendMessage((Methods.color(pl.messages.getString("help.atm.l4"))));
				sender.sendMessage((Methods.color(pl.messages.getString("help.atm.l5"))));
				sender.sendMessage((Methods.color(pl.messages.getString("help.atm.l6"))));
				sender.sendMessage((Methods.color(pl.messages.getString("help.atm.l7"))));
			} else if (args[0].equalsIgnoreCase("setworld")){
				if(sender.hasPermission("atm.setworld")) {
					// Exactly one world name is needed, and it is stored as typed, with no check
					// here that such a world exists.
					if(args.length == 2) {
						pl.config.set("world", args[1]);
						pl.saveConfigf();
						sender.sendMessage(ChatColor.GREEN + "World set!");
					} else {
						// In both languages wrongUsage ends with a "Use:" prompt, so the correct
						// syntax is appended directly after it.
						sender.sendMessage((Methods.color(pl.messages.getString("wrongUsage"))) + " /atm setWorld <world>");
					} 
				}else {
					sender.sendMessage(Methods.color((pl.messages.getString("noPerms"))));
				}
			} else if(args[0].equalsIgnoreCase("setAtm") || args[0].equalsIgnoreCase("setBlock")) {
				if(sender.hasPermission("atm.setblock")) {
					// Only a player has an item in hand, so the console is refused.
					if (sender instanceof Player) {
						Player p = (Player) sender;
						
						// The material name of the held item becomes the ATM block, for example
						// STONE. This only changes the in-memory config, which the save at the end
						// of onCommand writes out.
						pl.config.set("block", p.getItemInHand().getType().toString());
						sender.sendMessage(ChatColor.GREEN + "The block " + p.getInventory().getItemInHand().getType() + " is now the new ATM block!");
					} else {
						sender.sendMessage(ChatColor.DARK_RED + "You are not a player");
					}
				} else {
					sender.sendMessage((Methods.color(pl.messages.getString("noPerms"))));
				}
			}else if(args[0].equalsIgnoreCase("setAllWorlds")) {
				if(sender.hasPermission("atm.setworld")) {
					// The literal "all_worlds" goes into the same "world" key that setworld fills
					// with a single world name. It is written to disk by the save at the end of
					// onCommand.
					pl.config.set("world", "all_worlds");
					sender.sendMessage(ChatColor.GREEN + "Plugin activated in all worlds");
				} else {
					sender.sendMessage((Methods.color(pl.messages.getString("noPerms"))));
				}
			}else if(args[0].equalsIgnoreCase("setLevel")) {
				if(sender.hasPermission("atm.setlevel")) {
					// The pattern allows an optional minus sign and one to nine digits, so
					// parseInt cannot overflow: the largest accepted value, 999999999, is below
					// Integer.MAX_VALUE (2147483647).
					if(args.length == 3 && args[2].matches("-?\\d{1,9}")) {
						// The level is stored under "<player>.level" using the name exactly as
						// typed. A level that is not a whole number gets the usage text below.
						pl.data.set(args[1] + ".level", Integer.parseInt(args[2]));
						// The data store is saved at once. A successful set sends no reply.
						pl.saveData();
					} else {
						sender.sendMessage((Methods.color(pl.messages.getString("wrongUsage"))) + " /atm setLevel <player> <level>");
					}
					
				} else {
					sender.sendMessage((Methods.color(pl.messages.getString("noPerms"))));
					
				}
			} else if(args[0].equalsIgnoreCase("setLanguage")) {
				if(sender.hasPermission("atm.setlanguage")) {
					// An argument count other than two, or a language other than english or
					// nederlands (case ignored), falls through with no reply and no change.
					if(args.length == 2) {
						// Both language branches write the same set of keys, so switching
						// languages overwrites every message in place instead of leaving a mix of
						// the two.
						if(args[1].equalsIgnoreCase("english")) {
							pl.messages.set("noPerms", "&4You don't have permission!");
							pl.messages.set("wrongUsage", "&4Wrong usage! &aUse: ");
							pl.messages.set("rankExist", "&4This rank already exists!");
							pl.messages.set("jobExist","&4This job already exists!");
							pl.messages.set("salaryChanged", "&2The salary has been modified!");
							pl.messages.set("salaryTimeChanged", "&aThe salaryTime has been changed.");
							pl.messages.set("rankNotExist", "&4This rank does not exist! &2 create a rank with /rank create <rank>");
							pl.messages.set("jobNotExist", "&4This job does not exist! &2 create a job with /job create <job>");
							pl.messages.set("rankCreated", "&aThe rank has been created!");
							pl.messages.set("jobCreated", "&aThe bjob has been created!");
							pl.messages.set("playerRanked", "&aThe player now has a rank.");
							pl.messages.set("playerToJob", "&aThe player now has a job!");
							pl.messages.set("noJob", "&aThe player doesn't have a job anymore!");
							
						// Command Messages
							pl.messages.set("help.rank.l1", "&a============&cMinetopiaATM&a============");
							pl.messages.set("help.rank.l2", "&6/rank create <rank> &7- Create a Rank");
							pl.messages.set("help.rank.l3", "&6/rank delete <rank> &7- Delete a Rank");
							pl.messages.set("help.rank.l4", "&6/rank add <player> <rank> &7- Give a rank to a player.");
							pl.messages.set("help.rank.l5", "&6/rank remove <player> &7- Delete a players' rank");
							pl.messages.set("help.rank.l6", "&6/rank info <rank> &7- See the Rank's info");
							pl.messages.set("help.rank.l7", "&a============&cMinetopiaATM&a============");
							
							pl.messages.set("help.job.l1", "&a============&cMinetopiaATM&a============");
							pl.messages.set("help.job.l2", "&6/job create <job> &7- Create a job");
							pl.messages.set("help.job.l3", "&6/job add <player> <job> &7- Add a player to a ob");
							pl.messages.set("help.job.l4", "&6/job remove <player> &7- Change someone's job");
							// The job help has no l5 key. Jobs reads l1 to l4 and then l6, so this
							// key name must stay l6.
							pl.messages.set("help.job.l6", "&a============&cMinetopiaATM&a============");
							
							pl.messages.set("help.salaris.l1", "&a============&cMinetopiaATM&a============");
							pl.messages.set("help.salaris.l2", "&6/salaris setAmount <baan> <hoeveelheid> &7- Change the job's salary");
							pl.messages.set("help.salaris.l3", "&6/salaris setTime <time in minutes> &7- Set the salaryTime in minutes");
							pl.messages.set("help.salaris.l4", "&a============&cMinetopiaATM&a============");
							
							pl.messages.set("help.atm.l1", "&a============&cMinetopiaATM&a============");
							pl.messages.set("help.atm.l2", "&6/atm setWorld <world> &7- Make the plugin work for 1 world");
							pl.messages.set("help.atm.l3", "&6/atm setAllWorlds &7- Make the plugin work in all worlds");
							pl.messages.set("help.atm.l4", "&6/atm setAtm of /atm setBlock &7- Change the atm block");
							pl.messages.set("help.atm.l5", "&6/atm setLevel <speler> <level> &7- Change a players' level");
							pl.messages.set("help.atm.l6", "&6/atm setLanguage <english / nederlands> &7- Change the language");
							pl.messages.set("help.atm.l7", "&a============&cMinetopiaATM&a============");
							
						// ATM Menu Messages
							pl.messages.set("menu.withdraw", "&2You have withdrawn %amount%!");
							pl.messages.set("menu.deposit", "&2You have deposit %amount%!");
							pl.messages.set("menu.quit", "&4Bye!");
							
							// The messages are saved once, after all keys are set. Later getString
							// calls read the new texts from the same in-memory store.
							pl.saveMessages();
						} else if(args[1].equalsIgnoreCase("nederlands")) {
							pl.messages.set("noPerms", "&4Je hebt geen permissie om dit te doen!");
							pl.messages.set("wrongUsage", "&4Fout commandgebruik! &aGebruik: ");
							pl.messages.set("rankExist", "&4Deze rank bestaat al!");
							pl.messages.set("jobExist","&4Deze baan bestaat al!");
							pl.messages.set("salaryChanged", "&2Het salaris voor deze baan is aangepast!");
							pl.messages.set("salaryTimeChanged", "&aDe tijd van het salaris is veranderd");
							pl.messages.set("rankNotExist", "&4Deze rank bestaat niet! &2 Maak een rank met /rank create <rank>");
							pl.messages.set("jobNotExist", "&4Deze baan bestaat niet! &2 Maak een baan met /baan create <baan>");
							pl.messages.set("rankCreated", "&aDe rank is gemaakt!");
							pl.messages.set("jobCreated", "&aDe baan is gemaakt!");
							pl.messages.set("playerRanked", "&aDe speler is toegevoegd aan de rank");
							pl.messages.set("playerToJob", "&aDe speler heeft nu een baan!");
							pl.messages.set("noJob", "&aDe speler heeft nu geen baan meer!");
							
							
						// Command Messages
							pl.messages.set("help.rank.l1", "&a============&cMinetopiaATM&a============");
							pl.messages.set("help.rank.l2", "&6/rank create <rank> &7- Maak een rank");
							pl.messages.set("help.rank.l3", "&6/rank delete <rank> &7- Verwijder een rank");
							pl.messages.set("help.rank.l4", "&6/rank add <player> <rank> &7- Voeg een speler toe");
							pl.messages.set("help.rank.l5", "&6/rank remove <player> &7- Verwijder iemands rank");
							pl.messages.set("help.rank.l6", "&6/rank info <rank> &7- Zie alle info over een rank");
							pl.messages.set("help.rank.l7", "&a============&cMinetopiaATM&a============");
							
							pl.messages.set("help.job.l1", "&a============&cMinetopiaATM&a============");
							pl.messages.set("help.job.l2", "&6/job create <job> &7- Maak een baan");
							pl.messages.set("help.job.l3", "&6/job add <player> <job> &7- Voeg een speler toe");
							pl.messages.set("help.job.l4", "&6/job remove <player> &7- Verwijder iemands baan");
							pl.messages.set("help.job.l6", "&a============&cMinetopiaATM&a============");
							
							pl.messages.set("help.salaris.l1", "&a============&cMinetopiaATM&a============");
							pl.messages.set("help.salaris.l2", "&6/salaris setAmount <baan> <hoeveelheid> &7- Zet het salaris per baan");
							pl.messages.set("help.salaris.l3", "&6/salaris setTime <time in minutes> &7- Zet de salaristijd in minuten");
							pl.messages.set("help.salaris.l4", "&a============&cMinetopiaATM&a============");
							
							pl.messages.set("help.atm.l1", "&a============&cMinetopiaATM&a============");
							pl.messages.set("help.atm.l2", "&6/atm setWorld <world> &7- Maak de plugin werkend in 1 wereld");
							pl.messages.set("help.atm.l3", "&6/atm setAllWorlds &7- Maak de plugin werkend in alle werelden");
							pl.messages.set("help.atm.l4", "&6/atm setAtm of /atm setBlock &7- Verander de atm");
							pl.messages.set("help.atm.l5", "&6/atm setLevel <speler> <level> &7- Zet iemands level.");
							pl.messages.set("help.atm.l6", "&6/atm setLanguage <english / nederlands> &7- Verander de taal");
							pl.messages.set("help.atm.l7", "&a============&cMinetopiaATM&a============");
							
						// ATM Menu Messages
							pl.messages.set("menu.withdraw", "&2Je hebt %amount% opgenomen!");
							pl.messages.set("menu.deposit", "&2Je hebt %amount% gestort!");
							pl.messages.set("menu.quit", "&4Tot ziens!");
							
							pl.saveMessages();
						}
					}	
				} else {
					sender.sendMessage((Methods.color(pl.messages.getString("noPerms"))));
				}
			}
			// Runs after every branch, including help, denials and unknown subcommands. It is the
			// only save for setAtm and setAllWorlds, so setworld ends up saving twice.
			pl.saveConfigf();
		}
		// Always true, so Bukkit never prints the usage line from the plugin description; every
		// reply is sent by this method instead.
		return true;
	}

}
