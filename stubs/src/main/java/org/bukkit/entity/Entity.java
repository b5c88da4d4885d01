// Stand-in for the Minecraft server API (Bukkit): a plain replacement written for this project, not the real server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.util.Vector;

public abstract class Entity {
	private static int nextId = 1;

	private final int id = nextId++;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private int fireTicks;
	private boolean dead;

	protected Entity(Location location) {
		this.location = location;
	}

	public int getEntityId() { return id; }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public Server getServer() { return getWorld().getServer(); }
	/**
	 * Gives the stored vector itself; CraftBukkit gives a copy.
	 */
	public Vector getVelocity() { return velocity; }
	public void setVelocity(Vector velocity) { this.velocity = velocity; }
	public int getFireTicks() { return fireTicks; }
	public void setFireTicks(int fireTicks) { this.fireTicks = fireTicks; }
	public boolean isDead() { return dead; }

	/** Marks the entity dead without taking it out of the world, as a death does. */
	public void setDead(boolean dead) {
		this.dead = dead;
	}

	/** Moves the entity without telling anyone; teleport prints the change. */
	public void setLocation(Location location) {
		this.location = location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		System.out.println(this + " teleported to " + location);
		return true;
	}

	public void remove() {
		dead = true;
		getWorld().getEntities().remove(this);
		System.out.println(this + " removed");
	}
}
