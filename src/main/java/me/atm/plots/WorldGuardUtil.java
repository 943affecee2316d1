/*
 * Reads WorldGuard regions at a location for the plot commands. A static block looks up the
 * WorldGuard plugin once, when the class loads. Each method then asks that world's region manager
 * for the regions at the location; all but plotExists use only the first region the iterator
 * yields. WorldGuard must be loaded before this class is first used, since the field otherwise
 * stays null.
 */
package me.atm.plots;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class WorldGuardUtil {
	
	private static WorldGuardPlugin worldGuard;

    static {
        // Get WorldGuard if it is loaded; otherwise the field stays null
        Plugin worldGuardPlugin = Bukkit.getPluginManager().getPlugin("WorldGuard");
        if (worldGuardPlugin != null && worldGuardPlugin instanceof WorldGuardPlugin)
            WorldGuardUtil.worldGuard = (WorldGuardPlugin) worldGuardPlugin;
    }
    
    /**
     * True when at least one region covers the location, whoever owns it.
     */
    public static boolean plotExists(Location plotLoc) {
        if (worldGuard.getRegionManager(plotLoc.getWorld()).getApplicableRegions(plotLoc).getRegions().size() != 0)
            return true;
        else
            return false;
    }
    
    /**
     * Returns the id of the first region, or null when no region covers the location.
     */
    public static String getRegionName(Location plotLoc) {
        if (plotExists(plotLoc)) {
            return worldGuard.getRegionManager(plotLoc.getWorld()).getApplicableRegions(plotLoc).getRegions().iterator().next().getId();
        } else {
            return null;
        }
    }
    
    /**
     * Matches owners by name: each owner UUID is turned into an offline player, and that player's
     * name is compared with the given player's name.
     */
    public static boolean isCellOwner(Location cellMiddle, Player player) {
        for(ProtectedRegion reg : worldGuard.getRegionManager(cellMiddle.getWorld()).getApplicableRegions(cellMiddle).getRegions()){
            for(UUID id : reg.getOwners().getUniqueIds()){
                if(Bukkit.getOfflinePlayer(id).getName().equals(player.getName())){
                    return true;
                }
            }
            // Only the first region counts: the one that getRegion gives, so the plot that plot
            // info shows and that add and remove change.
            break;
        }
        return false;
    }
    
    /**
     * Joins the first region's owner names with spaces, so two owners give "A B"; with no region
     * or no owners it returns "Geen".
     */
    public static String getCellOwners(Location cellMiddle) {
        Iterator<ProtectedRegion> regionsIt = worldGuard.getRegionManager(cellMiddle.getWorld()).getApplicableRegions(cellMiddle).getRegions().iterator();
        if (regionsIt.hasNext()) {
            ProtectedRegion reg = regionsIt.next();
            List<String> players = new ArrayList<>();
            for (UUID id : reg.getOwners().getUniqueIds()) {
                players.add(Bukkit.getOfflinePlayer(id).getName());
            }
            if(players.size() == 0){
            	return "Geen";
            }
            return StringUtils.join(players, " ");
        }
        return "Geen";
    }
    
    /**
     * Same as getCellOwners, but for the first region's members.
     */
    public static String getCellMembers(Location cellMiddle) {
        Iterator<ProtectedRegion> regionsIt = worldGuard.getRegionManager(cellMiddle.getWorld()).getApplicableRegions(cellMiddle).getRegions().iterator();
        if (regionsIt.hasNext()) {
            ProtectedRegion reg = regionsIt.next();
            List<String> players = new ArrayList<>();
            for (UUID id : reg.getMembers().getUniqueIds()) {
            	players.add(Bukkit.getOfflinePlayer(id).getName());
            }
            if(players.size() == 0){
            	return "Geen";
            }
            return StringUtils.join(players, " ");
        }
        return "Geen";
    }
    
    /**
     * Returns null when no region covers the location; PlotCommand calls it only after plotExists
     * has passed.
     */
    public static ProtectedRegion getRegion(Location cellMiddle){
    	Iterator<ProtectedRegion> regionsIt = worldGuard.getRegionManager(cellMiddle.getWorld()).getApplicableRegions(cellMiddle).getRegions().iterator();
        if (regionsIt.hasNext()) {
            return regionsIt.next();
        }
        return null;
    }

    /**
     * Used by PlotCommand to reach the region manager when saving.
     */
    public static WorldGuardPlugin getWorldGuard() {
        return worldGuard;
    }

}
