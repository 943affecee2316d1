/*
 * Handles /plot and /plotinfo for the player standing in a WorldGuard plot. Both commands show
 * plot info through sendPlotInfo. /plot add and /plot remove first check that a region covers the
 * player's location and that the player owns it, then change its member list and save the region
 * manager. Any other /plot arguments print the usage text.
 */
package me.atm.plots;

import com.sk89q.worldguard.domains.DefaultDomain;
import com.sk89q.worldguard.protection.managers.storage.StorageException;

import me.atm.ranks.Methods;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PlotCommand implements CommandExecutor {

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and other non-player senders are refused, since every subcommand needs the
		// sender's location.
		if(!(sender instanceof Player)){
            sender.sendMessage("Alleen spelers kunnen dit commando uitvoeren!");
            return true;
        }
        Player p = (Player) sender;
        
        if(cmd.getName().equalsIgnoreCase("plot")){
        	if(args.length == 1 && args[0].equalsIgnoreCase("info")){
        		sendPlotInfo(p);
        	} else if(args.length == 2 && args[0].equalsIgnoreCase("add")){
        		if(WorldGuardUtil.plotExists(p.getLocation())){
            		if(WorldGuardUtil.isCellOwner(p.getLocation(), p)){
            			// A player who never joined is not added, and no message is sent.
            			if(Bukkit.getOfflinePlayer(args[1]).hasPlayedBefore() || Bukkit.getOfflinePlayer(args[1]).isOnline()){
            				// The region is looked up again for each step; getRegion gives the
            				// first region at the location, the same one isCellOwner checked.
            				DefaultDomain members = WorldGuardUtil.getRegion(p.getLocation()).getMembers();
            				members.addPlayer(Bukkit.getOfflinePlayer(args[1]).getUniqueId());
            				WorldGuardUtil.getRegion(p.getLocation()).setMembers(members);
            				try {
								// Saves the world's regions so the member change is written to
								// storage; a StorageException is only printed and the success
								// message is still sent.
								WorldGuardUtil.getWorldGuard().getRegionManager(p.getWorld()).saveChanges();
							} catch (StorageException e) {
								e.printStackTrace();
							}
            				sender.sendMessage(Methods.color(Methods.getMessage("plot.add").replace("%speler%", args[1])));
            			}
            		} else {
            			sender.sendMessage(Methods.color(Methods.getMessage("plot.geenEigenaar")));
            		}
            	} else {
            		sender.sendMessage(Methods.color(Methods.getMessage("plot.nietInPlot")));
            	}
        	} else if(args.length == 2 && args[0].equalsIgnoreCase("remove")){
        		if(WorldGuardUtil.plotExists(p.getLocation())){
            		if(WorldGuardUtil.isCellOwner(p.getLocation(), p)){
            			// Unlike add, remove does not require the named player to have joined
            			// before.
            			if(Bukkit.getOfflinePlayer(args[1]) != null){
            				DefaultDomain members = WorldGuardUtil.getRegion(p.getLocation()).getMembers();
            				members.removePlayer(Bukkit.getOfflinePlayer(args[1]).getUniqueId());
            				WorldGuardUtil.getRegion(p.getLocation()).setMembers(members);
            				try {
								WorldGuardUtil.getWorldGuard().getRegionManager(p.getWorld()).saveChanges();
							} catch (StorageException e) {
								e.printStackTrace();
							}
            				sender.sendMessage(Methods.color(Methods.getMessage("plot.remove").replace("%speler%", args[1])));
            			}
            		} else {
            			sender.sendMessage(Methods.color(Methods.getMessage("plot.geenEigenaar")));
            		}
            	} else {
            		sender.sendMessage(Methods.color(Methods.getMessage("plot.nietInPlot")));
            	}
        	} else {
        		// Wrong argument counts and unknown subcommands end here, including add or remove
        		// without a name.
        		sender.sendMessage("Plot commando's:\n" + "/plot info - zie de informatie van een plot "
        				+ "waar je op staat\n" + "/plot add <naam> - voeg iemand toe aan het plot waar je op staat\n"
        				+ "/plot remove <naam> - verwijder iemand van het plot waar je op staat");
        	}
        } else if(cmd.getName().equalsIgnoreCase("plotinfo")){
        	// /plotinfo has no argument check and behaves like /plot info.
        	sendPlotInfo(p);
        }
        return true;
	}
	
	/**
	 * Sends the name, owners and members of the first region at the player's location, each after
	 * its colored message prefix.
	 */
	private void sendPlotInfo(Player p) {
    	if(WorldGuardUtil.plotExists(p.getLocation())){
    		p.sendMessage(Methods.color(Methods.getMessage("plot.naam")) + WorldGuardUtil.getRegionName(p.getLocation()));
    		p.sendMessage(Methods.color(Methods.getMessage("plot.eigenaren")) + WorldGuardUtil.getCellOwners(p.getLocation()));
    		p.sendMessage(Methods.color(Methods.getMessage("plot.mede")) + WorldGuardUtil.getCellMembers(p.getLocation()));
    	} else {
    		p.sendMessage(Methods.color(Methods.getMessage("plot.nietInPlot")));
    	}
    }

}
