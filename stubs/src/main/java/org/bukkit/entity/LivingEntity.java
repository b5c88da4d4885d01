// Stand-in for the Minecraft server API (Bukkit): a plain replacement written for this project, not the real server.
package org.bukkit.entity;

import org.bukkit.Location;

public abstract class LivingEntity extends Entity {
	private int health = 20;

	protected LivingEntity(Location location) {
		super(location);
	}

	public int getHealth() { return health; }
	/**
	 * Takes any value here, unlike Bukkit, which rejects negative health.
	 */
	public void setHealth(int health) { this.health = health; }

	public void damage(int amount) {
		health = Math.max(0, health - amount);
	}
}
