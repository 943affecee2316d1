// Stand-in for the Bukkit server API, written from this plug-in's calls: not the real one.
package org.bukkit.scoreboard;

public class ScoreboardManager {

	public Scoreboard getNewScoreboard() {
		return new Scoreboard();
	}
}
