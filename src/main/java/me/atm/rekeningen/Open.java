/*
 * Implements a bank-account menu in which a player withdraws the account balance as ore items and
 * deposits such items back. openGUI1 builds a 45-slot chest view whose top row shows the balance
 * split into items and whose bottom row holds the deposit buttons, titled with the account name.
 * Both click listeners recognise that view by its missing holder and its colour-stripped title
 * matching RMethods.getRekName. The first listener handles withdrawals from slots 0 to 5 and the
 * second handles deposits from slots 37 to 43; both read the item worths from the Worth section of
 * pl.menu on every click and reopen the menu so the counts stay current.
 */
package me.atm.rekeningen;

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

public class Open implements Listener {

	
	/**
	 * Static so that the static openGUI1 can reach the menu and message configs; it is only set by
	 * the constructor, so an Open must be created before openGUI1 is first called.
	 */
	private static Main pl;
	
	public Open(Main plugin){
		pl = plugin;
	}
	
	/**
	 * Reads the balance once, splits it into item counts, builds the whole menu and opens it,
	 * replacing whatever view the player had open; the click handlers call it again after every
	 * change to refresh the counts.
	 */
	public static void openGUI1(Player p){
		int i = RMethods.getRekMoney(p.getName());
		
		int diamond = 0;
		int emerald = 0;
		int iron = 0;
		int gblock = 0;
		int gold = 0;
		int gnugget = 0;
		
		int dw = pl.menu.getInt("Worth.diamond");
		int ew = pl.menu.getInt("Worth.emerald");
		int iw = pl.menu.getInt("Worth.iron");
		int gbw = pl.menu.getInt("Worth.goldBlock");
		int gw = pl.menu.getInt("Worth.goldIngot");
		int gnw = pl.menu.getInt("Worth.goldNugget");
		
		// split the balance into item counts, highest worth first
		while(true){
			// A balance of exactly -1 opens no menu at all; any other negative balance matches no
			// worth and falls to the final break, giving an empty top row.
			if(i == -1){
				return;
			}
			if(i == 0){
				break;
			}
			// A greedy split that tries the worths in a fixed order and ignores any worth of 0 or
			// less. With worths 100, 50 and 10 and the rest 0, a balance of 275 gives 2 diamond
			// blocks, 1 emerald block and 2 iron blocks, and the last 5 is not shown.
			if(i >= dw && dw > 0){
				++diamond;
				i -= dw;
				continue;
			}
			if(i >= ew && ew > 0){
				++emerald;
				i -= ew;
				continue;
			}
			if(i >= iw && iw > 0){
				++iron;
				i -= iw;
				continue;
			}
			if(i >= gbw && gbw > 0){
				++gblock;
				i -= gbw;
				continue;
			}
			if(i >= gw && gw > 0){
				++gold;
				i -= gw;
				continue;
			}
			if(i >= gnw && gnw > 0){
				++gnugget;
				i -= gnw;
				continue;
			}
			// No worth above 0 fits in the remainder, which is left out.
			break;
		}
		// Null holder plus this title is exactly what both click handlers test for, so the title
		// must stay equal to the account name apart from colour codes.
		Inventory inv = Bukkit.createInventory(null, 45, RMethods.getRekName(p.getName()));
		
		// The computed counts become the stack amounts, so the size of each stack in slots 0 to 5
		// is what shows the balance.
		ItemStack dia = new ItemStack(Material.DIAMOND_BLOCK, diamond);
		ItemMeta Cdia = dia.getItemMeta();
		ItemStack emer = new ItemStack(Material.EMERALD_BLOCK, emerald);
		ItemMeta Cemer = emer.getItemMeta();
		ItemStack iron2 = new ItemStack(Material.IRON_BLOCK, iron);
		ItemMeta Ciron = iron2.getItemMeta();
		ItemStack gBlock = new ItemStack(Material.GOLD_BLOCK, gblock);
		ItemMeta CgBlock = gBlock.getItemMeta();
		ItemStack gold2 = new ItemStack(Material.GOLD_INGOT, gold);
		ItemMeta Cgold = gold2.getItemMeta();
		ItemStack Gnugget = new ItemStack(Material.GOLD_NUGGET, gnugget);
		ItemMeta CGnugget = Gnugget.getItemMeta();
		
		Cdia.setDisplayName(Methods.color(pl.menu.getString("name.diamond")));
		dia.setItemMeta(Cdia);
		Cemer.setDisplayName(Methods.color(pl.menu.getString("name.emerald")));
		emer.setItemMeta(Cemer);
		Ciron.setDisplayName(Methods.color(pl.menu.getString("name.iron")));
		iron2.setItemMeta(Ciron);
		CgBlock.setDisplayName(Methods.color(pl.menu.getString("name.goldBlock")));
		gBlock.setItemMeta(CgBlock);
		Cgold.setDisplayName(Methods.color(pl.menu.getString("name.goldIngot")));
		gold2.setItemMeta(Cgold);
		CGnugget.setDisplayName(Methods.color(pl.menu.getString("name.goldNugget")));
		Gnugget.setItemMeta(CGnugget);
		
		inv.setItem(0, dia);
		inv.setItem(1, emer);
		inv.setItem(2, iron2);
		inv.setItem(3, gBlock);
		inv.setItem(4, gold2);
		inv.setItem(5, Gnugget);
		
		
		// Single-item copies used as the deposit buttons in slots 37 to 42; the click handlers
		// react to the slot, not to these items.
		ItemStack dia2 = new ItemStack(Material.DIAMOND_BLOCK);
		ItemMeta Cdia2 = dia2.getItemMeta();
		ItemStack emer2 = new ItemStack(Material.EMERALD_BLOCK);
		ItemMeta Cemer2 = emer2.getItemMeta();
		ItemStack iron3 = new ItemStack(Material.IRON_BLOCK);
		ItemMeta Ciron2 = iron3.getItemMeta();
		ItemStack gBlock2 = new ItemStack(Material.GOLD_BLOCK);
		ItemMeta CgBlock2 = gBlock2.getItemMeta();
		ItemStack gold22 = new ItemStack(Material.GOLD_INGOT);
		ItemMeta Cgold2 = gold22.getItemMeta();
		ItemStack Gnugget2 = new ItemStack(Material.GOLD_NUGGET);
		ItemMeta CGnugget2 = Gnugget2.getItemMeta();
		
		ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE);
		ItemMeta glassMeta = glass.getItemMeta();
		
