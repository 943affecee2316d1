// Stand-in for the Bukkit server API, written from this plug-in's calls: not the real one.
package org.bukkit.inventory;

import java.util.HashMap;

/** Slots of item stacks; the stacks in it are its own objects, so changing one changes it. */
public class Inventory {

	private final InventoryHolder holder;
	private final String title;
	private final ItemStack[] items;

	public Inventory(InventoryHolder holder, int size, String title) {
		this.holder = holder;
		this.title = title;
		this.items = new ItemStack[size];
	}

	public String getName() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public ItemStack getItem(int slot) {
		return slot >= 0 && slot < items.length ? items[slot] : null;
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	public int firstEmpty() {
		for (int i = 0; i < items.length; i++) {
			if (items[i] == null) {
				return i;
			}
		}
		return -1;
	}

	/** Fills stacks of the same kind up to 64, then empty slots; returns what found no room. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int s = 0; s < stacks.length; s++) {
			int amount = stacks[s].getAmount();
			for (int i = 0; i < items.length && amount > 0; i++) {
				if (items[i] != null && items[i].isSimilar(stacks[s]) && items[i].getAmount() < 64) {
					int moved = Math.min(amount, 64 - items[i].getAmount());
					items[i].setAmount(items[i].getAmount() + moved);
					amount -= moved;
				}
			}
			for (int i = firstEmpty(); i >= 0 && amount > 0; i = firstEmpty()) {
				items[i] = stacks[s].clone();
				items[i].setAmount(Math.min(amount, 64));
				amount -= items[i].getAmount();
			}
			if (amount > 0) {
				ItemStack rest = stacks[s].clone();
				rest.setAmount(amount);
				left.put(s, rest);
			}
		}
		return left;
	}

	/** Takes as many items as the stack holds from the stacks of its kind, first slots first; returns what was not found. */
	public HashMap<Integer, ItemStack> removeItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int s = 0; s < stacks.length; s++) {
			int amount = stacks[s].getAmount();
			for (int i = 0; i < items.length && amount > 0; i++) {
				if (items[i] != null && items[i].isSimilar(stacks[s])) {
					int taken = Math.min(amount, items[i].getAmount());
					amount -= taken;
					items[i].setAmount(items[i].getAmount() - taken);
					if (items[i].getAmount() == 0) {
						items[i] = null;
					}
				}
			}
			if (amount > 0) {
				ItemStack rest = stacks[s].clone();
				rest.setAmount(amount);
				left.put(s, rest);
			}
		}
		return left;
	}

	/** Removes every stack equal to the item, amount included. */
	public void remove(ItemStack item) {
		for (int i = 0; i < items.length; i++) {
			if (item.equals(items[i])) {
				items[i] = null;
			}
		}
	}

	/** The title and each filled slot, one a line, for the console. */
	public String describe() {
		StringBuilder text = new StringBuilder(String.valueOf(title));
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				text.append("\n  ").append(i).append(": ").append(items[i]);
			}
		}
		return text.toString();
	}
}
