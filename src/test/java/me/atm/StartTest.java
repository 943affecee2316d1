/*
 * Checks the first start: the bundled YAML files are written to the data folder, and a joining
 * player gets rank Burger, job Werkloos and level 1 in data.yml and the entry -1 in rek.yml. A
 * level set in one start is still there in the next.
 */
package me.atm;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void enableWritesTheFilesAndJoinSavesTheDefaults() throws Exception {
		StandIn server = new StandIn();
		String out = server.run("join speler1", "speler1 /atm help");
		assertTrue(out.contains("[speler1] §6/atm setLanguage <english / nederlands> §7- Verander de taal"), out);
		assertTrue(server.file("config.yml").contains("BedrijfsKosten: 1000"));
		assertTrue(server.file("data.yml").contains("speler1:\n  rank: Burger\n  baan: Werkloos\n  level: 1"));
		assertTrue(server.file("rek.yml").contains("speler1: -1"));
	}

	@Test
	void aReturningPlayerKeepsWhatHeHad() throws Exception {
		StandIn server = new StandIn();
		server.run("join speler1", "op speler1", "speler1 /atm setLevel speler1 4");
		String out = server.run("join speler1", "speler1 look");
		assertTrue(out.contains("§7Level: §f4"), out);
	}
}
