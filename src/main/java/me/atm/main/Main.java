/*
 * Enables the plugin and holds the shared money helpers. onEnable loads eight YAML files from the
 * data folder into public fields and passes itself to the helper, listener and command classes. It
 * also starts a repeating task that pays salaries. The static plugin reference is set first,
 * because getMoney, addMoney and removeMoney reach data.yml only through it; they work only after
 * onEnable has run. Each change to a balance writes data.yml to disk at once.
 */
package me.atm.main;

import java.io.File;
import java.io.IOException;

import me.atm.commands.Atm;
import me.atm.commands.Jobs;
import me.atm.commands.Ranks;
import me.atm.commands.Salaris;
import me.atm.jobs.Meth;
import me.atm.menu.Menu;
import me.atm.menu.TakeMoney;
import me.atm.plots.PlotCommand;
import me.atm.ranks.Methods;
import me.atm.rekeningen.Open;
import me.atm.rekeningen.RCommands;
import me.atm.rekeningen.RMethods;
import me.atm.scoreboard.sb;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's start. Each file is copied from the jar into the data folder the first time and is
 * written with its defaults, so the join defaults of Events are saved.
 */
public class Main extends JavaPlugin {

	/**
	 * Set at the start of onEnable. Until then the static money methods would throw a
	 * NullPointerException on plugin.data.
	 */
	private static Main plugin;

	/**
	 * Each field holds the file of the same name, loaded in onEnable. Other classes given this
	 * plugin read and change these fields, then call the matching save method to write them.
	 */
	public FileConfiguration config;
	public FileConfiguration messages;
	public FileConfiguration data;
	public FileConfiguration ranks;
	public FileConfiguration baan;
	public FileConfiguration rek;
	public FileConfiguration menu;
	public FileConfiguration scoreboard;

	// Minutes since the last salary; salaryTime is read every minute, so a change counts from the next payment.
	private int salaryMinutes;

	@Override
	public void onEnable() {
		// This comes before the loads and constructor calls below, so anything reached from those
		// constructors through the static methods finds the reference already set.
		plugin = this;
		config = load("config.yml");
		messages = load("messages.yml");
		data = load("data.yml");
		ranks = load("ranks.yml");
		baan = load("baan.yml");
		rek = load("rek.yml");
		menu = load("menu.yml");
		scoreboard = load("scoreboard.yml");

		// These four are built after all eight files are loaded, so their constructors see the
		// filled fields.
		new Methods(this);
		new Meth(this);
		new RMethods(this);
		new sb(this);

		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new Events(this), this);
		pm.registerEvents(new ChatHandler(this), this);
		pm.registerEvents(new Menu(this), this);
		pm.registerEvents(new TakeMoney(this), this);
		pm.registerEvents(new Open(this), this);

		getCommand("atm").setExecutor(new Atm(this));
		getCommand("job").setExecutor(new Jobs(this));
		getCommand("rank").setExecutor(new Ranks(this));
		getCommand("salaris").setExecutor(new Salaris(this));
		getCommand("rekening").setExecutor(new RCommands());
		// plot and plotinfo get an executor only when this is true; otherwise those two commands
		// are left without one.
		if (Methods.worldGuardEnabled()) {
			PlotCommand plot = new PlotCommand();
			getCommand("plot").setExecutor(plot);
			getCommand("plotinfo").setExecutor(plot);
		}

		// 1200 ticks is one minute at the server's normal 20 ticks per second, used for the first
		// delay and for each repeat. The task runs on the main server thread.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			public void run() {
				paySalaries();
			}
		}, 1200, 1200);
	}

	// Runs every minute; when salaryTime minutes have passed, each online player gets his job's salary.
	private void paySalaries() {
		// The counter is kept only in memory, so a restart starts it again from 0. With salaryTime
		// 3 it counts 1, 2, 3, pays on the third minute and resets. A value of 0 or below, or a
		// missing key (getInt gives 0), pays every minute.
		if (++salaryMinutes < config.getInt("salaryTime")) {
			return;
		}
		salaryMinutes = 0;
		for (Player p : getServer().getOnlinePlayers()) {
			// The job from Meth.getJob forms the key <job>.salaris in baan.yml. A job without that
			// key gives 0, which still goes through addMoney, so data.yml is written once for each
			// online player.
			addMoney(p, baan.getInt(Meth.getJob(p) + ".salaris"));
		}
	}

	/**
	 * The bundled file is copied only when none exists yet, so edits in the data folder survive
	 * restarts. The file on disk is what gets parsed.
	 */
	private FileConfiguration load(String name) {
		File file = new File(getDataFolder(), name);
		if (!file.exists()) {
			saveResource(name, false);
		}
		FileConfiguration c = YamlConfiguration.loadConfiguration(file);
		c.options().copyDefaults(true);
		return c;
	}

	/**
	 * A write failure is printed and swallowed: callers never see the IOException, and the values
	 * in memory stay as they were set.
	 */
	private void save(FileConfiguration c, String name) {
		try {
			c.save(new File(getDataFolder(), name));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void saveConfigf() {
		save(config, "config.yml");
	}

	public void saveMessages() {
		save(messages, "messages.yml");
	}

	public void saveData() {
		save(data, "data.yml");
	}

	public void saveRank() {
		save(ranks, "ranks.yml");
	}

	public void saveBaan() {
		save(baan, "baan.yml");
	}

	public void saveRek() {
		save(rek, "rek.yml");
	}

	// The balance is kept in data.yml under <name>.money.
	public static int getMoney(Player p) {
		return plugin.data.getInt(p.getName() + ".money");
	}

	/**
	 * The new balance is computed from the current one, so a negative amount lowers it. data.yml
	 * is saved on every call.
	 */
	public static void addMoney(Player p, int amount) {
		plugin.data.set(p.getName() + ".money", getMoney(p) + amount);
		plugin.saveData();
	}

	/**
	 * Nothing here keeps the balance at or above zero: a balance of 100 minus 250 stores -150.
	 */
	public static void removeMoney(Player p, int amount) {
		plugin.data.set(p.getName() + ".money", getMoney(p) - amount);
		plugin.saveData();
	}
}
