// Stand-in for the Minecraft server API (Bukkit): a plain replacement written for this project, not the real server.
package org.bukkit.craftbukkit.entity;

import net.minecraft.server.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
	private final EntityPlayer handle = new EntityPlayer(this);

	public CraftPlayer(String name, Location location) {
		super(name, location);
	}

	public EntityPlayer getHandle() {
		return handle;
	}
}
