// Stand-in for the Minecraft server API (Bukkit): a plain replacement written for this project, not the real server.
package org.bukkit.event;

public abstract class Event {
	public enum Type {
		PLAYER_JOIN, PLAYER_QUIT, PLAYER_RESPAWN, PLAYER_TELEPORT, PLAYER_MOVE, PLAYER_INTERACT, PLAYER_COMMAND_PREPROCESS,
		BLOCK_BREAK, BLOCK_PLACE, ENTITY_DAMAGE, ENTITY_DEATH, ENTITY_TARGET
	}

	public enum Priority {
		/**
		 * Bukkit also has Lowest, Low, High, Highest and Monitor.
		 */
		Normal
	}

	private final Type type;
	private boolean cancelled;

	protected Event(Type type) {
		this.type = type;
	}

	public Type getType() { return type; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
