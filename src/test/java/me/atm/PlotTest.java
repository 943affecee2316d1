/*
 * Writes a WorldGuard regions.yml with two overlapping regions into the server folder, then runs
 * /plotinfo and /plot as the console and three players. It checks the replies and the member list
 * saved back to the file.
 */
package me.atm;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class PlotTest {

	@Test
	void plotInfoAddAndRemoveOnTheRegionOneStandsIn() throws Exception {
		StandIn server = new StandIn();
		// The file must exist before run, because the WorldGuard plugin reads it only when it is
		// enabled.
		File regions = new File(server.folder, "plugins/WorldGuard/regions.yml");
		regions.getParentFile().mkdirs();
		// plot1 spans x and z from 0 to 15, and stad from -10 to 15, so the players stand in both
		// where they join; the replies show plot1 is the one acted on. At x 16 a player is outside
		// both, because 15 is the last block included.
		Files.write(regions.toPath(), ("world:\n  plot1:\n    min: [0, 0, 0]\n    max: [15, 255, 15]\n    owners: [speler1]\n    members: []\n"
				+ "  stad:\n    min: [-10, 0, -10]\n    max: [15, 255, 15]\n    owners: [speler3]\n    members: []\n")
				.getBytes(StandardCharsets.UTF_8));
		// speler2 owns nothing and is refused. speler1 adds speler2 and speler3, then removes
		// speler2, which leaves speler3 as the only member; speler2's /plot info shows this and
		// regions.yml keeps it. /plot add without a name prints the command list.
		String out = server.run("join speler1", "join speler2", "join speler3", "console /plotinfo", "speler1 /plotinfo",
				"speler2 /plot add speler3", "speler1 /plot add speler2", "speler1 /plot add speler3", "speler1 /plot remove speler2",
				"speler2 /plot info", "speler3 /plot add speler2", "speler1 /plot add", "speler3 tp world 16 64 0", "speler3 /plot info", "speler3 /plot remove speler1");
		assertTrue(out.contains("[console] Alleen spelers kunnen dit commando uitvoeren!"), out);
		assertTrue(out.contains("[speler1] §6Plot: §fplot1\n[speler1] §6Eigenaren: §fspeler1\n[speler1] §6Leden: §fGeen"), out);
		assertTrue(out.contains("[speler2] §4Je bent geen eigenaar van dit plot!"), out);
		assertTrue(out.contains("[speler1] §aspeler2 is van het plot gehaald!"), out);
		assertTrue(out.contains("[speler2] §6Leden: §fspeler3"), out);
		assertTrue(out.contains("> speler3 /plot add speler2\n[speler3] §4Je bent geen eigenaar van dit plot!"), out);
		assertTrue(out.contains("[speler1] Plot commando's:\n/plot info"), out);
		assertTrue(out.contains("[speler3] §4Je staat niet op een plot!\n> speler3 /plot remove speler1\n[speler3] §4Je staat niet op een plot!"), out);
		String saved = new String(Files.readAllBytes(regions.toPath()), StandardCharsets.UTF_8);
		assertTrue(saved.contains("members:\n    - speler3"), saved);
	}
}
