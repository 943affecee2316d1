// Stand-in for the Bukkit server API, written from this plug-in's calls: not the real one.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * A click in the view of the menu that a player has open. The raw slot counts the menu's slots first,
 * then the player's own: his main rows (slots 9 to 35), then his hotbar (slots 0 to 8).
 */
public class InventoryClickEvent extends Event {

	private final InventoryView view;
	private final int rawSlot;
	private final boolean shift;

	public InventoryClickEvent(InventoryView view, int rawSlot, boolean shift) {
		this.view = view;
		this.rawSlot = rawSlot;
		this.shift = shift;
	}

	public Player getWhoClicked() {
		return view.getPlayer();
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public ItemStack getCurrentItem() {
		Inventory clicked = rawSlot < view.getTopInventory().getSize() ? view.getTopInventory() : getWhoClicked().getInventory();
		return clicked.getItem(getSlot());
	}

	/** The slot within the inventory that was clicked, the menu or the player's own. */
	public int getSlot() {
		int own = rawSlot - view.getTopInventory().getSize();
		return own < 0 ? rawSlot : own < 27 ? own + 9 : own - 27;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public boolean isShiftClick() {
		return shift;
	}

	/** The stand-in server moves no items on a click, so there is nothing to cancel. */
	public void setCancelled(boolean cancelled) {
	}
}
