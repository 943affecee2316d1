// Stand-in for the Bukkit server API, written from this plug-in's calls: not the real one.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** The server's state: its folder, worlds, online players, operators, commands, plug-ins and clock. */
public class Server {

	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> online = new LinkedHashMap<>();
	private final Map<UUID, String> names = new HashMap<>();
	private final Set<String> ops = new HashSet<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			print("[console] " + message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.setServer(this);
	}

	public File getFolder() {
		return folder;
	}

	public void print(String line) {
		out.println(line);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public World getWorld(String name) {
		// A name that no world has yet creates a new world in this stub, unlike Bukkit, where
		// getWorld returns null for a world that is not loaded.
		return worlds.computeIfAbsent(name, World::new);
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(online.values());
	}

	public Player getPlayer(String name) {
		// Only the exact name finds a player in this stub, unlike Bukkit, where getPlayer also
		// matches an online name that starts with the given text, ignoring case.
		return online.get(name);
	}

	public Player join(String name) {
		Player p = online.get(name);
		if (p == null) {
			p = new Player(name, new Location(getWorld("world"), 0, 64, 0));
			online.put(name, p);
			names.put(p.getUniqueId(), name);
			File data = getPlayerData(p.getUniqueId());
			try {
				data.getParentFile().mkdirs();
				data.createNewFile();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			pluginManager.callEvent(new PlayerJoinEvent(p));
		}
		return p;
	}

	/** The file that marks that the player has joined; the real server keeps his data in it. */
	public File getPlayerData(UUID id) {
		return new File(folder, "world/playerdata/" + id + ".dat");
	}

	public void setOp(String name) {
		ops.add(name);
	}

	public boolean isOp(String name) {
		return ops.contains(name);
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		if (online.containsKey(name)) {
			return online.get(name);
		}
		OfflinePlayer p = new OfflinePlayer(name);
		names.put(p.getUniqueId(), name);
		return p;
	}

	public OfflinePlayer getOfflinePlayer(UUID id) {
		String name = names.get(id);
		return online.containsKey(name) ? online.get(name) : new OfflinePlayer(name, id);
	}

	public void register(PluginCommand command) {
		commands.put(command.getName().toLowerCase(), command);
		for (String alias : command.getAliases()) {
			commands.putIfAbsent(alias.toLowerCase(), command);
		}
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Runs "label args..." as the sender typed it, without the slash. */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage("/" + words[0]);
		}
	}
}
