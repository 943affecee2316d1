// Stand-in for the Bukkit server API, written from this plug-in's calls: not the real one.
package org.bukkit.command;

import java.util.List;

public class Command {

	private final String name;
	private final List<String> aliases;

	public Command(String name, List<String> aliases) {
		this.name = name;
		this.aliases = aliases;
	}

	/** The name that plugin.yml registers, whichever alias was typed. */
	public String getName() {
		return name;
	}

	public List<String> getAliases() {
		return aliases;
	}
}
