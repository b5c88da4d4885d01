// Stand-in for the Minecraft server API (Bukkit): a plain replacement written for this project, not the real server.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Creature;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Wolf;

/** One flat world: every block below y = 64 is STONE, all others AIR unless set. */
public class World {
	private final Server server;
	private final Map<String, Material> blocks = new HashMap<String, Material>();
	private final List<Entity> entities = new ArrayList<Entity>();

	public World(Server server) {
		this.server = server;
	}

	public Server getServer() {
		return server;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Block getBlockAt(Location loc) {
		return getBlockAt(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
	}

	public Material getType(int x, int y, int z) {
		Material set = blocks.get(x + " " + y + " " + z);
		return set != null ? set : (y < 64 ? Material.STONE : Material.AIR);
	}

	public void setType(int x, int y, int z, Material type) {
		blocks.put(x + " " + y + " " + z, type);
	}

	public List<Entity> getEntities() {
		return entities;
	}

	public List<LivingEntity> getLivingEntities() {
		List<LivingEntity> living = new ArrayList<LivingEntity>();
		for (Entity entity : entities) {
			if (entity instanceof LivingEntity) {
				living.add((LivingEntity) entity);
			}
		}
		return living;
	}

	public Entity getEntity(int id) {
		for (Entity entity : entities) {
			if (entity.getEntityId() == id) {
				return entity;
			}
		}
		return null;
	}

	public LivingEntity spawnCreature(Location loc, CreatureType type) {
		Creature creature = type == CreatureType.WOLF ? new Wolf(loc) : new Creature(loc, type);
		entities.add(creature);
		System.out.println(creature + " spawned at " + loc);
		return creature;
	}

	/**
	 * Only prints a line, unlike Bukkit, which strikes a real bolt that can damage and ignite and
	 * returns the strike.
	 */
	public void strikeLightning(Location loc) {
		System.out.println("lightning strikes " + loc);
	}
}
