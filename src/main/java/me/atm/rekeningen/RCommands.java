/*
 * Handles the rekening/rek player command. The first argument picks a subcommand (create, delete,
 * add, remove, open, rename, leave/verlaat). Each branch checks account membership through the
 * static RMethods helpers before handing work to them, and sends a configured message for each
 * refusal. With no argument or an unknown one it prints the nine help lines, and console senders
 * are refused.
 */
package me.atm.rekeningen;

import me.atm.ranks.Methods;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RCommands implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		// Both command names arrive here, so the name is compared either way; any other command
		// falls through to return true with no output.
		if(cmd.getName().equalsIgnoreCase("rekening") || cmd.getName().equalsIgnoreCase("rek")){
			if(sender instanceof Player){
				Player p = (Player) sender;
				// No subcommand shows the help message keys help.rek.l1 to l9, the same lines the
				// unknown-subcommand branch prints.
				if(args.length == 0){
					sender.sendMessage(Methods.color(Methods.getMessage("help.rek.l1")));
					sender.sendMessage(Methods.color(Methods.getMessage("help.rek.l2")));
					sender.sendMessage(Methods.color(Methods.getMessage("help.rek.l3")));
					sender.sendMessage(Methods.color(Methods.getMessage("help.rek.l4")));
					sender.sendMessage(Methods.color(Methods.getMessage("help.rek.l5")));
					sender.sendMessage(Methods.color(Methods.getMessage("help.rek.l6")));
					sender.sendMessage(Methods.color(Methods.getMessage("help.rek.l7")));
					sender.sendMessage(Methods.color(Methods.getMessage("help.rek.l8")));
					sender.sendMessage(Methods.color(Methods.getMessage("help.rek.l9")));
					// usage
				}else{
					// create does its own checks for an existing or shared account and for the
					// cost, so no guard is needed here.
					if(args[0].equalsIgnoreCase("create")){
						RMethods.create(p);
					}else if(args[0].equalsIgnoreCase("delete")){
						// Only an owner may delete, and delete itself only opens the confirmation
						// menu.
						if(RMethods.HasOwnRek(p.getName())){
							RMethods.delete(p);
						}else{
							p.sendMessage(Methods.getMessage("rek.geenRekening"));
						}
					}else if(args[0].equalsIgnoreCase("add")){
						if(args.length == 2){
							if(RMethods.HasOwnRek(p.getName())){
								// Player names become part of config paths such as "p.<name>", and
								// a dot is the path separator in Bukkit configuration, so such a
								// name is refused as wrong usage.
								if(args[1].indexOf('.') >= 0){
									p.sendMessage(Methods.getMessage("wrongUsage") + " /rek add <speler>");
								}else if(RMethods.hasRek(args[1])){
									p.sendMessage(Methods.getMessage("rek.alMede"));
								}else{
									// The new member is filed under the sender's account number,
									// e.g. a sender in r4 makes "p.<name>" equal 4.
									RMethods.addPlayerRek(RMethods.getPlayerRekNumber(p.getName()), args[1]);
									
									p.sendMessage(Methods.getMessage("rek.toegevoegd").replace("%p%", args[1]));
								}
							}else{
								p.sendMessage(Methods.getMessage("rek.geenRekening"));
							}
						}else{
							p.sendMessage(Methods.getMessage("wrongUsage") + " /rek add <speler>");
						}
					}else if(args[0].equalsIgnoreCase("remove")){
						if(args.length == 2){
							if(RMethods.HasOwnRek(p.getName())){
								// Only players listed in the users of the sender's own account are
								// removed; otherwise no message is sent.
								if(RMethods.zitInBedrijf(RMethods.getPlayerRekNumber(p.getName()), args[1])){
									RMethods.removePlayerRek(args[1]);
									p.sendMessage(Methods.getMessage("rek.weggehaald").replace("%p%", args[1]));
								}
							}else{
								p.sendMessage(Methods.getMessage("rek.geenRekening"));
							}
						}else{
							p.sendMessage(Methods.getMessage("wrongUsage") + " /rek remove <speler>");
						}
					}else if(args[0].equalsIgnoreCase("open")){
						// Unlike most subcommands, open accepts co-owners as well as owners.
						if(RMethods.hasRek(p.getName())){
							Open.openGUI1(p);
						}else{
							p.sendMessage(Methods.getMessage("rek.geenRekening"));
						}
					}else if(args[0].equalsIgnoreCase("rename")){
						if(args.length == 2){
							if(RMethods.HasOwnRek(p.getName())){
								RMethods.rename(RMethods.getPlayerRekNumber(p.getName()), args[1]);
								p.sendMessage(Methods.getMessage("rek.rename").replace("%naam%", args[1]));
							}else{
								p.sendMessage(Methods.getMessage("rek.geenRekening"));
							}
						}else{
							p.sendMessage(Methods.getMessage("wrongUsage") + " /rek rename <Naam>");
						}
						
					}else if(args[0].equalsIgnoreCase("leave") || args[0].equalsIgnoreCase("verlaat")){
						// Owners get rek.heeftEigen; any other player, including one with no
						// account, is shown the leave confirmation.
						if(!RMethods.HasOwnRek(p.getName())){
							RMethods.zeker(p, "menu.zekerverlaat");
						}else{
							p.sendMessage(Methods.getMessage("rek.heeftEigen"));
						}
					}else{
						sender.sendMessage(Methods.color(Methods.getMessage("help.rek.l1")));
						sender.sendMessage(Methods.color(Methods.getMessage("help.rek.l2")));
						sender.sendMessage(Methods.color(Methods.getMessage("help.rek.l3")));
						sender.sendMessage(Methods.color(Methods.getMessage("help.rek.l4")));
						sender.sendMessage(Methods.color(Methods.getMessage("help.rek.l5")));
						sender.sendMessage(Methods.color(Methods.getMessage("help.rek.l6")));
						sender.sendMessage(Methods.color(Methods.getMessage("help.rek.l7")));
						sender.sendMessage(Methods.color(Methods.getMessage("help.rek.l8")));
						sender.sendMessage(Methods.color(Methods.getMessage("help.rek.l9")));
					}
				}
			}else{
				sender.sendMessage("Only players can use this command.");
			}
		}
		
		// Returning true on every path stops Bukkit from printing the plugin.yml usage text.
		return true;
	}
	
}
