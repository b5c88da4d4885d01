// Stand-in for the Minecraft server API (Bukkit): a plain replacement written for this project, not the real server.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.CreatureType;

/**
 * The console: starts the server with its plugins, then reads one action a line from standard
 * input; "stop" or the end of input disables the plugins.
 */
public class Main {
	/**
	 * The arguments are ignored, unlike CraftBukkit's Main, which parses server options from them.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			if (w[0].equals("stop")) {
				break;
			}
			try {
				run(server, w, line.trim());
			} catch (RuntimeException ex) {
				System.out.println("error: " + ex.getMessage());
			}
		}
		server.stop();
	}

	private static void run(Server server, String[] w, String line) throws InterruptedException {
		if (w.length > 1 && w[1].startsWith("/")) {
			server.command(w[0], line.substring(w[0].length()).trim());
			return;
		}
		switch (w[0]) {
		case "join": server.join(w[1]); break;
		case "quit": server.quit(w[1]); break;
		case "op": server.op(w[1]); break;
		case "give": server.give(w[1], Material.valueOf(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1); break;
		case "hold": server.hold(w[1], Material.valueOf(w[2])); break;
		case "tp":
			server.tp(w[1], Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
					w.length > 6 ? Float.parseFloat(w[5]) : 0, w.length > 6 ? Float.parseFloat(w[6]) : 0);
			break;
		case "move": server.move(w[1]); break;
		case "sneak": server.sneak(w[1]); break;
		case "left": server.click(w[1], true, w.length > 2 && w[2].equals("block")); break;
		case "right": server.click(w[1], false, w.length > 2 && w[2].equals("block")); break;
		case "break": server.breakBlock(w[1], Material.valueOf(w[2])); break;
		case "place": server.place(w[1], Material.valueOf(w[2])); break;
		case "spawn": server.spawn(CreatureType.valueOf(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])); break;
		case "hit": server.hit(w[1], w[2], Integer.parseInt(w[3])); break;
		case "target": server.target(w[1], w[2]); break;
		case "respawn": server.respawn(w[1]); break;
		case "info": server.info(w[1]); break;
		case "wait": Thread.sleep((long) (Double.parseDouble(w[1]) * 1000)); break;
		default:
			System.out.println("verbs: join quit op NAME /command give hold tp move sneak left right break place spawn hit target respawn info wait stop");
		}
	}
}
