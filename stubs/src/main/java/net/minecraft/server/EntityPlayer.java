// Stand-in for the Minecraft server's player handle: a plain replacement written for this project, not the real server.
package net.minecraft.server;

import org.bukkit.entity.Player;

public class EntityPlayer {
	public final Player player;
	public final NetServerHandler netServerHandler;
	public final Container activeContainer = new Container();

	public EntityPlayer(Player player) {
		this.player = player;
		this.netServerHandler = new NetServerHandler(player);
	}
}
