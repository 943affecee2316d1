/*
 * Covers the company-account commands under /rek and /rekening. Creating an account costs money,
 * owners add and remove co-owners, and the account menu and the confirm menus move money, delete
 * an account or let a co-owner leave. Results are read from the chat replies and from rek.yml and
 * data.yml.
 */
package me.atm;

import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class RekeningTest {

	@Test
	void rekeningCommands() throws Exception {
		StandIn server = new StandIn();
		// speler2 has no money and cannot create an account. speler1 pays, creates one, and is
		// refused a second. A name holding a dot gets the usage reply, and speler3, who owns no
		// account, cannot add anyone. The cost of 1000 from BedrijfsKosten gives 6720 - 1000 =
		// 5720.
		String out = AtmTest.rich(server, "join speler2", "join speler3", "console /rek", "speler2 /rek bla", "speler2 /rek create",
				"speler1 /rekening create", "speler1 /rek create", "speler2 /rek add speler3", "speler1 /rek add spe.ler3",
				"speler1 /rek add speler2", "speler1 /rek add speler3", "speler3 /rek add speler2", "speler1 /rek remove speler3",
				"speler1 /rek rename Bakkerij");
		assertTrue(out.contains("[console] Only players can use this command."), out);
		assertTrue(out.contains("[speler2] §6/rek leave §7- Verlaat de rekening waar je mede-eigenaar van bent"), out);
		assertTrue(out.contains("[speler2] §4Je hebt niet genoeg geld om een rekening te maken!"), out);
		assertTrue(out.contains("[speler1] §aJe bedrijfsrekening is aangemaakt!\n> speler1 /rek create\n[speler1] §4Je hebt al een rekening!"), out);
		assertTrue(out.contains("[speler2] §4Je hebt geen eigen rekening!"), out);
		assertTrue(out.contains("[speler1] §4Fout commandgebruik! §aGebruik:  /rek add <speler>"), out);
		assertTrue(out.contains("[speler3] §4Je hebt geen eigen rekening!"), out);
		assertTrue(out.contains("[speler1] §aspeler3 is van je rekening gehaald!"), out);
		String rek = server.file("rek.yml");
		// The account is stored as r1 with its users. Because speler3 was removed, only speler1
		// and speler2 remain. The lists at the root record who owns an account and who co-owns
		// one.
		assertTrue(rek.contains("r1:\n    name: Bakkerij\n    owner: speler1\n    money: 0\n    used: true\n    users:\n    - speler1\n    - speler2\n"), rek);
		assertTrue(rek.contains("eigenaren:\n- speler1\nmede-eigenaren:\n- speler2\n"), rek);
		assertTrue(server.file("data.yml").contains("money: 5720"));
	}

	@Test
	void theAccountMenuMovesItemsAndTheAccountBalance() throws Exception {
		StandIn server = new StandIn();
		// speler2 opens the account at 0, so every stack shows x0. Shift on 41 deposits all 5
		// ingots (50), and click 42 deposits one nugget (1), leaving the other nugget in slot 2.
		// speler1 then takes the ingots from slot 4, and 51 - 50 leaves 1 in rek.yml, while
		// speler1's own 5720 is untouched.
		String out = AtmTest.rich(server, "join speler2", "speler1 /rek create", "speler1 /rek add speler2", "speler2 give GOLD_INGOT 5",
				"speler2 set 1 GOLD_NUGGET 1", "speler2 set 2 GOLD_NUGGET 1", "speler2 /rek open", "speler2 click 41 shift",
				"speler2 click 42", "speler2 look", "speler1 /rek open", "speler1 click 4 shift", "speler1 set 5 STICK 1 Toverstaf",
				"speler1 click 77", "speler1 look");
		assertTrue(out.contains("[speler2 opens] BedrijfsRekening\n  0: DIAMOND_BLOCK x0"), out);
		assertTrue(out.contains("[speler2] §2Je hebt 50 gestort!"), out);
		assertTrue(out.contains("[speler2 inventory] speler2's inventory\n  2: GOLD_NUGGET x1\n["), out);
		assertTrue(out.contains("[speler1] §2Je hebt 50 opgenomen!"), out);
		assertTrue(out.contains("[speler1 inventory] speler1's inventory\n  0: GOLD_INGOT x5\n"), out);
		assertTrue(out.contains("§7Geld: §a5720 euro"), out);
		assertTrue(server.file("rek.yml").contains("    money: 1\n"));
		// the account's 1 is below every worth, and is left out
		server.write("menu.yml", server.file("menu.yml").replace("goldNugget: 1", "goldNugget: 2"));
		// This is a second start with nuggets worth 2. The 30 second limit fails the run if
		// splitting a balance below every worth does not finish.
		out = assertTimeoutPreemptively(Duration.ofSeconds(30), () -> server.run("join speler1", "speler1 /rek open"));
		assertTrue(out.contains("  4: GOLD_INGOT x0 §e10 euro\n  5: GOLD_NUGGET x0 §e1 euro\n"), out);
	}

	@Test
	void theConfirmMenusDeleteAndLeave() throws Exception {
		StandIn server = new StandIn();
		// The owner cannot leave his own account. /rek verlaat opens the leave confirm menu, and
		// speler3 leaves by clicking slot 0. On the delete menu, slot 5 only closes it, so /rek
		// open still works. In the next start, slot 0 deletes the account, after which speler2 has
		// none and both root lists are empty.
		String out = AtmTest.rich(server, "join speler2", "join speler3", "speler1 /rek create", "speler1 /rek add speler2",
				"speler1 /rek add speler3", "speler1 /rek leave", "speler3 /rek verlaat", "speler3 click 8", "speler3 /rek leave",
				"speler3 click 0", "speler1 /rek delete", "speler1 click 5", "speler1 /rek open");
		assertTrue(out.contains("[speler1] §4Je kunt je eigen rekening niet verlaten"), out);
		assertTrue(out.contains("[speler3 opens] §4Rekening verlaten?\n  0: STAINED_GLASS_PANE:5 x1 §aJa, verlaat BedrijfsRekening"), out);
		assertTrue(out.contains("[speler3] §aJe hebt de rekening verlaten!"), out);
		assertTrue(out.contains("[speler1 closes] §4Rekening verwijderen?\n> speler1 /rek open\n[speler1 opens] BedrijfsRekening"), out);
		assertTrue(server.file("rek.yml").contains("mede-eigenaren:\n- speler2\n"));
		out = server.run("join speler1", "join speler2", "speler1 /rek delete", "speler1 click 0", "speler2 /rek open");
		assertTrue(out.contains("[speler1] §aJe rekening is verwijderd!"), out);
		assertTrue(out.contains("[speler2] §4Je hebt geen eigen rekening!"), out);
		assertTrue(server.file("rek.yml").contains("eigenaren: []\nmede-eigenaren: []\n"));
	}
}
