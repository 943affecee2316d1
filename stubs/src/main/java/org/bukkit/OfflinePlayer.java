// Stand-in for the Bukkit server API, written from this plug-in's calls: not the real one.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** A player known by name; the UUID is the offline-mode one made from the name. */
public class OfflinePlayer {

	private final String name;
	private final UUID id;

	public OfflinePlayer(String name) {
		this(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
	}

	public OfflinePlayer(String name, UUID id) {
		this.name = name;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return id;
	}

	/** True once the player has joined this server, as his player data file tells. */
	public boolean hasPlayedBefore() {
		return Bukkit.getServer().getPlayerData(id).exists();
	}

	public boolean isOnline() {
		return Bukkit.getServer().getPlayer(name) != null;
	}
}
