// Stand-in for the Minecraft server API (Bukkit): a plain replacement written for this project, not the real server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChatEvent extends PlayerEvent {
	private final String message;

	protected PlayerChatEvent(Type type, Player player, String message) {
		super(type, player);
		this.message = message;
	}

	public String getMessage() { return message; }
}
