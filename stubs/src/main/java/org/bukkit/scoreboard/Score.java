// Stand-in for the Bukkit server API, written from this plug-in's calls: not the real one.
package org.bukkit.scoreboard;

public class Score {

	private final String entry;
	private int score;

	public Score(String entry) {
		this.entry = entry;
	}

	public String getEntry() {
		return entry;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int value) {
		score = value;
	}
}
