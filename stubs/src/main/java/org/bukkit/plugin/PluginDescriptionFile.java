// Stand-in for the Minecraft server API (Bukkit): a plain replacement written for this project, not the real server.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final String name, version, main;

	public PluginDescriptionFile(String name, String version, String main) {
		this.name = name;
		this.version = version;
		this.main = main;
	}

	/** Reads a plugin.yml: name, version and main. */
	public static PluginDescriptionFile load(InputStream in) {
		Map<String, Object> yml = new Yaml().load(in);
		// A missing key becomes the text "null", where Bukkit throws InvalidDescriptionException.
		return new PluginDescriptionFile(String.valueOf(yml.get("name")), String.valueOf(yml.get("version")), String.valueOf(yml.get("main")));
	}

	public String getName() { return name; }
	public String getVersion() { return version; }
	public String getMain() { return main; }
}
