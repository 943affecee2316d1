// Stand-in for the Bukkit server API, written from this plug-in's calls: not the real one.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Objective {

	private final Map<String, Score> scores = new LinkedHashMap<>();
	private DisplaySlot slot;
	private String displayName = "";

	public DisplaySlot getDisplaySlot() {
		return slot;
	}

	public void setDisplaySlot(DisplaySlot displaySlot) {
		slot = displaySlot;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	/** One score an entry: the same text gives the same score. */
	public Score getScore(String entry) {
		return scores.computeIfAbsent(entry, Score::new);
	}

	/** The title, then the entries from the highest score down, as the sidebar shows them. */
	public String describe() {
		List<Score> lines = new ArrayList<>(scores.values());
		lines.sort(Comparator.comparingInt(Score::getScore).reversed());
		StringBuilder text = new StringBuilder(displayName);
		for (Score score : lines) {
			text.append("\n  ").append(score.getScore()).append(" ").append(score.getEntry());
		}
		return text.toString();
	}
}
