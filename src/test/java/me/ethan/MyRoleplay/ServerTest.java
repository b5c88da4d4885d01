package me.ethan.MyRoleplay;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;

/**
 * Starts the stand-in server with the plugin in a clean plugins/ folder (the tests run in target/),
 * and captures what the console prints.
 */
public abstract class ServerTest {
	protected Server server;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream console;

	@Before
	public void startServer() throws Exception {
		console = System.out;
		// Autoflush puts each print in the buffer before output() reads it.
		System.setOut(new PrintStream(out, true));
		// Each test starts without files left by an earlier one.
		delete(new File("plugins"));
		// These static maps outlive a server, so a record from an earlier test would otherwise
		// remain.
		FileManager.playerDatas.clear();
		Skills.skillDatas.clear();
		Settings.settingsDatas.clear();
		// Every public field of EManager must be a static Map: get(null) needs a static field, and
		// the cast needs a Map.
		for (java.lang.reflect.Field map : EManager.class.getFields()) {
			((Map<?, ?>) map.get(null)).clear();
		}
		restart();
	}

	@After
	public void stopServer() {
		server.stop();
		// Gives the console back, so later prints are seen again.
		System.setOut(console);
	}

	/** Starts a new server; the first call has none to stop. */
	protected void restart() throws Exception {
		if (server != null) {
			server.stop();
		}
		server = new Server();
		server.start();
	}

	/** Everything printed since the last call. */
	protected String output() {
		String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
		out.reset();
		return text;
	}

	/** The player types the command; what was printed. */
	protected String run(String name, String text) {
		server.command(name, text);
		return output();
	}

	/** Moves a stored time back, as if that many ms had passed. */
	protected static void rewind(Map<String, Long> times, String name, long ms) {
		// Only an existing entry moves. A missing name stays missing.
		times.computeIfPresent(name, (key, time) -> time - ms);
	}

	/** Writes a file under plugins/, making its folders. */
	protected static void write(String path, String text) throws IOException {
		File file = new File("plugins", path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	protected static String read(String path) throws IOException {
		return new String(Files.readAllBytes(new File("plugins", path).toPath()), StandardCharsets.UTF_8);
	}

	/** Joins the player and sets the record "class level 0". */
	protected void join(String name, String playerclass, int level) {
		server.join(name);
		// Overwrites the record the join created, with exp 0.
		FileManager.setData(name, playerclass + " " + level + " 0");
	}

	private static void delete(File file) {
		// listFiles gives null for a plain file or a missing path, which ends the recursion there.
		// Failed deletes are ignored.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
