// Stand-in for the Minecraft server's destroy-entity packet: a plain replacement written for this project, not the real server.
package net.minecraft.server;

public class Packet29DestroyEntity extends Packet {
	private final int entityId;

	public Packet29DestroyEntity(int entityId) {
		this.entityId = entityId;
	}

	@Override
	public String toString() {
		return "destroy entity " + entityId;
	}
}