		ItemStack bar = new ItemStack(Material.BARRIER);
		ItemMeta barMeta = bar.getItemMeta();
		
		ItemStack stick = new ItemStack(Material.STICK);
		ItemMeta stickMeta = stick.getItemMeta();

		
		Cdia2.setDisplayName(Methods.color(pl.menu.getString("name.diamond")));
		dia2.setItemMeta(Cdia2);
		Cemer2.setDisplayName(Methods.color(pl.menu.getString("name.emerald")));
		emer2.setItemMeta(Cemer2);
		Ciron2.setDisplayName(Methods.color(pl.menu.getString("name.iron")));
		iron3.setItemMeta(Ciron2);
		CgBlock2.setDisplayName(Methods.color(pl.menu.getString("name.goldBlock")));
		gBlock2.setItemMeta(CgBlock2);
		Cgold2.setDisplayName(Methods.color(pl.menu.getString("name.goldIngot")));
		gold22.setItemMeta(Cgold2);
		CGnugget2.setDisplayName(Methods.color(pl.menu.getString("name.goldNugget")));
		Gnugget2.setItemMeta(CGnugget2);
		
		barMeta.setDisplayName(ChatColor.RED+"QUIT");
		bar.setItemMeta(barMeta);
		
		glassMeta.setDisplayName(ChatColor.GREEN+"Storten");
		glass.setItemMeta(glassMeta);
		
