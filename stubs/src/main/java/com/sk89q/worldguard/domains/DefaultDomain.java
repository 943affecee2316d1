// Stand-in for WorldGuard, written from this plug-in's calls: not the real one.
package com.sk89q.worldguard.domains;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;

/** Players by UUID. */
public class DefaultDomain {

	private final Set<UUID> ids = new LinkedHashSet<>();

	public void addPlayer(UUID id) {
		ids.add(id);
	}

	public void removePlayer(UUID id) {
		ids.remove(id);
	}

	public Set<UUID> getUniqueIds() {
		return new LinkedHashSet<>(ids);
	}

	public List<String> getPlayerNames() {
		List<String> names = new ArrayList<>();
		for (UUID id : ids) {
			names.add(Bukkit.getOfflinePlayer(id).getName());
		}
		return names;
	}
}
