/*
 * Static helpers that keep company accounts in the plugin's rek configuration. It holds a counter
 * for the newest number, a section rekeningen.r<n> per account with name, owner, money, used and
 * users, a p.<player> entry with each member's account number, and the owner list eigenaren and
 * co-owner list mede-eigenaren. Membership checks read those lists, and the writers update lists
 * and sections together and then call saveRek. The constructor must run before the helpers, since
 * they read the shared pl field.
 */
package me.atm.rekeningen;

import java.util.List;

import me.atm.main.Main;
import me.atm.ranks.Methods;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RMethods {

	/**
	 * Set only by the constructor and shared by every static method; null until an RMethods
	 * instance is created.
	 */
	private static Main pl;
	
	public RMethods(Main plugin){
		pl = plugin;
	}
	
	public static void create(Player p){
		if(!HasOwnRek(p.getName())){
			// checks if player is apart of rek 
			if(!IsMedeRek(p.getName())){
				// checks if player has enough money
				if(Main.getMoney(p) >= pl.config.getInt("BedrijfsKosten")){
					// take money 
					Main.removeMoney(p, pl.config.getInt("BedrijfsKosten"));
					
					// count +1
					pl.rek.set("counter", pl.rek.getInt("counter")+1);
					// set start varables 
					pl.rek.set("rekeningen.r" + pl.rek.getInt("counter") + ".name", "BedrijfsRekening");
					pl.rek.set("rekeningen.r" + pl.rek.getInt("counter") + ".owner", p.getName());
					pl.rek.set("rekeningen.r" + pl.rek.getInt("counter") + ".money", 0);
					pl.rek.set("rekeningen.r" + pl.rek.getInt("counter") + ".used", true);
					// Registers the creator in users, eigenaren and p.<name>, then saves.
					addOwnerRek(pl.rek.getInt("counter"), p.getName());
					pl.saveRek();
					p.sendMessage(Methods.getMessage("rek.aangemaakt"));
				}else{
					p.sendMessage(Methods.getMessage("rek.noMoney"));
				}
			}else{
				p.sendMessage(Methods.getMessage("rek.alMede"));
			}
		}else{
			p.sendMessage(Methods.getMessage("rek.heeftRekening"));
		}
	}
	
	public static void delete(Player p){
		if(HasOwnRek(p.getName())){
			// Opens the confirmation menu titled from menu.zekerdelete; this call removes nothing.
			zeker(p, "menu.zekerdelete");
		}
	}
	
	public static void zeker(Player p, String dir){
		// Five rows of nine slots; the message key passed in dir gives the title and also picks
		// the button labels below.
		Inventory inv = Bukkit.createInventory(null, 45, Methods.color(Methods.getMessage(dir)));
		
		ItemStack yes = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 5);
		ItemMeta y = yes.getItemMeta();
		// For any dir other than the two handled keys, both buttons keep the label "error".
		String jup = "error";
		String nope = "error";
		if(dir.equalsIgnoreCase("menu.zekerdelete")){
			jup = Methods.color(Methods.getMessage("menu.ja"));
			nope = Methods.color(Methods.getMessage("menu.nee"));
		}else if(dir.equalsIgnoreCase("menu.zekerverlaat")){
			jup = Methods.color(Methods.getMessage("rek.verlaat").replace("%rekening%", RMethods.getRekName(p.getName())));
			nope = Methods.color(Methods.getMessage("rek.verlaatNiet").replace("%rekening%", RMethods.getRekName(p.getName())));
		}
		y.setDisplayName(jup);
		yes.setItemMeta(y);
		
		ItemStack no = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14);
		ItemMeta n = no.getItemMeta();
		n.setDisplayName(nope);
		no.setItemMeta(n);
		
		ItemStack h = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 0);
		
		// Each row puts yes panes in columns 0 to 3, the plain pane h in column 4 and no panes in
		// columns 5 to 8, e.g. slots 9 to 12 yes, 13 h, 14 to 17 no.
		inv.setItem(0, yes);
		inv.setItem(1, yes);
		inv.setItem(2, yes);
		inv.setItem(3, yes);
		inv.setItem(4, h);
		inv.setItem(5, no);
		inv.setItem(6, no);
		inv.setItem(7, no);
		inv.setItem(8, no);
		inv.setItem(9, yes);
		inv.setItem(10, yes);
		inv.setItem(11, yes);
		inv.setItem(12, yes);
		inv.setItem(13, h);
		inv.setItem(14, no);
		inv.setItem(15, no);
		inv.setItem(16, no);
		inv.setItem(17, no);
		inv.setItem(18, yes);
		inv.setItem(19, yes);
		inv.setItem(20, yes);
		inv.setItem(21, yes);
		inv.setItem(22, h);
		inv.setItem(23, no);
		inv.setItem(24, no);
		inv.setItem(25, no);
		inv.setItem(26, no);
		inv.setItem(27, yes);
		inv.setItem(28, yes);
		inv.setItem(29, yes);
		inv.setItem(30, yes);
		inv.setItem(31, h);
		inv.setItem(32, no);
		inv.setItem(33, no);
		inv.setItem(34, no);
		inv.setItem(35, no);
		inv.setItem(36, yes);
		inv.setItem(37, yes);
		inv.setItem(38, yes);
		inv.setItem(39, yes);
		inv.setItem(40, h);
		inv.setItem(41, no);
		inv.setItem(42, no);
		inv.setItem(43, no);
		inv.setItem(44, no);
		
		p.openInventory(inv);
	}
	
	public static int getRekMoney(String p){
		if(hasRek(p)){
			// Players without an account read as a balance of 0.
			return pl.rek.getInt("rekeningen.r" + getPlayerRekNumber(p) + ".money");
		}else{
			return 0;
		}
	}
	
	public static void removeRekMoney(String p, int i){
		if(hasRek(p)){
			// The new balance is the current one minus i, e.g. 100 with i 30 stores 70; players
			// without an account are left unchanged.
			pl.rek.set("rekeningen.r" + getPlayerRekNumber(p) + ".money", getRekMoney(p) - i);
			pl.saveRek();
		}
	}
	
	public static void addRekMoney(String p, int i){
		if(hasRek(p)){
			// Works like removeRekMoney but adds, e.g. 70 with i 30 stores 100.
			pl.rek.set("rekeningen.r" + getPlayerRekNumber(p) + ".money", getRekMoney(p) + i);
			pl.saveRek();
		}
	}

	public static int getPlayerRekNumber(String p){
		// Returns 0 for non-members, and since numbers start at 1, 0 means no account. After
		// removePlayerRek the p entry holds -1, but the player is out of both lists, so 0 is
		// returned.
		if(HasOwnRek(p) || IsMedeRek(p)){
			return pl.rek.getInt("p." + p);
		}else{
			return 0;
		// if player has no rek
		}
	}
	
	public static String getRekName(int i){
		// Any number not above the counter returns the stored name; larger numbers give the fixed
		// error text.
		if(pl.rek.getInt("counter") >= i){
			return pl.rek.getString("rekeningen.r" + i + ".name");
		}else{
			return "Error: #0003";
		}
	}
	
	public static String getRekName(String p){
		if(hasRek(p)){
			return pl.rek.getString("rekeningen.r" + getPlayerRekNumber(p) + ".name");
		}else{
			return "Error: #0004";
		}
	}
	
	public static boolean HasOwnRek(String p){
		// Ownership is membership in the eigenaren list, while co-owners sit in the separate
		// mede-eigenaren list checked by IsMedeRek.
		if(pl.rek.getStringList("eigenaren").contains(p)){
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean IsMedeRek(String p){
		if(pl.rek.getStringList("mede-eigenaren").contains(p)){
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean hasRek(String p){
		if(HasOwnRek(p) || IsMedeRek(p)){
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean zitInBedrijf(int i, String p){
		// Uses that account's users list, which holds owners and co-owners alike.
		if(pl.rek.getStringList("rekeningen.r" + i + ".users").contains(p)){
			return true;
		}else{
			return false;
		}
	}
	
	public static void addPlayerRek(int i, String p){
		// No duplicate check here; the command handler checks hasRek first, so the name is in no
		// list yet.
		pl.rek.set("p." + p, i);
		List<String> l = pl.rek.getStringList("rekeningen.r" + i + ".users");
		l.add(p);
		pl.rek.set("rekeningen.r" + i + ".users", l);
		List<String> l2 = pl.rek.getStringList("mede-eigenaren");
		l2.add(p);
		pl.rek.set("mede-eigenaren", l2);
		pl.saveRek();
	}
	
	public static void addOwnerRek(int i, String p){
		pl.rek.set("p." + p, i);
		List<String> l = pl.rek.getStringList("rekeningen.r" + i + ".users");
		l.add(p);
		pl.rek.set("rekeningen.r" + i + ".users", l);
		List<String> l2 = pl.rek.getStringList("eigenaren");
		l2.add(p);
		pl.rek.set("eigenaren", l2);
		pl.saveRek();
	}
	
	public static void removePlayerRek(String p){
		// The number is read before the lists change, because getPlayerRekNumber returns 0 once
		// the player is out of both lists.
		int i = getPlayerRekNumber(p);
		
		if(IsMedeRek(p)){
			List<String> l2 = pl.rek.getStringList("mede-eigenaren");
			l2.remove(p);
			pl.rek.set("mede-eigenaren", l2);
		}
		if(HasOwnRek(p)){
			List<String> l3 = pl.rek.getStringList("eigenaren");
			l3.remove(p);
			pl.rek.set("eigenaren", l3);
		}
		List<String> l = pl.rek.getStringList("rekeningen.r" + i + ".users");
		l.remove(p);
		pl.rek.set("rekeningen.r" + i + ".users", l);
		// p.<name> is set to -1 rather than cleared; membership is judged by the lists, not by
		// this entry.
		pl.rek.set("p." + p, -1);
		pl.saveRek();
	}
	
	public static void rename(int i, String s){
		// Only the display name changes; the number, balance and members stay.
		pl.rek.set("rekeningen.r" + i + ".name", s);
		pl.saveRek();
	}
}
