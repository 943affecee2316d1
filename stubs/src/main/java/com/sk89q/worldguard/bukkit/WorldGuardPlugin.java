// Stand-in for WorldGuard, written from this plug-in's calls: not the real one.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.domains.DefaultDomain;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.managers.storage.StorageException;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Cuboid regions per world, kept in regions.yml in its data folder:
 * world name, then region id, then min and max [x, y, z], owners and members by player name.
 */
public class WorldGuardPlugin extends JavaPlugin {

	private final Map<String, RegionManager> managers = new LinkedHashMap<>();

	@Override
	@SuppressWarnings("unchecked")
	public void onEnable() {
		// Regions are read from one regions.yml keyed by world; WorldGuard keeps a regions file
		// for each world under its worlds folder.
		File file = new File(getDataFolder(), "regions.yml");
		if (!file.exists()) {
			return;
		}
		try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			Map<Object, Map<Object, Map<String, Object>>> worlds = new Yaml().load(in);
			if (worlds == null) {
				return;
			}
			worlds.forEach((world, regions) -> regions.forEach((id, region) -> getRegionManager(String.valueOf(world))
					.addRegion(new ProtectedRegion(String.valueOf(id), (List<Number>) region.get("min"),
							(List<Number>) region.get("max"), domain(region.get("owners")), domain(region.get("members"))))));
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + file, e);
		}
	}

	public RegionManager getRegionManager(World world) {
		return getRegionManager(world.getName());
	}

	private RegionManager getRegionManager(String world) {
		// Any world asked for gets an empty manager, so this never gives null, unlike WorldGuard,
		// which gives null where region support is off.
		return managers.computeIfAbsent(world, name -> new RegionManager(this));
	}

	/** Writes every world's regions back to regions.yml. */
	public void save() throws StorageException {
		YamlConfiguration file = new YamlConfiguration();
		managers.forEach((world, manager) -> {
			for (ProtectedRegion region : manager.getRegions().values()) {
				String path = world + "." + region.getId() + ".";
				file.set(path + "min", region.getMin());
				file.set(path + "max", region.getMax());
				file.set(path + "owners", region.getOwners().getPlayerNames());
				file.set(path + "members", region.getMembers().getPlayerNames());
			}
		});
		try {
			file.save(new File(getDataFolder(), "regions.yml"));
		} catch (IOException e) {
			throw new StorageException("Cannot write the regions", e);
		}
	}

	private static DefaultDomain domain(Object names) {
		DefaultDomain domain = new DefaultDomain();
		if (names instanceof List) {
			for (Object name : (List<?>) names) {
				domain.addPlayer(org.bukkit.Bukkit.getOfflinePlayer(String.valueOf(name)).getUniqueId());
			}
		}
		return domain;
	}
}
