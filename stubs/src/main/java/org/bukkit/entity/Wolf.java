// Stand-in for the Minecraft server API (Bukkit): a plain replacement written for this project, not the real server.
package org.bukkit.entity;

import org.bukkit.Location;

public class Wolf extends Creature {
	private Player owner;

	public Wolf(Location location) {
		super(location, CreatureType.WOLF);
	}

	public void setOwner(Player owner) { this.owner = owner; }
}
