// Stand-in for the Bukkit server API, written from this plug-in's calls: not the real one.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Tasks on the server's clock: 20 ticks a second, moved on by the console's wait. */
public class BukkitScheduler {

	private final List<long[]> times = new ArrayList<>();
	private final List<Runnable> tasks = new ArrayList<>();
	private long tick;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		times.add(new long[] { tick + Math.max(delay, 1), Math.max(period, 1) });
		tasks.add(task);
		return tasks.size();
	}

	/** Lets the ticks pass, running each task whenever it is due. */
	public void advance(long ticks) {
		long end = tick + ticks;
		while (true) {
			int next = -1;
			for (int i = 0; i < times.size(); i++) {
				if (times.get(i)[0] <= end && (next < 0 || times.get(i)[0] < times.get(next)[0])) {
					next = i;
				}
			}
			if (next < 0) {
				break;
			}
			tick = times.get(next)[0];
			times.get(next)[0] += times.get(next)[1];
			tasks.get(next).run();
		}
		tick = end;
	}
}
