// Stand-in for the Minecraft server's open inventory window: a plain replacement written for this project, not the real server.
package net.minecraft.server;

public class Container {
	/** Sends the window's contents to the client; the console has no client, so nothing is sent. */
	public void a() {
	}
}
