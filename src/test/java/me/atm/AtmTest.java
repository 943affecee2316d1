/*
 * Drives the plugin through StandIn. StandIn starts a server, takes console lines such as join,
 * op, give, rightclick, click with a slot, and look, and returns everything printed; the tests
 * then check that text and the saved YAML files. Each test makes a fresh StandIn folder. Calling
 * run again on the same folder starts the server anew on the same files, which is how state kept
 * between starts is checked. Covered here are the ATM commands, the menu that shows a balance as
 * item stacks, deposits, withdrawals and the public static helpers.
 */
package me.atm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class AtmTest {

	/** speler1, an operator, with 6720 deposited at the ATM. */
	static final String[] RICH = { "join speler1", "op speler1", "speler1 give DIAMOND_BLOCK", "speler1 give EMERALD_BLOCK",
			"speler1 give IRON_BLOCK", "speler1 give GOLD_BLOCK 2", "speler1 give GOLD_INGOT 2", "speler1 rightclick ENDER_CHEST",
			"speler1 click 43" };

	/**
	 * Puts the RICH lines in front of the given lines and runs them all in one start. The given
	 * lines therefore act on speler1 with a balance of 6720, worked out as 5000 + 1000 + 500 +
	 * 2×100 + 2×10 from the worths the menu shows, and with the ATM menu still open.
	 */
	static String rich(StandIn server, String... lines) throws Exception {
		String[] all = new String[RICH.length + lines.length];
		System.arraycopy(RICH, 0, all, 0, RICH.length);
		System.arraycopy(lines, 0, all, RICH.length, lines.length);
		return server.run(all);
	}

	@Test
	void helpUnderTheAlias() throws Exception {
		// /minetopia reaches the same help as /atm.
		String out = new StandIn().run("join speler1", "speler1 /minetopia");
		assertTrue(out.contains("[speler1] §6/atm setWorld <world> §7- Maak de plugin werkend in 1 wereld"), out);
	}

	@Test
	void theMenuChatAndSidebarActOnlyInTheActiveWorld() throws Exception {
		// /atm setWorld with no world only prints the usage. setWorld nether makes nether the only
		// active world: in the overworld the ender chest opens nothing and chat stays plain, while
		// in nether the menu opens and chat is formatted. After setAllWorlds the format applies in
		// world again.
		String out = new StandIn().run("join speler1", "op speler1", "speler1 /atm setWorld", "speler1 /atm setWorld nether",
				"speler1 rightclick ENDER_CHEST", "speler1 chat een", "speler1 tp nether 1 64 1", "speler1 rightclick ENDER_CHEST",
				"speler1 chat twee", "speler1 /atm setAllWorlds", "speler1 tp world 0 64 0", "speler1 chat drie");
		assertTrue(out.contains("[speler1] §4Fout commandgebruik! §aGebruik:  /atm setWorld <world>"), out);
		// Splitting on the title and subtracting one counts how often the menu opened; here that
		// must be exactly once.
		assertEquals(1, out.split("opens\\] Pinautomaat").length - 1, out);
		assertTrue(out.contains("[chat] <speler1> een"), out);
		assertTrue(out.contains("§fspeler1: twee"), out);
		assertTrue(out.contains("§fspeler1: drie"), out);
	}

	@Test
	void theBlockInHandBecomesTheAtm() throws Exception {
		StandIn server = new StandIn();
		// speler2 is not op and gets the no-permission reply. speler1's setAtm takes the STONE
		// held in hand, so afterwards the ender chest no longer opens the menu and the stone does.
		String out = server.run("join speler1", "join speler2", "speler2 /atm setBlock", "op speler1", "speler1 give STONE",
				"speler1 /atm setAtm", "speler1 rightclick ENDER_CHEST", "speler1 rightclick STONE");
		assertTrue(out.contains("[speler2] §4Je hebt geen permissie om dit te doen!"), out);
		assertTrue(out.contains("The block STONE is now the new ATM block!"), out);
		assertEquals(1, out.split("opens\\] Pinautomaat").length - 1, out);
		assertTrue(server.file("config.yml").contains("block: STONE"));
	}

	@Test
	void setLevelShowsInChatAndSidebar() throws Exception {
		StandIn server = new StandIn();
		// The first setLevel has no level and prints the usage. Level 12 then shows as [12] in the
		// chat prefix and in what look prints, and it is written to data.yml.
		String out = server.run("join speler1", "join speler2", "op speler1", "speler1 /atm setLevel speler2",
				"speler1 /atm setLevel speler2 12", "speler2 chat hoi", "speler2 rightclick ENDER_CHEST", "speler2 click 36",
				"speler2 look");
		assertTrue(out.contains("Gebruik:  /atm setLevel <player> <level>"), out);
		assertTrue(out.contains("[chat] §3[12] §7[Burger] §8[§7Werkloos§8] §fspeler2: hoi"), out);
		assertTrue(out.contains("§7Level: §f12"), out);
		assertTrue(server.file("data.yml").contains("level: 12"));
	}

	@Test
	void setLanguageRewritesAndSavesTheMessages() throws Exception {
		StandIn server = new StandIn();
		// english rewrites messages.yml with English texts, which help then prints. The second run
		// is a new start on the same files, where nederlands turns help back to Dutch.
		String out = server.run("join speler1", "op speler1", "speler1 /atm setLanguage klingon", "speler1 /atm setLanguage english",
				"speler1 /atm help");
		assertTrue(out.contains("[speler1] §6/atm setLanguage <english / nederlands> §7- Change the language"), out);
		assertTrue(server.file("messages.yml").contains("noPerms: '&4You don''t have permission!'"));
		out = server.run("join speler1", "op speler1", "speler1 /atm setLanguage nederlands", "speler1 /atm help");
		assertTrue(out.contains("§7- Verander de taal"), out);
	}

	@Test
	void theMenuSplitsTheBalance() throws Exception {
		StandIn server = new StandIn();
		String out = rich(server, "speler1 give GOLD_NUGGET 5", "speler1 click 42 shift");
		assertTrue(out.contains("[speler1] §2Je hebt 6720 gestort!"), out);
		// The balance is split from the largest worth down. 6720 gives 1×5000 and leaves 1720,
		// then 1×1000 leaves 720, 1×500 leaves 220, 2×100 leaves 20, 2×10 leaves 0, so there are 0
		// nuggets.
		assertTrue(out.contains("  0: DIAMOND_BLOCK x1 §b5000 euro\n  1: EMERALD_BLOCK x1 §a1000 euro\n  2: IRON_BLOCK x1 §f500 euro\n"
				+ "  3: GOLD_BLOCK x2 §6100 euro\n  4: GOLD_INGOT x2 §e10 euro\n  5: GOLD_NUGGET x0 §e1 euro\n  27:"), out);
		// a worth of 0 fits in nothing: the remainder of 5 is left out
		server.write("menu.yml", server.file("menu.yml").replace("goldNugget: 1", "goldNugget: 0"));
		// This is a second start on the edited menu.yml. The preemptive 30 second limit turns a
		// split that never finishes on a worth of 0 into a failure instead of a hung build.
		out = assertTimeoutPreemptively(Duration.ofSeconds(30), () -> server.run("join speler1", "speler1 rightclick ENDER_CHEST"));
		// The larger worths still take 6720 as before, so the ingots stay at x2 and the nuggets
		// show x0.
		assertTrue(out.contains("  4: GOLD_INGOT x2 §e10 euro\n  5: GOLD_NUGGET x0 §e1 euro\n"), out);
	}

	@Test
	void withdrawGivesItemsForTheBalance() throws Exception {
		StandIn server = new StandIn();
		// Each click on slot 0 takes one diamond block. The first click leaves 1720 of 6720; the
		// second finds less than 5000 and gives nothing, so the message appears once. Shift on
		// slot 4 takes a full stack of 64 gold ingots, which is 640, and leaves 1080.
		String out = rich(server, "speler1 click 0", "speler1 click 0", "speler1 click 4 shift", "speler1 set 2 STICK 1 Toverstaf",
				"speler1 click 74", "speler1 look");
		assertTrue(out.contains("[speler1] §2Je hebt 5000 opgenomen!"), out);
		assertEquals(1, out.split("5000 opgenomen").length - 1, out);
		assertTrue(out.contains("[speler1] §2Je hebt 640 opgenomen!"), out);
		assertTrue(out.contains("  0: DIAMOND_BLOCK x1\n  1: GOLD_INGOT x64\n"), out);
		assertTrue(out.contains("§7Geld: §a1080 euro"), out);
	}

	@Test
	void depositTakesOneAllOfAKindOrEverything() throws Exception {
		// The deposits add up as 6720 + 1 + 69 + 10 = 6800. Click 39 then adds 500 from the iron
		// block in slot 5 only, leaving slot 6 and the two remaining ingots, for 7300.
		String out = rich(new StandIn(), "speler1 give GOLD_NUGGET 70", "speler1 give GOLD_INGOT 3", "speler1 click 42",
				"speler1 click 42 shift", "speler1 click 41", "speler1 set 5 IRON_BLOCK 1", "speler1 set 6 IRON_BLOCK 1",
				"speler1 click 39", "speler1 look");
		assertTrue(out.contains("[speler1] §2Je hebt 1 gestort!"), out);
		assertTrue(out.contains("[speler1] §2Je hebt 69 gestort!"), out);
		assertTrue(out.contains("[speler1] §2Je hebt 10 gestort!"), out);
		assertTrue(out.contains("[speler1 inventory] speler1's inventory\n  2: GOLD_INGOT x2\n  6: IRON_BLOCK x1\n["), out);
		assertTrue(out.contains("§7Geld: §a7300 euro"), out);
	}

	@Test
	void publicHelpersReadTheBalanceAndRank() throws Exception {
		StandIn server = new StandIn();
		rich(server, "speler1 click 0");
		server.run("join speler1");
		Player p = Bukkit.getServer().getPlayer("speler1");
		// The plugin's classes come from its own class loader, so they are reached through that
		// loader by reflection.
		ClassLoader plugin = Bukkit.getPluginManager().getPlugin("ATM").getClass().getClassLoader();
		// After the 5000 withdrawal, 1720 is left.
		assertEquals(1720, plugin.loadClass("me.atm.money.Money").getMethod("getMoney", Player.class).invoke(null, p));
		assertEquals(true, plugin.loadClass("me.atm.ranks.Methods").getMethod("hasRank", Player.class, String.class).invoke(null, p, "Burger"));
		Class<?> money = plugin.loadClass("me.atm.menu.Money");
		// Each getter divides the whole balance by its own worth, not what remains after the
		// larger ones: 1720/5000 = 0, 1720/1000 = 1, 1720/100 = 17, 1720/1 = 1720.
		assertEquals(0, money.getMethod("getDia", Player.class).invoke(null, p));
		assertEquals(1, money.getMethod("getEmerald", Player.class).invoke(null, p));
		assertEquals(17, money.getMethod("getGblock", Player.class).invoke(null, p));
		assertEquals(1720, money.getMethod("getGnugget", Player.class).invoke(null, p));
	}
}
