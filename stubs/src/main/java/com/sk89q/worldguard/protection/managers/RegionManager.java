// Stand-in for WorldGuard, written from this plug-in's calls: not the real one.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.storage.StorageException;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;

/** The regions of one world. */
public class RegionManager {

	private final WorldGuardPlugin plugin;
	private final Map<String, ProtectedRegion> regions = new LinkedHashMap<>();

	public RegionManager(WorldGuardPlugin plugin) {
		this.plugin = plugin;
	}

	public void addRegion(ProtectedRegion region) {
		regions.put(region.getId(), region);
	}

	public Map<String, ProtectedRegion> getRegions() {
		return regions;
	}

	public ApplicableRegionSet getApplicableRegions(Location location) {
		Set<ProtectedRegion> found = new LinkedHashSet<>();
		for (ProtectedRegion region : regions.values()) {
			if (region.contains(location)) {
				found.add(region);
			}
		}
		return new ApplicableRegionSet(found);
	}

	/**
	 * This writes the regions of every world through the plugin, whereas WorldGuard's saveChanges
	 * stores only this manager's world.
	 */
	public void saveChanges() throws StorageException {
		plugin.save();
	}
}
