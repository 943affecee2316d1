/*
 * Builds a sidebar scoreboard for one player from the "Stringlist" entries of the plugin's
 * scoreboard config, filling placeholders with the player's world, name, rank, level, job, money,
 * online count and HH:mm time. The static plugin reference must be set by constructing sb before
 * scoreboard(Player) is called. The board is shown only when the player's world matches the
 * configured "world" or that setting is "all_worlds".
 */
package me.atm.scoreboard;

import evnevio.FitnessLevel;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.atm.jobs.Meth;
import me.atm.main.Main;
import me.atm.money.Money;
import me.atm.ranks.Methods;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class sb {

	private static Main pl;

	public sb(Main plugin){
		pl = plugin;
	}

	@SuppressWarnings("deprecation")
	public static void scoreboard(Player p){
		ScoreboardManager manager = Bukkit.getScoreboardManager();
		Scoreboard scoreboard = manager.getNewScoreboard();
		Objective obj = scoreboard.registerNewObjective("Board", "dummy");

		obj.setDisplaySlot(DisplaySlot.SIDEBAR);

		// i starts at the list size, capped at 15, and counts down, so 4 lines give a title and
		// then scores 3, 2, 1.
		int i = pl.scoreboard.getStringList("Stringlist").size();

		if (i > 15)
			i = 15;

		for (String s : pl.scoreboard.getStringList("Stringlist")) {
			String n = s.replaceAll("<world>", p.getWorld().getName());
			n = n.replaceAll("<wereld>", p.getWorld().getName());
			n = n.replaceAll("<evnevio>", String.valueOf(FitnessLevel.getEvnevio(p)));
			n = n.replaceAll("<spelernaam>", String.valueOf(p.getName()));
			n = n.replaceAll("<speler>", String.valueOf(p.getName()));
			n = n.replaceAll("<naam>", String.valueOf(p.getName()));
			n = n.replaceAll("<rank>", String.valueOf(Methods.getRank(p)));
			n = n.replaceAll("<level>", String.valueOf(Methods.getLevel(p)));
			n = n.replaceAll("<online>", String.valueOf(pl.getServer().getOnlinePlayers().size()));
			n = n.replaceAll("<baan>", String.valueOf(Meth.getJob(p)));
			n = n.replaceAll("<money>", String.valueOf(Money.getMoney(p)));
			n = n.replaceAll("<geld>", String.valueOf(Money.getMoney(p)));
			Date date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			n = n.replaceAll("<time>", sdf.format(date));
			n = n.replaceAll("<tijd>", sdf.format(date));
			// "&a" becomes a colour code, while "&&" becomes "§§" and then a literal "&".
			n = n.replaceAll("&", "§");
			n = n.replaceAll("§§", "&");
			// the first line of the list becomes the sidebar title
			if (i == Math.min(pl.scoreboard.getStringList("Stringlist").size(), 15)){
				obj.setDisplayName(n);
			}else{
				// Scores are keyed by the rendered text, so identical lines share one entry and
				// the later score wins.
				obj.getScore(n).setScore(i);
			}
			i--;
		}

		if(p.getWorld().getName().equals(pl.config.getString("world")) || (pl.config.getString("world").equals("all_worlds"))){
			p.setScoreboard(scoreboard);
		}
	}
}
