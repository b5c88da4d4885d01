// Stand-in for the Minecraft server's player connection: a plain replacement written for this project, not the real server.
package net.minecraft.server;

import org.bukkit.entity.Player;

public class NetServerHandler {
	private final Player player;

	public NetServerHandler(Player player) {
		this.player = player;
	}

	/**
	 * Prints instead of sending.
	 */
	public void sendPacket(Packet packet) {
		System.out.println(player.getName() + " < packet " + packet);
	}
}
