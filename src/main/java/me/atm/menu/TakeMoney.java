/*
 * Turns clicks in the configured menu inventory into deposits of ore items for money.
 * onInventoryClick matches the stripped inventory title against the menu's MenuName, cancels the
 * click, reads six worth values and picks a material by slot. takeMoneyMore or takeMoneyOne then
 * removes the items, passes the total to Main.addMoney and returns it for the deposit message.
 * After each deposit the menu is reopened with Menu.openGUI1, and sb.scoreboard runs for every
 * click that passes the item check.
 */
package me.atm.menu;

import me.atm.main.Main;
import me.atm.ranks.Methods;
import me.atm.scoreboard.sb;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class TakeMoney implements Listener {

	/**
	 * Static, so the helpers share the plugin's menu and messages configs; each new TakeMoney
	 * overwrites it.
	 */
	private static Main pl;

	public TakeMoney(Main plugin) {
		pl = plugin;
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if (!ChatColor.stripColor(e.getInventory().getName()).equalsIgnoreCase(pl.menu.getString("MenuName"))){
			return;
		} else {
			// Cancelled before any other check, so no click in the menu moves items, even on slots
			// that then return early.
			e.setCancelled(true);
			// Empty slots and items without meta end here, before the worth lookups and the
			// sb.scoreboard call.
			if(e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR || !e.getCurrentItem().hasItemMeta()){
				return;
			} else {
				// Worths are read again on every click, so config changes apply at once; a missing
				// key gives 0 and the deposit then pays 0.
				int dw = pl.menu.getInt("Worth.diamond");
				int ew = pl.menu.getInt("Worth.emerald");
				int iw = pl.menu.getInt("Worth.iron");
				int gbw = pl.menu.getInt("Worth.goldBlock");
				int gw = pl.menu.getInt("Worth.goldIngot");
				int gnw = pl.menu.getInt("Worth.goldNugget");
				// Slots 37 to 42 each deposit one material: a shift-click takes every stack, a
				// plain click takes one item. Other slots deposit nothing but still reach
				// sb.scoreboard.
				switch(e.getSlot()){
				case 37:
					if(e.isShiftClick()){
						int m = takeMoneyMore(dw, p, new ItemStack(Material.DIAMOND_BLOCK));
						p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));
					} else {
						int m = takeMoneyOne(dw, p, new ItemStack(Material.DIAMOND_BLOCK));
						p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));
					}
					Menu.openGUI1(p);
					break;
				case 38:
					if(e.isShiftClick()) {
						int m = takeMoneyMore(ew, p, new ItemStack(Material.EMERALD_BLOCK));
						p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));
					} else {
						int m = takeMoneyOne(ew, p, new ItemStack(Material.EMERALD_BLOCK));
						p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));
					}
					Menu.openGUI1(p);
					break;
				case 39:
					if(e.isShiftClick()){
						int m = takeMoneyMore(iw, p, new ItemStack(Material.IRON_BLOCK));
						p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));
					} else {
						int m = takeMoneyOne(iw, p, new ItemStack(Material.IRON_BLOCK));
						p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));
					}
					Menu.openGUI1(p);
					break;
				case 40:
					if(e.isShiftClick()){
						int m = takeMoneyMore(gbw, p, new ItemStack(Material.GOLD_BLOCK));
						p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));
					} else {
						int m = takeMoneyOne(gbw, p, new ItemStack(Material.GOLD_BLOCK));
						p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));
					}
					Menu.openGUI1(p);
					break;
				case 41:
					if(e.isShiftClick()){
						int m = takeMoneyMore(gw, p, new ItemStack(Material.GOLD_INGOT));
						p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));
					} else {
						int m = takeMoneyOne(gw, p, new ItemStack(Material.GOLD_INGOT));
						p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));
					}
					Menu.openGUI1(p);
					break;
				case 42:
					if(e.isShiftClick()){
						int m = takeMoneyMore(gnw, p, new ItemStack(Material.GOLD_NUGGET));
						p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));
					} else {
						int m = takeMoneyOne(gnw, p, new ItemStack(Material.GOLD_NUGGET));
						p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));
					}
					Menu.openGUI1(p);
					break;
				// Slot 43 deposits all six materials in full and reports the sum, e.g. 2 diamond
				// blocks at worth 100 plus 5 nuggets at worth 1 give 205.
				case 43:
					int dia = takeMoneyMore(dw, p, new ItemStack(Material.DIAMOND_BLOCK));
					int emerald = takeMoneyMore(ew, p, new ItemStack(Material.EMERALD_BLOCK));
					int iron = takeMoneyMore(iw, p, new ItemStack(Material.IRON_BLOCK));
					int gblock = takeMoneyMore(gbw, p, new ItemStack(Material.GOLD_BLOCK));
					int g = takeMoneyMore(gw, p, new ItemStack(Material.GOLD_INGOT));
					int gnugget = takeMoneyMore(gnw, p, new ItemStack(Material.GOLD_NUGGET));
					int m = dia + emerald + iron + gblock + g + gnugget;
					p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));
					Menu.openGUI1(p);
					break;
				}
			}
		}
		sb.scoreboard(p);
	}
	
	/**
	 * Removes every stack of the given type and credits amount times cost for each: stacks of 64
	 * and 10 at cost 50 give 64*50 + 10*50 = 3700. Totals are int, so very large worths wrap
	 * around. With no matching stack it still calls Main.addMoney with 0.
	 */
	public int takeMoneyMore(int cost, Player p, ItemStack stack){
		int total = 0;
		for(ItemStack item : p.getInventory().getContents()){
			if(item == null){
				continue;
			}
			if(item.getType() == stack.getType()){
				p.getInventory().remove(item);
				total += (item.getAmount() * cost);
			}
		}
		Main.addMoney(p, total);
		return total;
	}
	
	/**
	 * Takes one item from the first matching stack and credits cost once, or 0 when none is found.
	 */
	public int takeMoneyOne(int cost, Player p, ItemStack stack){
		int total = 0;
		for(ItemStack item : p.getInventory().getContents()){
			if(item == null){
				continue;
			}
			if(item.getType() == stack.getType()){
				// A stack of one is removed whole and a larger stack shrinks by one; the break
				// stops after the first match, so only one item is taken.
				if(item.getAmount() == 1){
				p.getInventory().removeItem(item);
				total = cost;
				break;
				} else {
					item.setAmount(item.getAmount() - 1);
					total = cost;
					break;
				}
				
			}
		}
		Main.addMoney(p, total);
		return total;
	}
	
}
