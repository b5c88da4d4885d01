// Stand-in for the Minecraft server API (Bukkit): a plain replacement written for this project, not the real server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent extends EntityEvent {
	public enum DamageCause {
		/**
		 * Bukkit has more causes, such as FALL.
		 */
		ENTITY_ATTACK
	}

	private final DamageCause cause;
	private int damage;

	public EntityDamageEvent(Entity entity, DamageCause cause, int damage) {
		super(Type.ENTITY_DAMAGE, entity);
		this.cause = cause;
		this.damage = damage;
	}

	public DamageCause getCause() { return cause; }
	public int getDamage() { return damage; }
	public void setDamage(int damage) { this.damage = damage; }
}
