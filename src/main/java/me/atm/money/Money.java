/*
 * Exposes a player's balance as a static call that forwards to Main.getMoney.
 */
package me.atm.money;

import me.atm.main.Main;

import org.bukkit.entity.Player;

public class Money {

	public static int getMoney(Player p){
		return Main.getMoney(p);
	}
}
