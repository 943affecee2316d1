// Stand-in for the Bukkit server API, written from this plug-in's calls: not the real one.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A click on a slot of the menu that a player has open. */
public class InventoryClickEvent extends Event {

	private final InventoryView view;
	private final int slot;
	private final boolean shift;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, int slot, boolean shift) {
		this.view = view;
		this.slot = slot;
		this.shift = shift;
	}

	public Player getWhoClicked() {
		return view.getPlayer();
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public ItemStack getCurrentItem() {
		return view.getTopInventory().getItem(slot);
	}

	public int getSlot() {
		return slot;
	}

	public boolean isShiftClick() {
		return shift;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
