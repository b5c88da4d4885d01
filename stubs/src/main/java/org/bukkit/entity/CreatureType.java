// Stand-in for the Minecraft server API (Bukkit): a plain replacement written for this project, not the real server.
package org.bukkit.entity;

public enum CreatureType {
	CHICKEN, COW, CREEPER, PIG, SHEEP, SKELETON, SPIDER, WOLF, ZOMBIE
}
