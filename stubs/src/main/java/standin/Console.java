// Stand-in for the Bukkit server's console, to run this plug-in on the stand-in API: not the real server.
package standin;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.yaml.snakeyaml.Yaml;

/**
 * Starts a server in the current folder with the WorldGuard stand-in and the plug-in jar named on the
 * command line (or, with none, the plug-in on the class path), then reads console lines from standard
 * input until "stop".
 */
public class Console {

	public static void main(String[] args) throws IOException {
		URL plugin = args.length > 0 ? new File(args[0]).toURI().toURL() : null;
		run(new File("."), plugin, new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
	}

	/** Runs the server in the folder on the console lines of the reader; the plug-in is a jar or folder URL. */
	public static void run(File folder, URL plugin, BufferedReader in, PrintStream out) throws IOException {
		Server server = new Server(folder, out);
		WorldGuardPlugin worldGuard = new WorldGuardPlugin();
		worldGuard.init(server, "WorldGuard", new File(folder, "plugins/WorldGuard"));
		server.getPluginManager().enablePlugin(worldGuard);
		load(server, plugin);
		out.println("Done: the server is ready");
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
				out.println("> " + line.trim());
				try {
					execute(server, line.trim());
				} catch (RuntimeException e) {
					e.printStackTrace(out);
				}
			}
		}
		server.getPluginManager().disablePlugins();
		out.println("Stopped");
	}

	@SuppressWarnings("unchecked")
	private static void load(Server server, URL plugin) throws IOException {
		// With no jar named, the plug-in is taken from the class-path location that holds
		// plugin.yml, instead of being read from a plugins folder as on a real server.
		if (plugin == null) {
			String yml = Console.class.getClassLoader().getResource("plugin.yml").toString();
			plugin = new URL(yml.substring(0, yml.length() - "plugin.yml".length()));
		}
		PluginLoader loader = new PluginLoader(plugin);
		Map<String, Object> description;
		try (InputStream yml = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(yml);
		}
		String name = (String) description.get("name");
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
			Object aliases = command.getValue() == null ? null : command.getValue().get("aliases");
			List<String> names = new ArrayList<>();
			if (aliases instanceof List) {
				names.addAll((List<String>) aliases);
			} else if (aliases != null) {
				names.add(aliases.toString());
			}
			server.register(new PluginCommand(command.getKey(), names));
		}
		try {
			JavaPlugin main = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
			main.init(server, name, new File(server.getFolder(), "plugins/" + name));
			server.getPluginManager().enablePlugin(main);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot load " + name, e);
		}
	}

	private static void execute(Server server, String line) {
		String[] words = line.split(" +");
		// A real server console only dispatches commands; these lines also act out players, keyed
		// by a player's name, to join, chat, get items, teleport and click.
		if (words[0].equals("join") && words.length == 2) {
			server.join(words[1]);
		} else if (words[0].equals("op") && words.length == 2) {
			server.setOp(words[1]);
			server.print("Made " + words[1] + " a server operator");
		} else if (words[0].equals("wait") && words.length == 2) {
			server.getScheduler().advance(Long.parseLong(words[1]) * 60 * 20);
		} else if (words[0].equals("console") && words.length > 1 && words[1].startsWith("/")) {
			server.dispatchCommand(server.getConsoleSender(), line.substring(line.indexOf('/') + 1));
		} else if (server.getPlayer(words[0]) == null) {
			server.print("Unknown line, or " + words[0] + " is not online");
		} else if (words.length > 1) {
			act(server, server.getPlayer(words[0]), words, line);
		}
	}

	private static void act(Server server, Player p, String[] words, String line) {
		String rest = line.substring(words[0].length()).trim();
		if (words[1].startsWith("/")) {
			server.dispatchCommand(p, rest.substring(1));
		} else if (words[1].equals("chat") && words.length > 2) {
			// The chat event is called on the console thread, whereas a real server fires
			// AsyncPlayerChatEvent for player chat off its main thread; substring(5) drops "chat
			// ".
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(p, rest.substring(5));
			server.getPluginManager().callEvent(chat);
			server.print("[chat] " + String.format(chat.getFormat(), p.getName(), chat.getMessage()));
		} else if (words[1].equals("give") && words.length > 2) {
			int amount = words.length > 3 ? Integer.parseInt(words[3]) : 1;
			p.getInventory().addItem(new ItemStack(Material.valueOf(words[2].toUpperCase()), amount));
		} else if (words[1].equals("set") && words.length > 3) {
			ItemStack item = new ItemStack(Material.valueOf(words[3].toUpperCase()), words.length > 4 ? Integer.parseInt(words[4]) : 1);
			if (words.length > 5) {
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(line.split(" +", 6)[5]);
				item.setItemMeta(meta);
			}
			p.getInventory().setItem(Integer.parseInt(words[2]), item);
		} else if (words[1].equals("tp") && words.length == 6) {
			p.teleport(new Location(server.getWorld(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
					Double.parseDouble(words[5])));
		} else if (words[1].equals("rightclick") && words.length == 3) {
			Block block = new Block(Material.valueOf(words[2].toUpperCase()));
			server.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, block));
		} else if (words[1].equals("click") && words.length >= 3) {
			if (p.getOpenInventory().getTopInventory() == null) {
				server.print(p.getName() + " has no inventory open");
			} else {
				boolean shift = words.length > 3 && words[3].equals("shift");
				server.getPluginManager().callEvent(new InventoryClickEvent(p.getOpenInventory(), Integer.parseInt(words[2]), shift));
			}
		} else if (words[1].equals("look")) {
			server.print("[" + p.getName() + " inventory] " + p.getInventory().describe());
			if (p.getOpenInventory().getTopInventory() != null) {
				server.print("[" + p.getName() + " has open] " + p.getOpenInventory().getTopInventory().describe());
			}
			if (p.getScoreboard() != null && p.getScoreboard().getObjective(DisplaySlot.SIDEBAR) != null) {
				server.print("[" + p.getName() + " sidebar] " + p.getScoreboard().getObjective(DisplaySlot.SIDEBAR).describe());
			}
		} else {
			server.print("Unknown line: " + line);
		}
	}

	/** Loads the plug-in's own classes and resources before the server's, as each plug-in has its own. */
	private static class PluginLoader extends URLClassLoader {

		PluginLoader(URL plugin) {
			super(new URL[] { plugin }, Console.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded == null) {
					try {
						loaded = findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
				return loaded;
			}
		}

		@Override
		public URL getResource(String name) {
			URL own = findResource(name);
			return own != null ? own : super.getResource(name);
		}
	}
}
