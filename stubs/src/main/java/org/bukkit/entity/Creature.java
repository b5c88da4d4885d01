// Stand-in for the Minecraft server API (Bukkit): a plain replacement written for this project, not the real server.
package org.bukkit.entity;

import org.bukkit.Location;

public class Creature extends LivingEntity {
	private final CreatureType type;
	private LivingEntity target;

	public Creature(Location location, CreatureType type) {
		super(location);
		this.type = type;
	}

	public void setTarget(LivingEntity target) { this.target = target; }

	@Override
	public String toString() {
		return type + " " + getEntityId();
	}
}
