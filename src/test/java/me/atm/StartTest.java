package me.atm;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void atmHelpAnswersWithTheHelpLines() throws Exception {
		String out = new StandIn().run("join speler1", "speler1 /atm help");
		assertTrue(out.contains("[speler1] §a============§cMinetopiaATM§a============"), out);
		assertTrue(out.contains("[speler1] §6/atm setLanguage <english / nederlands> §7- Verander de taal"), out);
	}
}
