package me.atm;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.Console;

/** The stand-in server started in a fresh folder with the plug-in from the class path, as the console starts it. */
final class StandIn {

	final File folder;

	StandIn() throws IOException {
		folder = Files.createTempDirectory(Files.createDirectories(Paths.get("target/servers")), "server").toFile();
	}

	/** Starts the server, types the console lines, stops it and gives what the console printed. */
	String run(String... lines) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Console.run(folder, null, new BufferedReader(new StringReader(String.join("\n", lines))),
				new PrintStream(out, true, "UTF-8"));
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** A file of the plug-in's data folder. */
	String file(String name) throws IOException {
		return new String(Files.readAllBytes(new File(folder, "plugins/ATM/" + name).toPath()), StandardCharsets.UTF_8);
	}

	/** Writes a file of the plug-in's data folder, as an admin edits it between starts. */
	void write(String name, String text) throws IOException {
		Files.write(new File(folder, "plugins/ATM/" + name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
