// Stand-in for the Permissions plugin's handler: a plain replacement written for this project, not the real plugin.
package com.nijiko.permissions;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

/** Answers from a YAML map of player name to a list of nodes; "a.b.*" grants every node that starts with "a.b.". */
public class PermissionHandler {
	private Map<String, List<String>> nodes = Collections.emptyMap();

	public PermissionHandler(File file) {
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				Map<String, List<String>> loaded = new Yaml().load(in);
				if (loaded != null) {
					nodes = loaded;
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Reads player entries only, without the plugin's groups or worlds.
	 */
	public boolean has(Player player, String node) {
		List<String> granted = nodes.get(player.getName());
		if (granted != null) {
			for (String grant : granted) {
				if (grant.equals(node) || (grant.endsWith("*") && node.startsWith(grant.substring(0, grant.length() - 1)))) {
					return true;
				}
			}
		}
		return false;
	}
}
