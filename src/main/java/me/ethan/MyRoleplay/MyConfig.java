/*
 * Loads the plugin's settings from MyRoleplayConfig.yml into public static fields that the rest of
 * the plugin reads directly. initialize reads each key through Config with a default, then saves
 * the file; it also records the folder that reload later needs, while reload also needs the plugin
 * set by startup. reload re-reads every setting except saveInterval and reconnects to the
 * Permissions plugin.
 */
package me.ethan.MyRoleplay;

import com.nijikokun.bukkit.Permissions.Permissions;

import java.io.File;

import org.bukkit.plugin.Plugin;

public class MyConfig {
	private static final String settingsFile = "MyRoleplayConfig.yml";
	private static File settingsFolder = null;
	
	/*
	 * MyRoleplayConfig.yml
	 */
	
	public static boolean usePermissions;
	public static boolean opIsAdmin;
	public static boolean playersCanChooseClass;
	public static boolean playersCanReset;
	public static boolean playersCanSeeOthers;
	public static int saveInterval;
	public static boolean logSaving;
	public static boolean saveCooldowns;
	public static boolean saveLastUsedSkill;
	public static boolean needItems;
	public static boolean opNoCooldown;
	
	private static MainClass plugin;
	
	public static void startup(MainClass plugin) {
		MyConfig.plugin = plugin;
	}
	
	public static void initialize(File dataFolder) {
        // check if data folder exists
        if (!dataFolder.exists()) {
        	dataFolder.mkdirs();
        }
        // Remembered so reload can open the same file.
        settingsFolder = dataFolder;
        
        File configFile = new File(dataFolder, settingsFile);
		Config config = new Config(configFile);
		config.load();
		usePermissions = config.getBoolean("usePermissions", true);
		opIsAdmin = config.getBoolean("opIsAdmin", false);
		playersCanChooseClass = config.getBoolean("playersCanChooseClass", true);
		playersCanReset = config.getBoolean("playersCanReset", true);
		playersCanSeeOthers = config.getBoolean("playersCanSeeOthers", false);
		// Seconds between automatic saves, read by FileManager.checkSaveData.
		saveInterval = config.getInt("saveInterval", 300);
		logSaving = config.getBoolean("logSaving", false);
		saveCooldowns = config.getBoolean("saveCooldowns", false);
		saveLastUsedSkill = config.getBoolean("saveLastUsedSkill", true);
		needItems = config.getBoolean("needItems", true);
   	 	opNoCooldown = config.getBoolean("opNoCooldown", false);
		config.save();
	}
	
	public static boolean reload() {
		File configFile = new File(settingsFolder, settingsFile);
		Config config = new Config(configFile);
		config.load();
		
		usePermissions = config.getBoolean("usePermissions", true);
		// The handler is cleared first so a failed lookup leaves none; if the Permissions plugin
		// is not loaded, usePermissions is turned off even though the file says true.
		if(usePermissions) {
			MainClass.permissionHandler = null;
		             
			// How to use permissions: hook onto the plugin
			Plugin permissionsPlugin = plugin.getServer().getPluginManager().getPlugin("Permissions");
			if (permissionsPlugin != null)
			    MainClass.permissionHandler = ((Permissions)permissionsPlugin).getHandler();
			else
				usePermissions = false;
		}
		else
			MainClass.permissionHandler = null;
		
		opIsAdmin = config.getBoolean("opIsAdmin", false);
		playersCanChooseClass = config.getBoolean("playersCanChooseClass", true);
		playersCanReset = config.getBoolean("playersCanReset", true);
		playersCanSeeOthers = config.getBoolean("playersCanSeeOthers", false);
		logSaving = config.getBoolean("logSaving", false);
		saveCooldowns = config.getBoolean("saveCooldowns", false);
		saveLastUsedSkill = config.getBoolean("saveLastUsedSkill", true);
		needItems = config.getBoolean("needItems", true);
   	 	opNoCooldown = config.getBoolean("opNoCooldown", false);
		config.save();
		
		// Returns true on every path through this method.
		return true;
	}
}
