/*
 * Checks the /rank, /job and /salaris commands through console lines: their replies, the data.yml
 * and config.yml they write, the chat prefix built from level, rank and job, and salary payments
 * over waited minutes.
 */
package me.atm;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RanksJobsTest {

	@Test
	void rankCommands() throws Exception {
		StandIn server = new StandIn();
		// /ranks is accepted in place of /rank. Creating Agent a second time gives the
		// already-exists reply, and adding the unknown Boef gives the does-not-exist reply. The
		// console is refused.
		String out = server.run("join speler1", "join speler2", "op speler1", "console /rank", "speler1 /ranks help",
				"speler1 /rank create Agent", "speler1 /rank create Agent", "speler1 /rank add speler2 Boef",
				"speler1 /rank add speler2 Agent", "speler1 /rank info Agent", "speler2 /rank info Agent");
		assertTrue(out.contains("[console] Only players can use this"), out);
		assertTrue(out.contains("[speler1] §6/rank remove <player> §7- Verwijder iemands rank\n[speler1] §6/rank addPermission"), out);
		assertTrue(out.contains("[speler1] §4Deze rank bestaat al!"), out);
		assertTrue(out.contains("[speler1] §4Deze rank bestaat niet!"), out);
		assertTrue(out.contains("[speler1] §eChat: §3[1] §4[Agent] §8[§7Werkloos§8] §fspeler1:\n[speler1] §ePermissions:"), out);
		assertTrue(out.contains("[speler2] §4Je hebt geen permissie om dit te doen!"), out);
		assertTrue(server.file("data.yml").contains("speler2:\n  rank: Agent"));
		// This is a second start on the same folder. /rank remove sets speler2 back to Burger
		// instead of dropping the key.
		server.run("join speler1", "op speler1", "speler1 /rank remove speler2");
		assertTrue(server.file("data.yml").contains("speler2:\n  rank: Burger"));
	}

	@Test
	void jobCommandsAndTheChatFormat() throws Exception {
		StandIn server = new StandIn();
		// /baan is accepted in place of /job and creates Politie, so the later create is refused.
		// After /job remove, the prefix shows Werkloos again. The message containing % must come
		// through unchanged.
		String out = server.run("join speler2", "console /baan create Politie", "console /job create Politie",
				"console /job add speler2 Dief", "console /job add speler2 Politie", "speler2 chat hoi", "console /job remove speler2",
				"speler2 chat doei, 50% korting");
		assertTrue(out.contains("[console] §aDe baan is gemaakt!\n"), out);
		assertTrue(out.contains("[console] §4Deze baan bestaat al!"), out);
		assertTrue(out.contains("[console] §4Deze baan bestaat niet!"), out);
		assertTrue(out.contains("[chat] §3[1] §7[Burger] §8[§7Politie§8] §fspeler2: hoi"), out);
		assertTrue(out.contains("[chat] §3[1] §7[Burger] §8[§7Werkloos§8] §fspeler2: doei, 50% korting"), out);
	}

	@Test
	void rankAndJobPermissionsAreHeldAtOnceAndTakenAway() throws Exception {
		// A permission added to rank Burger takes effect for speler2 at once, and stops at once
		// when removed. The same holds for job Werkloos with atm.salaris.amount.
		String out = new StandIn().run("join speler2", "console /rank add speler2 Burger", "join speler1", "op speler1",
				"speler1 /rank addPermission Burger atm.rank.info", "speler2 /rank info Burger",
				"speler1 /rank removePermission Burger atm.rank.info", "speler2 /rank info Burger",
				"console /job addPermission Werkloos atm.salaris.amount", "speler2 /salaris setAmount Werkloos 5",
				"console /job removePermission Werkloos atm.salaris.amount", "speler2 /salaris setAmount Werkloos 6");
		assertTrue(out.contains("[speler2] §e=_=_=_=_=_=_=_=§cBurger"), out);
		assertTrue(out.contains("[speler2] §c - atm.rank.info\n> speler1 /rank removePermission"), out);
		assertTrue(out.contains("atm.rank.info anymore.\n> speler2 /rank info Burger\n[speler2] §4Je hebt geen permissie"), out);
		assertTrue(out.contains("setAmount Werkloos 5\n[speler2] §2Het salaris voor deze baan is aangepast!"), out);
		assertTrue(out.contains("setAmount Werkloos 6\n[speler2] §4Je hebt geen permissie"), out);
	}

	@Test
	void salarisCommandsAndThePayments() throws Exception {
		StandIn server = new StandIn();
		// /salary is accepted too, and it refuses the unknown job Piraat. With setTime 3, waiting
		// 2 minutes is one short of a payment, so data.yml gets no money key.
		String out = server.run("join speler1", "join speler2", "console /job create Politie", "console /job add speler2 Politie",
				"console /salary setAmount Piraat 250", "console /salaris setAmount Politie 250", "console /salaris setTime 3",
				"wait 2", "speler2 /salaris");
		assertTrue(out.contains("[console] §4Deze baan bestaat niet!"), out);
		assertTrue(out.contains("[speler2] §6/salaris setTime <time in minutes> §7- Zet de salaristijd in minuten"), out);
		assertFalse(server.file("data.yml").contains("money"));
		// A new start resets the minute counter. Waiting 3 minutes pays once; then setTime 1 and
		// waiting 2 minutes pay twice more. As Politie, speler2 gets 3 × 250 = 750, and speler1
		// reaches 300 from three payments for Werkloos.
		server.run("join speler1", "join speler2", "wait 3", "console /salaris setTime 1", "wait 2");
		assertTrue(server.file("data.yml").contains("  money: 300\n"));
		assertTrue(server.file("data.yml").contains("  money: 750\n"));
		assertTrue(server.file("config.yml").contains("salaryTime: 1"));
	}
}
