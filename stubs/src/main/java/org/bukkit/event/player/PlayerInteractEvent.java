// Stand-in for the Minecraft server API (Bukkit): a plain replacement written for this project, not the real server.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends PlayerEvent {
	private final Action action;

	public PlayerInteractEvent(Player player, Action action) {
		super(Type.PLAYER_INTERACT, player);
		this.action = action;
	}

	public Action getAction() { return action; }

	/** The type of the item in hand. */
	public Material getMaterial() {
		return getPlayer().getItemInHand().getType();
	}
}
