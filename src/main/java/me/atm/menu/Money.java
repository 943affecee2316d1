/*
 * Counts how many units of a fixed worth fit in a player's balance from Main.getMoney, one method
 * per item. The worths are hard-coded as 5000, 1000, 500, 100, 10 and 1 instead of read from
 * config. Each method starts from the full balance, so the results are not a split: 6720 gives 1
 * from getDia and 6 from getEmerald. Every loop step sends the running count to the player, so
 * getGnugget sends one message per unit of balance.
 */
package me.atm.menu;

import me.atm.main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Money implements Listener
{
	public static int getDia(Player p)
	{
		int count = 0;
		int money = Main.getMoney(p);
		while(money >= 5000)
		{
			count++;
			money = money - 5000;
			p.sendMessage("Diamond blocks: " + count);
		}
		return count;
	}
	public static int getEmerald(Player p)
	{
		int count = 0;
		int money = Main.getMoney(p);
		while(money >= 1000)
		{
			count++;
			money = money - 1000;
			p.sendMessage("Emerald blocks: " + count);
		}
		return count;
	}
	public static int getIron(Player p)
	{
		int count = 0;
		int money = Main.getMoney(p);
		while(money >= 500)
		{
			count++;
			money = money - 500;
			p.sendMessage("iron blocks: " + count);
		}
		return count;
	}
	public static int getGblock(Player p)
	{
		int count = 0;
		int money = Main.getMoney(p);
		while(money >= 100)
		{
			count++;
			money = money - 100;
			p.sendMessage("Gold blocks: " + count);
		}
		return count;
	}
	public static int getGold(Player p)
	{
		int count = 0;
		int money = Main.getMoney(p);
		while(money >= 10)
		{
			count++;
			money = money - 10;
			p.sendMessage("Gold ingots: " + count);
		}
		return count;
	}
	public static int getGnugget(Player p)
	{
		int count = 0;
		int money = Main.getMoney(p);
		while(money >= 1)
		{
			count++;
			money = money - 1;
			p.sendMessage("Gold nuggets: " + count);
		}
		return count;
	}	
}
