// Stand-in for the Bukkit server API, written from this plug-in's calls: not the real one.
package org.bukkit;

public enum Material {
	AIR, BARRIER, DIAMOND_BLOCK, EMERALD_BLOCK, ENDER_CHEST, GOLD_BLOCK, GOLD_INGOT, GOLD_NUGGET, IRON_BLOCK,
	STAINED_GLASS_PANE, STICK, STONE
}
