/*
 * Hands the plugin to each static manager, then loads the config, and only then the saved data,
 * because two config flags decide whether the cooldown and last-used-skill stores are read at all.
 * Listeners go in last, once data is in memory. onDisable checks the same two flags, so a store
 * that was not loaded is not written back.
 */
package me.ethan.MyRoleplay;

import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import com.nijiko.permissions.PermissionHandler;

/**
 * The plugin's main class: hands itself to the static managers, loads the config and the saved
 * data, registers the listeners, and saves the data when the server stops.
 */
public class MainClass extends JavaPlugin {
	/** Null whenever MyConfig.usePermissions is false. */
	public static PermissionHandler permissionHandler;
	
	/**
	 * Built when the plugin object is created, before onEnable, each getting this plugin; they
	 * receive events only after the registerEvent calls below.
	 */
	private final PListener playerListener = new PListener(this);
	private final CommandListener commandListener = new CommandListener(this);
	private final BListener blockListener = new BListener(this);
	private final EListener entityListener = new EListener(this);
	
	public void onEnable() {
		// Every startup call comes before any initialize or load; EManager, for one, keeps the
		// plugin statically and later uses it to find online players when invisibility ends.
		FileManager.startup(this);
		Skills.startup(this);
		Settings.startup(this);
		MyConfig.startup(this);
		ArcherClass.startup(this);
		EManager.startup(this);
		
		// The config is bound to the plugin's data folder before reload reads it.
		MyConfig.initialize(getDataFolder());
		// reload reads the config again and hooks the Permissions plugin, turning usePermissions
		// off when it is missing.
		MyConfig.reload();
		
		FileManager.initialize();
		FileManager.loadData();
		// Read after reload, so the flag reflects the config file and whether the Permissions
		// plugin was found.
		if(MyConfig.saveCooldowns) {
			Skills.initialize();
			Skills.loadData();
		}
		if(MyConfig.saveLastUsedSkill) {
			Settings.initialize();
			Settings.loadData();
		}
		
		// Registration follows the loads, so handlers only ever run against data already read from
		// disk.
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvent(Event.Type.PLAYER_JOIN, playerListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_QUIT, playerListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_RESPAWN, playerListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_TELEPORT, playerListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_MOVE, playerListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_INTERACT, playerListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_COMMAND_PREPROCESS, commandListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.BLOCK_BREAK, blockListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.BLOCK_PLACE, blockListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.ENTITY_DAMAGE, entityListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.ENTITY_DEATH, entityListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.ENTITY_TARGET, entityListener, Event.Priority.Normal, this);
		
		PluginDescriptionFile pdfFile = getDescription();
		System.out.println("[" + pdfFile.getName() + "] version [" + pdfFile.getVersion() + "] is enabled!");
	}
	
	public void onDisable() {
		FileManager.saveData();
		// Same flags as at enable: a disabled store is neither loaded nor saved.
		if(MyConfig.saveCooldowns) Skills.saveData();
		if(MyConfig.saveLastUsedSkill) Settings.saveData();
		
		PluginDescriptionFile pdfFile = getDescription();
		System.out.println("[" + pdfFile.getName() + "] version [" + pdfFile.getVersion() + "] is disabled!");
	}
}
