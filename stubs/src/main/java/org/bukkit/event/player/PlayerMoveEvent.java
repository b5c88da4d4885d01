// Stand-in for the Minecraft server API (Bukkit): a plain replacement written for this project, not the real server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Carries no from and to locations, unlike Bukkit.
 */
public class PlayerMoveEvent extends PlayerEvent {
	public PlayerMoveEvent(Player player) {
		this(Type.PLAYER_MOVE, player);
	}

	protected PlayerMoveEvent(Type type, Player player) {
		super(type, player);
	}
}
