// Stand-in for the Minecraft server API (Bukkit): a plain replacement written for this project, not the real server.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PluginManager {
	private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	private final Map<Event.Type, List<Listener>> listeners = new EnumMap<Event.Type, List<Listener>>(Event.Type.class);

	/**
	 * The priority and plugin arguments are ignored in this stub, so listeners for a type run in
	 * the order they registered, unlike Bukkit, which uses the priority to order them.
	 */
	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
		if (!listeners.containsKey(type)) {
			listeners.put(type, new ArrayList<Listener>());
		}
		listeners.get(type).add(listener);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void enablePlugin(Plugin plugin) {
		plugins.put(plugin.getDescription().getName(), plugin);
		plugin.onEnable();
	}

	/** Disables every plugin, the last enabled first, and drops their listeners. */
	public void disablePlugins() {
		List<Plugin> enabled = new ArrayList<Plugin>(plugins.values());
		for (int i = enabled.size() - 1; i >= 0; i--) {
			enabled.get(i).onDisable();
		}
		plugins.clear();
		listeners.clear();
	}

	/** Hands the event to the listener method for its type, in the order the listeners registered. */
	public <T extends Event> T callEvent(T event) {
		if (!listeners.containsKey(event.getType())) {
			return event;
		}
		for (Listener listener : listeners.get(event.getType())) {
			switch (event.getType()) {
			case PLAYER_JOIN: ((PlayerListener) listener).onPlayerJoin((PlayerJoinEvent) event); break;
			case PLAYER_QUIT: ((PlayerListener) listener).onPlayerQuit((PlayerQuitEvent) event); break;
			case PLAYER_RESPAWN: ((PlayerListener) listener).onPlayerRespawn((PlayerRespawnEvent) event); break;
			case PLAYER_TELEPORT: ((PlayerListener) listener).onPlayerTeleport((PlayerTeleportEvent) event); break;
			case PLAYER_MOVE: ((PlayerListener) listener).onPlayerMove((PlayerMoveEvent) event); break;
			case PLAYER_INTERACT: ((PlayerListener) listener).onPlayerInteract((PlayerInteractEvent) event); break;
			case PLAYER_COMMAND_PREPROCESS: ((PlayerListener) listener).onPlayerCommandPreprocess((PlayerCommandPreprocessEvent) event); break;
			case BLOCK_BREAK: ((BlockListener) listener).onBlockBreak((BlockBreakEvent) event); break;
			case BLOCK_PLACE: ((BlockListener) listener).onBlockPlace((BlockPlaceEvent) event); break;
			case ENTITY_DAMAGE: ((EntityListener) listener).onEntityDamage((EntityDamageEvent) event); break;
			case ENTITY_DEATH: ((EntityListener) listener).onEntityDeath((EntityDeathEvent) event); break;
			case ENTITY_TARGET: ((EntityListener) listener).onEntityTarget((EntityTargetEvent) event); break;
			}
		}
		return event;
	}
}