		stickMeta.setDisplayName(ChatColor.WHITE+"§lStort alles");
		stick.setItemMeta(stickMeta);

		
		// Row four (slots 27 to 35) is a divider; clicks on it reach no case in either handler.
		inv.setItem(27, glass);
		inv.setItem(28, glass);
		inv.setItem(29, glass);
		inv.setItem(30, glass);
		inv.setItem(31, glass);
		inv.setItem(32, glass);
		inv.setItem(33, glass);
		inv.setItem(34, glass);
		inv.setItem(35, glass);
		
		// The barrier is placed at both ends of the last row, with the six deposit buttons and the
		// deposit-all stick between them.
		inv.setItem(36, bar);
		inv.setItem(37, dia2);
		inv.setItem(38, emer2);
		inv.setItem(39, iron3);
		inv.setItem(40, gBlock2);
		inv.setItem(41, gold22);
		inv.setItem(42, Gnugget2);
		inv.setItem(43, stick);
		inv.setItem(44, bar);
		
		p.openInventory(inv);
		
		
	}
	
	
	/**
	 * Withdraw handler; it and onInventoryClick2 both run for the same click and share the same
	 * menu test, so each slot must be claimed by only one of them.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event){
		Player p = (Player)event.getWhoClicked();
		
		// Menus made with Bukkit.createInventory(null, ...) have no holder, so any inventory tied
		// to a block or entity is ignored here.
		if(event.getInventory().getHolder() != null){
			return;
		}
		if(!ChatColor.stripColor(event.getInventory().getName()).equalsIgnoreCase(RMethods.getRekName(p.getName()))){
			return;
		}
		// Cancelling before the empty-slot check stops the player from moving any item in the
		// menu, including empty slots and the player's own inventory below it.
		event.setCancelled(true);

		// Items without meta are skipped; every menu item gets a display name, so the buttons
		// always pass this check.
		if(event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR || !event.getCurrentItem().hasItemMeta()){
			return;
		}
		
		int dw = pl.menu.getInt("Worth.diamond");
		int ew = pl.menu.getInt("Worth.emerald");
		int iw = pl.menu.getInt("Worth.iron");
		int gbw = pl.menu.getInt("Worth.goldBlock");
		int gw = pl.menu.getInt("Worth.goldIngot");
		int gnw = pl.menu.getInt("Worth.goldNugget");
		// Raw slots, so a click in the player's own inventory below the menu is never 0 to 5.
		switch(event.getRawSlot()){
		// Shift-click withdraws one diamond block per loop pass until the balance drops below the
		// worth or the inventory has no empty slot; unlike slots 1 to 5, this loop has no 64-item
		// cap.
		case 0:
			if(event.isShiftClick()){
				int mo = 0;
				while(RMethods.getRekMoney(p.getName())>=dw){
					// A full inventory ends the loop; the menu is refreshed and the items given
					// so far are reported.
					if(p.getInventory().firstEmpty() == -1){
						break;
					}
					RMethods.removeRekMoney(p.getName(), dw);
					p.getInventory().addItem(new ItemStack(Material.DIAMOND_BLOCK));
					p.updateInventory();
					++mo;
				}
				Open.openGUI1(p);
				// The reported amount is items given times worth, e.g. 3 blocks at worth 100
				// reports 300.
				int m = mo*dw;
				p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", m+"")));
				return;
			}
			// A plain click withdraws one item only when both the balance and a free slot allow
			// it; otherwise nothing changes and no message is sent, but the menu is still
			// reopened.
			if(RMethods.getRekMoney(p.getName()) >= dw){
				if(p.getInventory().firstEmpty() != -1){
					RMethods.removeRekMoney(p.getName(), dw);
					p.getInventory().addItem(new ItemStack(Material.DIAMOND_BLOCK));
					p.updateInventory();
					p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", dw+"")));

				}

			}
			Open.openGUI1(p);
			break;
		// Same shape as slot 0, but with a cap: when 64 items have been given the loop reports and
		// returns. With worth 100 and a balance of 250, two blocks are given, 200 is reported and
		// 50 stays in the account.
		case 1:
			if(event.isShiftClick()){
				int mo = 0;
				while(RMethods.getRekMoney(p.getName())>=ew){
					if(p.getInventory().firstEmpty() == -1){
						break;
					}
					// mo counts items already given, so this fires on the pass after the 64th item
					// and reports 64 times the worth.
					if(mo > 63){
						Open.openGUI1(p);
						int m = mo*ew;
						p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", m+"")));
						return;
					}
					RMethods.removeRekMoney(p.getName(), ew);
					p.getInventory().addItem(new ItemStack(Material.EMERALD_BLOCK));
					p.updateInventory();
					++mo;
				}
				Open.openGUI1(p);
				int m = mo*ew;
				p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", m+"")));
				return;
			}
			if(RMethods.getRekMoney(p.getName()) >= ew){
				if(p.getInventory().firstEmpty() != -1){
					RMethods.removeRekMoney(p.getName(), ew);
					p.getInventory().addItem(new ItemStack(Material.EMERALD_BLOCK));
					p.updateInventory();
					p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", ew+"")));
				}

			}
			Open.openGUI1(p);
			break;
		case 2:
			if(event.isShiftClick()){
				int mo = 0;
				while(RMethods.getRekMoney(p.getName())>=iw){
					if(p.getInventory().firstEmpty() == -1){
						break;
					}
					if(mo > 63){
						Open.openGUI1(p);
						int m = mo*iw;
						p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", m+"")));
						return;
					}
					RMethods.removeRekMoney(p.getName(), iw);
					p.getInventory().addItem(new ItemStack(Material.IRON_BLOCK));
					p.updateInventory();
					++mo;
				}
				Open.openGUI1(p);
				int m = mo*iw;
				p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", m+"")));
				return;
			}
			if(RMethods.getRekMoney(p.getName()) >= iw){
				if(p.getInventory().firstEmpty() != -1){
					RMethods.removeRekMoney(p.getName(), iw);
					p.getInventory().addItem(new ItemStack(Material.IRON_BLOCK));
					p.updateInventory();
					p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", iw+"")));

				}

			}
			Open.openGUI1(p);
			break;
		case 3:
			if(event.isShiftClick()){
				int mo = 0;
				while(RMethods.getRekMoney(p.getName())>=gbw){
					if(p.getInventory().firstEmpty() == -1){
						break;
					}
					if(mo > 63){
						Open.openGUI1(p);
						int m = mo*gbw;
						p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", m+"")));
						return;
					}
					RMethods.removeRekMoney(p.getName(), gbw);
					p.getInventory().addItem(new ItemStack(Material.GOLD_BLOCK));
					p.updateInventory();
					++mo;
				}
				Open.openGUI1(p);
				int m = mo*gbw;
				p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", m+"")));
				return;
			}
			if(RMethods.getRekMoney(p.getName()) >= gbw){
				if(p.getInventory().firstEmpty() != -1){
					RMethods.removeRekMoney(p.getName(), gbw);
					p.getInventory().addItem(new ItemStack(Material.GOLD_BLOCK));
					p.updateInventory();
					p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", gbw+"")));

				}

			}
			Open.openGUI1(p);
			break;
		case 4:
			if(event.isShiftClick()){
				int mo = 0;
				while(RMethods.getRekMoney(p.getName())>=gw){
					if(p.getInventory().firstEmpty() == -1){
						break;				
					}
					if(mo > 63){
						Open.openGUI1(p);
						int m = mo*gw;
						p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", m+"")));
						return;				
					}
					RMethods.removeRekMoney(p.getName(), gw);
					p.getInventory().addItem(new ItemStack(Material.GOLD_INGOT));
					p.updateInventory();
					++mo;
				}
				Open.openGUI1(p);
				int m = mo*gw;
				p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", m+"")));
				return;				
			}
			if(RMethods.getRekMoney(p.getName()) >= gw){
				if(p.getInventory().firstEmpty() != -1){
					RMethods.removeRekMoney(p.getName(), gw);
					p.getInventory().addItem(new ItemStack(Material.GOLD_INGOT));
					p.updateInventory();
					p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", gw+"")));

				}

			}
			Open.openGUI1(p);
			break;
		case 5:
			if(event.isShiftClick()){
				int mo = 0;
				while(RMethods.getRekMoney(p.getName())>=gnw){
					if(p.getInventory().firstEmpty() == -1){
						break;				
					}
					if(mo > 63){
						Open.openGUI1(p);
						int m = mo*gnw;
						p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", m+"")));
						return;				
					}
					RMethods.removeRekMoney(p.getName(), gnw);
					p.getInventory().addItem(new ItemStack(Material.GOLD_NUGGET));
					p.updateInventory();
					++mo;
				}
				// Here the message is sent before the menu is reopened, the reverse of the other
				// cases; the amount is the same either way.
				int m = mo*gnw;
				p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", m+"")));
				Open.openGUI1(p);
				return;				
			}
			if(RMethods.getRekMoney(p.getName()) >= gnw){
				if(p.getInventory().firstEmpty() != -1){
					RMethods.removeRekMoney(p.getName(), gnw);
					p.getInventory().addItem(new ItemStack(Material.GOLD_NUGGET));
					p.updateInventory();
					p.sendMessage(Methods.color(pl.messages.getString("menu.withdraw").replaceAll("%amount%", gnw+"")));

				}

			}
			Open.openGUI1(p);
			break;
		// Any other raw slot, including the deposit row and the player's own inventory, only
		// redraws the scoreboard.
		default:
			sb.scoreboard(p);
			break;
		}
		
	}
	/**
	 * Deposit handler; it repeats the menu test and the cancel, so it acts on its own even when it
	 * runs before the withdraw handler.
	 */
	@EventHandler
	public void onInventoryClick2(InventoryClickEvent e){
		Player p = (Player)e.getWhoClicked();
		if(e.getInventory().getHolder() != null) return;
		if(!ChatColor.stripColor(e.getInventory().getName()).equalsIgnoreCase(RMethods.getRekName(p.getName()))) return;
		e.setCancelled(true);
		if(e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR || !e.getCurrentItem().hasItemMeta()) return;
		int dw = pl.menu.getInt("Worth.diamond");
		int ew = pl.menu.getInt("Worth.emerald");
		int iw = pl.menu.getInt("Worth.iron");
		int gbw = pl.menu.getInt("Worth.goldBlock");
		int gw = pl.menu.getInt("Worth.goldIngot");
		int gnw = pl.menu.getInt("Worth.goldNugget");
		// Unlike the withdraw handler, this switches on the slot index within the clicked
		// inventory, not the raw slot of the whole view.
		switch(e.getSlot()){
		case 37:
			if(e.isShiftClick()){
				// Shift-click deposits every stack of that material the player carries; a plain
				// click deposits a single item. The message reports the credited amount, which is
				// 0 when the player had none.
				int m = takeMoneyMore(dw, p, new ItemStack(Material.DIAMOND_BLOCK));
				p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));
			}else{
				int m = takeMoneyOne(dw, p, new ItemStack(Material.DIAMOND_BLOCK));
				p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));

			}
			Open.openGUI1(p);
			break;
		case 38:
			if(e.isShiftClick()){
				int m = takeMoneyMore(ew, p, new ItemStack(Material.EMERALD_BLOCK));
				p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));

			}else{
				int m = takeMoneyOne(ew, p, new ItemStack(Material.EMERALD_BLOCK));
				p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));

			}
			Open.openGUI1(p);
			break;
		case 39:
			if(e.isShiftClick()){
				int m = takeMoneyMore(iw, p, new ItemStack(Material.IRON_BLOCK));
				p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));

			}else{
				int m = takeMoneyOne(iw, p, new ItemStack(Material.IRON_BLOCK));
				p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));

			}
			Open.openGUI1(p);
			break;
		case 40:
			if(e.isShiftClick()){
				int m = takeMoneyMore(gbw, p, new ItemStack(Material.GOLD_BLOCK));
				p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));

			}else{
				int m = takeMoneyOne(gbw, p, new ItemStack(Material.GOLD_BLOCK));
				p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));

			}
			Open.openGUI1(p);
			break;
		case 41:
			if(e.isShiftClick()){
				int m = takeMoneyMore(gw, p, new ItemStack(Material.GOLD_INGOT));
				p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));

			}else{
				int m = takeMoneyOne(gw, p, new ItemStack(Material.GOLD_INGOT));
				p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));

			}
			Open.openGUI1(p);
			break;
		case 42:
			if(e.isShiftClick()){
				int m = takeMoneyMore(gnw, p, new ItemStack(Material.GOLD_NUGGET));
				p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));

			}else{
				int m = takeMoneyOne(gnw, p, new ItemStack(Material.GOLD_NUGGET));
				p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));

			}
			Open.openGUI1(p);
			break;
		// Deposits all six materials in turn and reports their sum; e.g. 2 diamond blocks at 100
		// plus 3 iron blocks at 10 reports 230.
		case 43:
			int dia = takeMoneyMore(dw, p, new ItemStack(Material.DIAMOND_BLOCK));
			int emerald = takeMoneyMore(ew, p, new ItemStack(Material.EMERALD_BLOCK));
			int iron = takeMoneyMore(iw, p, new ItemStack(Material.IRON_BLOCK));
			int gblock = takeMoneyMore(gbw, p, new ItemStack(Material.GOLD_BLOCK));
			int g = takeMoneyMore(gw, p, new ItemStack(Material.GOLD_INGOT));
			int gnugget = takeMoneyMore(gnw, p, new ItemStack(Material.GOLD_NUGGET));
			int m = dia+emerald+iron+gblock+g+gnugget;
			p.sendMessage(Methods.color(pl.messages.getString("menu.deposit").replaceAll("%amount%", m+"")));

			Open.openGUI1(p);
			break;
		}
		// Runs after every click that passed the menu test, including clicks that matched no case.
		sb.scoreboard(p);
		
	}

	/**
	 * Matches only on material, so renamed or otherwise changed items of that type are taken too.
	 * Each matching stack is removed whole and credited at its amount times cost, and the total is
	 * added to the account in one call and returned, e.g. stacks of 5 and 64 at cost 10 give 690.
	 */
	public int takeMoneyMore(int cost, Player p, ItemStack it){
		int i = 0;
		// getContents returns the slot items as they were when it was called, so removing matching
		// stacks inside the loop does not upset the iteration.
		for(ItemStack item : p.getInventory().getContents()){
			if(item != null){
				if(item.getType() == it.getType()){
					p.getInventory().remove(item);
					i += item.getAmount()*cost;
				}
			}
		}
		// Called even when nothing matched, in which case 0 is added and 0 returned.
		RMethods.addRekMoney(p.getName(), i);
		return i;
	}
	
	
	/**
	 * Takes one item from the first matching stack in slot order and credits exactly one cost; the
	 * break ensures at most one item is taken per click.
	 */
	public int takeMoneyOne(int cost, Player p, ItemStack it){
		int i = 0;
		for(ItemStack item : p.getInventory().getContents()){
			if(item != null){
				if(item.getType() == it.getType()){
					// A stack of one is removed outright instead of being set to amount 0.
					if(item.getAmount() == 1){
						p.getInventory().removeItem(item);
						i += cost;
						break;
					}else{
						// Larger stacks are shrunk in place by one, changing the item that sits in
						// the player's inventory.
						int amount = item.getAmount()-1;
						item.setAmount(amount);
						i += cost;
						break;
					}
				}
			}
		}
		// When no matching item was found, i stays 0, so the account is unchanged and the caller
		// reports 0.
		RMethods.addRekMoney(p.getName(), i);
		return i;
	}
	
}
