// Stand-in for the Bukkit server API, written from this plug-in's calls: not the real one.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;

/** 36 slots; slot 0 is the item in hand. */
public class PlayerInventory extends Inventory {

	public PlayerInventory(Player player) {
		super(player, 36, player.getName() + "'s inventory");
	}

	public ItemStack getItemInHand() {
		return getItem(0) != null ? getItem(0) : new ItemStack(Material.AIR);
	}
}
