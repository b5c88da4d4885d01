// Stand-in for the Permissions plugin: a plain replacement written for this project, not the real plugin.
package com.nijikokun.bukkit.Permissions;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

import com.nijiko.permissions.PermissionHandler;

public class Permissions extends JavaPlugin {
	private PermissionHandler handler;

	public void onEnable() {
		handler = new PermissionHandler(new File(getDataFolder(), "permissions.yml"));
		System.out.println("[Permissions] stand-in enabled");
	}

	public void onDisable() {
	}

	public PermissionHandler getHandler() {
		return handler;
	}
}
