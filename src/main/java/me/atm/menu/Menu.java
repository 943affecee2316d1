/*
 * Shows a player their balance split into item stacks in a 45-slot chest menu and lets them
 * withdraw those items by clicking. openGUI1 reads the balance through Main.getMoney and splits it
 * greedily by the worths under Worth.* in pl.menu. It then lays the counts out in slots 0 to 5 and
 * fills the lower rows with fixed icons. onInventoryClick recognises the menu by its title and
 * cancels every click while it is open. For slots 0 to 5 it takes that slot's worth from the
 * balance and hands over one matching item, or a run of them on a shift-click, then calls openGUI1
 * again so the counts follow the new balance. Both read the static pl set by the constructor, so a
 * Menu must be constructed before openGUI1 is called.
 */
package me.atm.menu;

import me.atm.main.Main;
import me.atm.ranks.Methods;
import me.atm.scoreboard.sb;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Menu implements Listener
{
	/**
	 * Static so the static openGUI1 can reach the configs; it is null until the constructor runs,
	 * and each later construction replaces it for every caller.
	 */
	private static Main pl;
	
	public Menu(Main plugin)
	{
		pl = plugin;
	}
	
	/**
	 * Builds a fresh inventory on every call, which is why the click handler simply calls it again
	 * after each withdrawal to show the reduced counts.
	 */
	public static void openGUI1(Player p)
	{
		int money = Main.getMoney(p);
		int diamond = 0;
		int emerald = 0;
		int iron = 0;
		int gblock = 0;
		int gold = 0;
		int gnugget = 0;
		// Worths are read on each call, so config changes apply on the next open. A worth of 0 or
		// below is never used, since every branch also requires it above 0.
		int dw = pl.menu.getInt("Worth.diamond");
		int ew = pl.menu.getInt("Worth.emerald");
		int iw = pl.menu.getInt("Worth.iron");
		int gbw = pl.menu.getInt("Worth.goldBlock");
		int gw = pl.menu.getInt("Worth.goldIngot");
		int gnw = pl.menu.getInt("Worth.goldNugget");

		// Split the balance greedily into the largest items first
		while(true)
		{
			 // A balance of exactly -1 returns before any inventory is built, so nothing opens.
			 // Any other negative balance fails every money >= worth test while the worths are
			 // above 0, reaches the final break and shows all six counts as 0.
			 if(money == -1)
			 {
				 return;
			 }
			 // The loop stops when the remainder reaches 0 or no worth above 0 fits in it. With
			 // worths 5000, 1000, 500, 100, 10, 1, a balance of 6720 gives 1 diamond, 1 emerald,
			 // 1 iron, 2 gold blocks and 2 ingots.
			 if(money == 0)
			 {
				 break;
			 }
			 else
			 {
				 if(money >= dw && dw > 0)
				 {
					 diamond++;
					 money = money - dw;
				 }
				 else if(money >= ew && ew > 0)
				 {
					 emerald++;
					 money = money - ew;
				 }
				 else if(money >= iw && iw > 0)
				 {
					 iron++;
					 money = money - iw;
				 }
				 else if(money >= gbw && gbw > 0)
				 {
					 gblock++;
					 money = money - gbw;
				 }
				 else if(money >= gw && gw > 0)
				 {
					 gold++;
					 money = money - gw;
				 }
				 else if(money >= gnw && gnw > 0)
				 {
					 gnugget++;
					 money = money - gnw;
				 }
				 else
				 {
					 break;
				 }
			 }
		}
		
		// Size 45 is five rows of nine. The title is MenuName as read, and onInventoryClick
		// recognises the menu by comparing this text after stripping colour codes.
		Inventory inv = Bukkit.createInventory(null, 45, pl.menu.getString("MenuName"));
		
		// Each amount is the count from the loop above; the display names come from the name.*
		// keys passed through Methods.color.
		ItemStack diamondStack = new ItemStack(Material.DIAMOND_BLOCK, diamond);
		ItemMeta diamondMeta = diamondStack.getItemMeta();
		ItemStack emeraldStack = new ItemStack(Material.EMERALD_BLOCK, emerald);
		ItemMeta emeraldMeta = emeraldStack.getItemMeta();
		ItemStack ironStack = new ItemStack(Material.IRON_BLOCK, iron);
		ItemMeta ironMeta = ironStack.getItemMeta();
		ItemStack goldBlockStack = new ItemStack(Material.GOLD_BLOCK, gblock);
		ItemMeta goldBlockMeta = goldBlockStack.getItemMeta();
		ItemStack goldIngotStack = new ItemStack(Material.GOLD_INGOT, gold);
		ItemMeta goldIngotMeta = goldIngotStack.getItemMeta();
		ItemStack goldNuggetStack = new ItemStack(Material.GOLD_NUGGET, gnugget);
		ItemMeta goldNuggetMeta = goldNuggetStack.getItemMeta();
		

		diamondMeta.setDisplayName(Methods.color(pl.menu.getString("name.diamond")));
		diamondStack.setItemMeta(diamondMeta);
		emeraldMeta.setDisplayName(Methods.color(pl.menu.getString("name.emerald")));
		emeraldStack.setItemMeta(emeraldMeta);
		ironMeta.setDisplayName(Methods.color(pl.menu.getString("name.iron")));
		ironStack.setItemMeta(ironMeta);
		goldBlockMeta.setDisplayName(Methods.color(pl.menu.getString("name.goldBlock")));
		goldBlockStack.setItemMeta(goldBlockMeta);
		goldIngotMeta.setDisplayName(Methods.color(pl.menu.getString("name.goldIngot")));
		goldIngotStack.setItemMeta(goldIngotMeta);
		goldNuggetMeta.setDisplayName(Methods.color(pl.menu.getString("name.goldNugget")));
		goldNuggetStack.setItemMeta(goldNuggetMeta);
		
		inv.setItem(0, diamondStack);
		inv.setItem(1, emeraldStack);
		inv.setItem(2, ironStack);
		inv.setItem(3, goldBlockStack);
		inv.setItem(4, goldIngotStack);
		inv.setItem(5, goldNuggetStack);
		
		
		// A second set of single items with the same names labels the bottom row. Clicks on them
		// fall to the default branch of the click handler and never withdraw anything.
		ItemStack diamondIcon = new ItemStack(Material.DIAMOND_BLOCK);
		ItemMeta diamondIconMeta = diamondIcon.getItemMeta();
		ItemStack emeraldIcon = new ItemStack(Material.EMERALD_BLOCK);
		ItemMeta emeraldIconMeta = emeraldIcon.getItemMeta();
		ItemStack ironIcon = new ItemStack(Material.IRON_BLOCK);
		ItemMeta ironIconMeta = ironIcon.getItemMeta();
		ItemStack goldBlockIcon = new ItemStack(Material.GOLD_BLOCK);
		ItemMeta goldBlockIconMeta = goldBlockIcon.getItemMeta();
		ItemStack goldIngotIcon = new ItemStack(Material.GOLD_INGOT);
		ItemMeta goldIngotIconMeta = goldIngotIcon.getItemMeta();
		ItemStack goldNuggetIcon = new ItemStack(Material.GOLD_NUGGET);
		ItemMeta goldNuggetIconMeta = goldNuggetIcon.getItemMeta();
		ItemStack glassPane = new ItemStack(Material.STAINED_GLASS_PANE);
		ItemMeta glassMeta = glassPane.getItemMeta();
		ItemStack barrier = new ItemStack(Material.BARRIER);
		ItemMeta barrierMeta = barrier.getItemMeta();
		ItemStack stickItem = new ItemStack(Material.STICK);
		ItemMeta stickMeta = stickItem.getItemMeta();
		

		diamondIconMeta.setDisplayName(Methods.color(pl.menu.getString("name.diamond")));
		diamondIcon.setItemMeta(diamondIconMeta);
		emeraldIconMeta.setDisplayName(Methods.color(pl.menu.getString("name.emerald")));
		emeraldIcon.setItemMeta(emeraldIconMeta);
		ironIconMeta.setDisplayName(Methods.color(pl.menu.getString("name.iron")));
		ironIcon.setItemMeta(ironIconMeta);
		goldBlockIconMeta.setDisplayName(Methods.color(pl.menu.getString("name.goldBlock")));
		goldBlockIcon.setItemMeta(goldBlockIconMeta);
		goldIngotIconMeta.setDisplayName(Methods.color(pl.menu.getString("name.goldIngot")));
		goldIngotIcon.setItemMeta(goldIngotIconMeta);
		goldNuggetIconMeta.setDisplayName(Methods.color(pl.menu.getString("name.goldNugget")));
		goldNuggetIcon.setItemMeta(goldNuggetIconMeta);
		barrierMeta.setDisplayName(ChatColor.RED + "QUIT");
		barrier.setItemMeta(barrierMeta);
		glassMeta.setDisplayName(ChatColor.GREEN + "Storten");
		glassPane.setItemMeta(glassMeta);
		stickMeta.setDisplayName(ChatColor.WHITE + "§lStort alles");
		stickItem.setItemMeta(stickMeta);
		
		// Slots 27 to 35 fill the fourth row with one glass pane. In the bottom row, barriers at
		// 36 and 44 frame the six item icons at 37 to 42, which keep the order of slots 0 to 5,
		// and the stick sits at 43.
		inv.setItem(27, glassPane);
		inv.setItem(28, glassPane);
		inv.setItem(29, glassPane);
		inv.setItem(30, glassPane);
		inv.setItem(31, glassPane);
		inv.setItem(32, glassPane);
		inv.setItem(33, glassPane);
		inv.setItem(34, glassPane);
		inv.setItem(35, glassPane);
		inv.setItem(36, barrier);
		inv.setItem(37, diamondIcon);
		inv.setItem(38, emeraldIcon);
		inv.setItem(39, ironIcon);
		inv.setItem(40, goldBlockIcon);
		inv.setItem(41, goldIngotIcon);
		inv.setItem(42, goldNuggetIcon);
		inv.setItem(43, stickItem);
		inv.setItem(44, barrier);
		
		
		p.openInventory(inv);
	}
	
    /**
     * Runs for every inventory click on the server, so the title test comes first.
     * event.getInventory() is the top inventory of the view, which here is the menu.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event)
    {
        // The comparison ignores case and any colour codes in the shown title.
        if(!ChatColor.stripColor(event.getInventory().getName()).equalsIgnoreCase(pl.menu.getString("MenuName")))
        {
            return;
        }
        else
        {
	        Player p = (Player) event.getWhoClicked();
	        // Cancelled before the item checks, so no click moves items while the menu is open,
	        // including clicks on empty slots or in the player's own inventory.
	        event.setCancelled(true);
	        // Empty slots, air and items without meta return here without reaching the switch.
	        // Every item openGUI1 places has meta set, so those items pass.
	        if(event.getCurrentItem() == null)
	        {
	        	return;
	        }
	        else if(event.getCurrentItem().getType() == Material.AIR)
	        {
	        	return;
	        }
	        else if(!event.getCurrentItem().hasItemMeta())
	        {
	        	return;
	        }
	        
			// Read again here with the same keys openGUI1 uses, so the amount taken matches the
			// worth the menu was split by.
			int dw = pl.menu.getInt("Worth.diamond");
			int ew = pl.menu.getInt("Worth.emerald");
			int iw = pl.menu.getInt("Worth.iron");
			int gbw = pl.menu.getInt("Worth.goldBlock");
			int gw = pl.menu.getInt("Worth.goldIngot");
			int gnw = pl.menu.getInt("Worth.goldNugget");
			
	        // Slots 0 to 5 match the order in which openGUI1 places diamond, emerald, iron, gold
	        // block, ingot and nugget; every other slot goes to the default branch. Raw slots, so a
	        // click in the player's own inventory below the menu is never one of them.
	        switch(event.getRawSlot())
	        {
		        // On a shift-click this loops until the balance drops below dw or no slot is fully
		        // empty. Unlike slots 1 to 5 it has no 64-item cap. Example: dw 5000, balance
		        // 12000 and free space moves 2 blocks, leaves 2000 and reports 10000.
		        case 0:
		        	if(event.isShiftClick())
		        	{
		        		int moved = 0;
		        		while(true)
		        		{
		        			if(Main.getMoney(p) < dw)
		        			{
		        				break;
		        			}
		        			else if(p.getInventory().firstEmpty() == -1)
		        			{
		        				// Only a completely empty slot counts, so the loop stops when
		        				// every slot is occupied, even if an existing stack of the same
		        				// block has room left.
		        				break;
		        			}
		        			moved++;
		        			Main.removeMoney(p, dw);
		        			p.getInventory().addItem(new ItemStack[] {new ItemStack(Material.DIAMOND_BLOCK)});
		        			p.updateInventory();
		        		}
	        			// The menu is reopened before the message. The reported amount is moved
	        			// times the worth, so 0 items report 0.
	        			openGUI1(p);
		        		int total = moved * dw;
		        		p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", String.valueOf(total))));
		        		return;
		        	}
		        	else
		        	{
		        		// On a single click, the two empty branches (too little money, or no empty
		        		// slot) change nothing and send no message, but the menu is still
		        		// reopened.
		        		if(Main.getMoney(p) < dw)
		        		{
		        		}
		        		else if(p.getInventory().firstEmpty() == -1)
		        		{
		        		}
		        		else
		        		{
		        			Main.removeMoney(p, dw);
		        			p.getInventory().addItem(new ItemStack[] {new ItemStack(Material.DIAMOND_BLOCK)});
		        			p.updateInventory();
		        			p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", String.valueOf(dw))));
		        		}
			        	openGUI1(p);
			        	return;
		        	}
		        // Works like slot 0, but the loop ends after 64 items because moved > 63 is tested
		        // before each withdrawal. Example: ew 1000, balance 70000 and free space moves 64
		        // blocks, leaves 6000 and reports 64000.
		        case 1:
		        	if(event.isShiftClick())
		        	{
		        		int moved = 0;
		        		while(true)
		        		{
		        			// Running out of money ends the loop here with its own reopen and
		        			// message; the code after the loop is reached through the 64-item limit
		        			// or a full inventory.
		        			if(Main.getMoney(p) < ew)
		        			{
	        					openGUI1(p);
			        			int total = moved * ew;
		        				p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", String.valueOf(total))));
		        				return;
		        			}
		        			else if(p.getInventory().firstEmpty() == -1)
		        			{
		        				break;
		        			}
		        			else if(moved > 63)
		        			{
		        				break;
		        			}
		        			Main.removeMoney(p, ew);
		        			moved++;
		        			p.getInventory().addItem(new ItemStack[] {new ItemStack(Material.EMERALD_BLOCK)});
		        			p.updateInventory();
		        		}
		        		openGUI1(p);
		        		int total = moved * ew;
		        		p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", String.valueOf(total))));
		        		return;
		        	}
		        	else
		        	{
		        		if(Main.getMoney(p) < ew)
		        		{
		        		}
		        		else if(p.getInventory().firstEmpty() == -1)
		        		{
		        		}
		        		else
		        		{
		        			Main.removeMoney(p, ew);
			        		p.getInventory().addItem(new ItemStack[] {new ItemStack(Material.EMERALD_BLOCK)});
			        		p.updateInventory();
		        			p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", String.valueOf(ew))));
		        		}
		        		openGUI1(p);
		        		return;
		        	}
		        // Iron blocks at worth iw, with the same steps, exits and 64-item cap as slot 1.
		        case 2:
		        	if(event.isShiftClick())
		        	{
		        		int moved = 0;
		        		while(true)
		        		{
		        			if(Main.getMoney(p) < iw)
		        			{
	        					openGUI1(p);
			        			int total = moved * iw;
		        				p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", String.valueOf(total))));
		        				return;
		        			}
		        			else if(p.getInventory().firstEmpty() == -1)
		        			{
		        				break;
		        			}
		        			else if(moved > 63)
		        			{
		        				break;
		        			}
		        			Main.removeMoney(p, iw);
		        			moved++;
		        			p.getInventory().addItem(new ItemStack[] {new ItemStack(Material.IRON_BLOCK)});
		        			p.updateInventory();
		        		}
		        		openGUI1(p);
		        		int total = moved * iw;
		        		p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", String.valueOf(total))));
		        		return;
		        	}
		        	else
		        	{
		        		if(Main.getMoney(p) < iw)
		        		{
		        		}
		        		else if(p.getInventory().firstEmpty() == -1)
		        		{
		        		}
		        		else
		        		{
		        			Main.removeMoney(p, iw);
			        		p.getInventory().addItem(new ItemStack[] {new ItemStack(Material.IRON_BLOCK)});
			        		p.updateInventory();
	        				p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", String.valueOf(iw))));
		        		}
		        		openGUI1(p);
		        		return;
		        	}		        	
		        // Gold blocks at worth gbw, with the same steps, exits and 64-item cap as slot 1.
		        case 3:
		        	if(event.isShiftClick())
		        	{
		        		int moved = 0;
		        		while(true)
		        		{
		        			if(Main.getMoney(p) < gbw)
		        			{
	        					openGUI1(p);
			        			int total = moved * gbw;
		        				p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", String.valueOf(total))));
		        				return;
		        			}
		        			else if(p.getInventory().firstEmpty() == -1)
		        			{
		        				break;
		        			}
		        			else if(moved > 63)
		        			{
		        				break;
		        			}
		        			Main.removeMoney(p, gbw);
		        			moved++;
		        			p.getInventory().addItem(new ItemStack[] {new ItemStack(Material.GOLD_BLOCK)});
		        			p.updateInventory();
		        		}
		        		openGUI1(p);
		        		int total = moved * gbw;
		        		p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", String.valueOf(total))));
		        		return;
		        	}
		        	else
		        	{
		        		if(Main.getMoney(p) < gbw)
		        		{
		        		}
		        		else if(p.getInventory().firstEmpty() == -1)
		        		{
		        		}
		        		else
		        		{
		        			Main.removeMoney(p, gbw);
			        		p.getInventory().addItem(new ItemStack[] {new ItemStack(Material.GOLD_BLOCK)});
			        		p.updateInventory();
		        			p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", String.valueOf(gbw))));
		        		}
		        		openGUI1(p);
		        		return;
		        	}		        	
		        // Gold ingots at worth gw, with the same steps, exits and 64-item cap as slot 1.
		        case 4:
		        	if(event.isShiftClick())
		        	{
		        		int moved = 0;
		        		while(true)
		        		{
		        			if(Main.getMoney(p) < gw)
		        			{
	        					openGUI1(p);
			        			int total = moved * gw;
		        				p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", String.valueOf(total))));
		        				return;
		        			}
		        			else if(p.getInventory().firstEmpty() == -1)
		        			{
		        				break;
		        			}
		        			else if(moved > 63)
		        			{
		        				break;
		        			}
		        			Main.removeMoney(p, gw);
		        			moved++;
		        			p.getInventory().addItem(new ItemStack[] {new ItemStack(Material.GOLD_INGOT)});
		        			p.updateInventory();
		        		}
		        		openGUI1(p);
		        		int total = moved * gw;
		        		p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", String.valueOf(total))));
		        		return;
		        	}
		        	else
		        	{
		        		if(Main.getMoney(p) < gw)
		        		{
		        		}
		        		else if(p.getInventory().firstEmpty() == -1)
		        		{
		        		}
		        		else
		        		{
		        			Main.removeMoney(p, gw);
			        		p.getInventory().addItem(new ItemStack[] {new ItemStack(Material.GOLD_INGOT)});
			        		p.updateInventory();
		        			p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", String.valueOf(gw))));
		        		}
		        		openGUI1(p);
		        		return;
		        	}
		        // Gold nuggets at worth gnw. This is the same as slot 1, except that the
		        // low-balance exit sends the message before reopening the menu rather than after.
		        case 5:
		        	if(event.isShiftClick())
		        	{
		        		int moved = 0;
		        		while(true)
		        		{
		        			if(Main.getMoney(p) < gnw)
		        			{
		        				int total = moved * gnw;
		        				p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", String.valueOf(total))));
			        			openGUI1(p);
			        			return;
		        			}
		        			else if(p.getInventory().firstEmpty() == -1)
		        			{
		        				break;
		        			}
		        			else if(moved > 63)
		        			{
		        				break;
		        			}
		        			Main.removeMoney(p, gnw);
		        			moved++;
		        			p.getInventory().addItem(new ItemStack[] {new ItemStack(Material.GOLD_NUGGET)});
		        			p.updateInventory();
		        		}
		        		openGUI1(p);
		        		int total = moved * gnw;
		        		p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", String.valueOf(total))));
		        		return;
		        	}
		        	else
		        	{
		        		if(Main.getMoney(p) < gnw)
		        		{
		        		}
		        		else if(p.getInventory().firstEmpty() == -1)
		        		{
		        		}
		        		else
		        		{
		        			Main.removeMoney(p, gnw);
			        		p.getInventory().addItem(new ItemStack[] {new ItemStack(Material.GOLD_NUGGET)});
			        		p.updateInventory();
		        			p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", String.valueOf(gnw))));
		        		}
		        		openGUI1(p);
		        		return;
		        	}
		        // Every path in cases 0 to 5 returns, so only other raw slots get here. That
		        // covers the bottom two rows and the top-inventory slots above 5; each calls
		        // sb.scoreboard with the player after the click was already cancelled.
		        default: sb.scoreboard(p);
	        }
        }
    }
}
