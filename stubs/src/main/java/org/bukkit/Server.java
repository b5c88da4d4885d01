// Stand-in for the Minecraft server API (Bukkit): a plain replacement written for this project, not the real server.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Creature;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

import com.nijikokun.bukkit.Permissions.Permissions;

/**
 * The server: one world, the players online and the plugins. Each console verb is one method
 * here, and tests drive the plugin through the same methods.
 */
public class Server {
	private final World world = new World(this);
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> online = new LinkedHashMap<String, Player>();
	private final Set<String> ops = new HashSet<String>();

	public PluginManager getPluginManager() { return pluginManager; }
	public World getWorld() { return world; }

	public Player[] getOnlinePlayers() {
		return online.values().toArray(new Player[0]);
	}

	public Player getPlayer(String name) {
		Player player = online.get(name);
		// Throws for a name that is not online, unlike Bukkit, whose getPlayer returns null and
		// also matches a name by its start.
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	/** A player by name, or any entity by id. */
	public Entity getEntity(String nameOrId) {
		if (online.containsKey(nameOrId)) {
			return online.get(nameOrId);
		}
		Entity entity = nameOrId.matches("\\d+") ? world.getEntity(Integer.parseInt(nameOrId)) : null;
		if (entity == null) {
			throw new IllegalArgumentException("no player or entity " + nameOrId);
		}
		return entity;
	}

	/** Enables the Permissions stand-in when plugins/Permissions/ exists, then each plugin.yml on the class path. */
	public void start() throws Exception {
		if (new File("plugins/Permissions").isDirectory()) {
			enable(new Permissions(), new PluginDescriptionFile("Permissions", "stand-in", Permissions.class.getName()));
		}
		Enumeration<URL> ymls = getClass().getClassLoader().getResources("plugin.yml");
		while (ymls.hasMoreElements()) {
			try (InputStream in = ymls.nextElement().openStream()) {
				PluginDescriptionFile description = PluginDescriptionFile.load(in);
				enable((JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance(), description);
			}
		}
	}

	private void enable(JavaPlugin plugin, PluginDescriptionFile description) {
		plugin.initialize(this, description);
		pluginManager.enablePlugin(plugin);
	}

	public void stop() {
		pluginManager.disablePlugins();
		System.out.println("server stopped");
	}

	public Player join(String name) {
		Player player = new CraftPlayer(name, new Location(world, 0, 64, 0));
		player.setOp(ops.contains(name));
		online.put(name, player);
		world.getEntities().add(player);
		System.out.println(name + " joined (" + player.getEntityId() + ")");
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(String name) {
		Player player = getPlayer(name);
		pluginManager.callEvent(new PlayerQuitEvent(player));
		online.remove(name);
		world.getEntities().remove(player);
		System.out.println(name + " left");
	}

	public void op(String name) {
		ops.add(name);
		getPlayer(name).setOp(true);
		System.out.println(name + " is op");
	}

	/** A typed command; if nobody cancels it, the server does not know it. */
	public void command(String name, String text) {
		Player player = getPlayer(name);
		if (!pluginManager.callEvent(new PlayerCommandPreprocessEvent(player, text)).isCancelled()) {
			player.sendMessage("Unknown command");
		}
	}

	public void give(String name, Material type, int amount) {
		getPlayer(name).getInventory().addItem(type, amount);
		System.out.println(name + " gets " + amount + " " + type);
	}

	/** Selects the first stack of the type, giving one if there is none. */
	public void hold(String name, Material type) {
		Player player = getPlayer(name);
		if (player.getInventory().first(type) == -1) {
			player.getInventory().addItem(type, 1);
		}
		player.getInventory().setHeldItemSlot(player.getInventory().first(type));
		System.out.println(name + " holds " + type);
	}

	public void tp(String name, double x, double y, double z, float yaw, float pitch) {
		Player player = getPlayer(name);
		player.teleport(new Location(world, x, y, z, yaw, pitch));
		// The teleport event fires after the move and its cancellation is not checked, whereas in
		// Bukkit it fires first and cancelling it keeps the player where they were.
		pluginManager.callEvent(new PlayerTeleportEvent(player));
	}

	/** One step along the facing: the step is the velocity the move event sees and may change. */
	public void move(String name) {
		Player player = getPlayer(name);
		player.setVelocity(player.getLocation().getDirection().setY(0).normalize());
		pluginManager.callEvent(new PlayerMoveEvent(player));
		// The step is applied even if a listener cancelled the move event, unlike Bukkit, where a
		// cancelled move puts the player back.
		player.setLocation(player.getLocation().add(player.getVelocity()));
		System.out.println(name + " moves to " + player.getLocation() + " (velocity " + player.getVelocity() + ")");
	}

	public void sneak(String name) {
		Player player = getPlayer(name);
		player.setSneaking(!player.isSneaking());
		System.out.println(name + (player.isSneaking() ? " sneaks" : " stops sneaking"));
	}

	/** A click with the item in hand, at air or at the looked-at block. */
	public void click(String name, boolean left, boolean block) {
		Action action = left ? (block ? Action.LEFT_CLICK_BLOCK : Action.LEFT_CLICK_AIR) : (block ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR);
		pluginManager.callEvent(new PlayerInteractEvent(getPlayer(name), action));
	}

	/** The looked-at block is that material; the break event fires, then the block is AIR. */
	public void breakBlock(String name, Material type) {
		Player player = getPlayer(name);
		Block block = player.getTargetBlock(null, 5);
		Location at = block.getLocation();
		world.setType(at.getBlockX(), at.getBlockY(), at.getBlockZ(), type);
		if (!pluginManager.callEvent(new BlockBreakEvent(block, player)).isCancelled()) {
			world.setType(at.getBlockX(), at.getBlockY(), at.getBlockZ(), Material.AIR);
		}
		System.out.println(name + " breaks " + type + " at " + at);
	}

	/** The looked-at block becomes that material; the place event fires. */
	public void place(String name, Material type) {
		Player player = getPlayer(name);
		Block block = player.getTargetBlock(null, 5);
		Location at = block.getLocation();
		world.setType(at.getBlockX(), at.getBlockY(), at.getBlockZ(), type);
		// Cancelling the place event does not undo the block here, unlike Bukkit, where a
		// cancelled place restores the block.
		pluginManager.callEvent(new BlockPlaceEvent(block, player));
		System.out.println(name + " places " + type + " at " + at);
	}

	public LivingEntity spawn(CreatureType type, double x, double y, double z) {
		return world.spawnCreature(new Location(world, x, y, z), type);
	}

	/** A melee hit; unless cancelled the target loses the event's damage, and at 0 health it dies. */
	public void hit(String attacker, String target, int damage) {
		LivingEntity victim = (LivingEntity) getEntity(target);
		EntityDamageByEntityEvent event = pluginManager.callEvent(new EntityDamageByEntityEvent(getEntity(attacker), victim, DamageCause.ENTITY_ATTACK, damage));
		if (event.isCancelled()) {
			System.out.println("hit on " + victim + " cancelled");
			return;
		}
		victim.damage(event.getDamage());
		System.out.println(victim + " takes " + event.getDamage() + " damage, health " + victim.getHealth());
		if (victim.getHealth() <= 0 && !victim.isDead()) {
			victim.setDead(true);
			pluginManager.callEvent(new EntityDeathEvent(victim));
			System.out.println(victim + " died");
		}
	}

	public void target(String id, String name) {
		Creature creature = (Creature) getEntity(id);
		Player player = getPlayer(name);
		if (pluginManager.callEvent(new EntityTargetEvent(creature, player)).isCancelled()) {
			System.out.println(creature + " targeting " + name + " cancelled");
		} else {
			creature.setTarget(player);
			System.out.println(creature + " targets " + name);
		}
	}

	public void respawn(String name) {
		Player player = getPlayer(name);
		player.setHealth(20);
		player.setFireTicks(0);
		player.setDead(false);
		// The player is put at 0 64 0 before the respawn event and nothing is read back from it,
		// whereas in Bukkit a listener can set the respawn location through the event.
		player.setLocation(new Location(world, 0, 64, 0));
		pluginManager.callEvent(new PlayerRespawnEvent(player));
		System.out.println(name + " respawned at " + player.getLocation());
	}

	public void info(String nameOrId) {
		Entity entity = getEntity(nameOrId);
		Location at = entity.getLocation();
		StringBuilder text = new StringBuilder(entity + ":");
		if (entity instanceof LivingEntity) {
			text.append(" health ").append(((LivingEntity) entity).getHealth()).append(",");
		}
		text.append(" at ").append(at).append(" yaw ").append(at.getYaw()).append(" pitch ").append(at.getPitch());
		text.append(", velocity ").append(entity.getVelocity()).append(", fire ticks ").append(entity.getFireTicks());
		if (entity.isDead()) {
			text.append(", dead");
		}
		if (entity instanceof Player) {
			Player player = (Player) entity;
			text.append(", sneaking ").append(player.isSneaking()).append(", inventory ").append(player.getInventory());
		}
		System.out.println(text);
	}
}
