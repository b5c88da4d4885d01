// Stand-in for the Minecraft server API (Bukkit): a plain replacement written for this project, not the real server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDeathEvent extends EntityEvent {
	public EntityDeathEvent(Entity entity) {
		super(Type.ENTITY_DEATH, entity);
	}
}
