/*
 * Checks the plugin's start and stop on the server: the default config, player data read back
 * after a restart and saved on stop, and the Permissions hook.
 */
package me.ethan.MyRoleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends ServerTest {
	@Test
	public void startWritesDefaultsLoadsDataAndSavesOnStop() throws Exception {
		String config = read("MyRoleplay/MyRoleplayConfig.yml");
		assertEquals(11, config.trim().split("\n").length);
		assertTrue(config.contains("saveInterval: 300"));
		assertFalse(MyConfig.usePermissions);

		write("MyRoleplay/players/Alex.PLAYERDATA", "Warrior 4 20");
		// Emptying the in-memory cache means the value checked after the restart can only come
		// from the file just written.
		FileManager.playerDatas.clear();
		restart();
		assertEquals("Warrior 4 20", FileManager.getData("Alex"));

		server.join("Steve");
		server.stop();
		assertEquals("Commoner 0 0", read("MyRoleplay/players/Steve.PLAYERDATA"));
	}

	@Test
	public void permissionsPluginIsHookedWhenPresent() throws Exception {
		write("Permissions/permissions.yml", "Alex: [rpg.player.*]\n");
		restart();
		assertTrue(MyConfig.usePermissions);
		assertNotNull(MainClass.permissionHandler);
	}
}
