// Stand-in for the Bukkit server API, written from this plug-in's calls: not the real one.
package org.bukkit.command;

import java.util.List;

/** A command from plugin.yml; without an executor it does nothing and answers with its usage. */
public class PluginCommand extends Command {

	private CommandExecutor executor;

	public PluginCommand(String name, List<String> aliases) {
		super(name, aliases);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor != null && executor.onCommand(sender, this, label, args);
	}
}
