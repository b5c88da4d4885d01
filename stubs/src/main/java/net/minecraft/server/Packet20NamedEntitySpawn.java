// Stand-in for the Minecraft server's named-entity spawn packet: a plain replacement written for this project, not the real server.
package net.minecraft.server;

public class Packet20NamedEntitySpawn extends Packet {
	private final EntityPlayer entity;

	public Packet20NamedEntitySpawn(EntityPlayer entity) {
		this.entity = entity;
	}

	@Override
	public String toString() {
		return "spawn " + entity.player.getName() + " (" + entity.player.getEntityId() + ")";
	}
}
