// Stand-in for the Minecraft server API (Bukkit): a plain replacement written for this project, not the real server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityTargetEvent extends EntityEvent {
	private final Entity target;

	public EntityTargetEvent(Entity entity, Entity target) {
		super(Type.ENTITY_TARGET, entity);
		this.target = target;
	}

	public Entity getTarget() { return target; }
}
