// Stand-in for the Bukkit server API, written from this plug-in's calls: not the real one.
package org.bukkit;

public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
