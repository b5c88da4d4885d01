// Stand-in for the Minecraft server API (Bukkit): a plain replacement written for this project, not the real server.
package org.bukkit.block;

public enum BlockFace {
	NORTH(-1, 0, 0), EAST(0, 0, -1), SOUTH(1, 0, 0), WEST(0, 0, 1), UP(0, 1, 0), DOWN(0, -1, 0);

	private final int modX, modY, modZ;

	BlockFace(int modX, int modY, int modZ) {
		this.modX = modX;
		this.modY = modY;
		this.modZ = modZ;
	}

	public int getModX() { return modX; }
	public int getModY() { return modY; }
	public int getModZ() { return modZ; }
}
