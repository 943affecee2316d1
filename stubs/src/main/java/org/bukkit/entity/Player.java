// Stand-in for the Bukkit server API, written from this plug-in's calls: not the real one.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

/** An online player: what he gets is printed on the server's console. */
public class Player extends OfflinePlayer implements CommandSender, InventoryHolder {

	private Location location;
	private final PlayerInventory inventory = new PlayerInventory(this);
	private final List<PermissionAttachment> attachments = new ArrayList<>();
	private InventoryView open;
	private Scoreboard scoreboard;
	private final boolean playedBefore;

	public Player(String name, Location location) {
		super(name);
		this.location = location;
		this.playedBefore = super.hasPlayedBefore();
	}

	/** As on a real server: false all through a player's first session. */
	@Override
	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location to) {
		location = to;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + getName() + "] " + message);
	}

	public boolean isOp() {
		return Bukkit.getServer().isOp(getName());
	}

	/** A value set on an attachment wins, the latest attachment first; else operators hold it. */
	public boolean hasPermission(String permission) {
		for (int i = attachments.size() - 1; i >= 0; i--) {
			Boolean value = attachments.get(i).getPermissions().get(permission.toLowerCase());
			if (value != null) {
				return value;
			}
		}
		return isOp();
	}

	public PermissionAttachment addAttachment(Plugin plugin) {
		PermissionAttachment attachment = new PermissionAttachment();
		attachments.add(attachment);
		return attachment;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void updateInventory() {
	}

	public InventoryView openInventory(Inventory top) {
		open = new InventoryView(this, top);
		Bukkit.getServer().print("[" + getName() + " opens] " + top.describe());
		return open;
	}

	/** The open menu, or a view of no menu when none is open. */
	public InventoryView getOpenInventory() {
		return open != null ? open : new InventoryView(this, null);
	}

	public void closeInventory() {
		if (open != null) {
			Bukkit.getServer().print("[" + getName() + " closes] " + open.getTopInventory().getName());
		}
		open = null;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}
}
