// Stand-in for the Minecraft server API (Bukkit): a plain replacement written for this project, not the real server.
package org.bukkit.entity;

import org.bukkit.Location;

public class Arrow extends Entity {
	private final LivingEntity shooter;

	public Arrow(Location location, LivingEntity shooter) {
		super(location);
		this.shooter = shooter;
	}

	public LivingEntity getShooter() { return shooter; }

	@Override
	public String toString() {
		return "ARROW " + getEntityId();
	}
}
