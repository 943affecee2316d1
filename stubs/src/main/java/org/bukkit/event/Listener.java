// Stand-in for the Bukkit server API, written from this plug-in's calls: not the real one.
package org.bukkit.event;

public interface Listener {
}
