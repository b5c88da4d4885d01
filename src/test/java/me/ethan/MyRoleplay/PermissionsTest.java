/*
 * Tests who may use which /rpg commands. When a permissions file exists, its nodes decide:
 * rpg.player.* allows player commands only, and an op without nodes is refused unless opIsAdmin is
 * set. playersCanSeeOthers lets a player read another's record. After the permissions folder is
 * removed and the server restarts, nodes no longer count: ops get the admin menu and other players
 * get the player commands.
 */
package me.ethan.MyRoleplay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class PermissionsTest extends ServerTest {
	private static final String REFUSED = "You don't have permission to do that!";

	private void joinOp(String name) {
		server.join(name);
		server.op(name);
	}

	@Test
	public void nodesDecideAndOpsCountOnlyWithOpIsAdmin() throws Exception {
		// Files are written before restart() so the new server reads them on start.
		write("Permissions/permissions.yml", "Alex: [rpg.player.*]\n");
		restart();
		server.join("Alex");
		joinOp("Steve");
		output();
		assertTrue(run("Alex", "/rpg status").contains("Alex <  Class: Commoner"));
		assertTrue(run("Alex", "/rpg admin").contains("Alex < " + REFUSED));
		// Op alone grants nothing here: Steve has no node, so even status is refused.
		assertTrue(run("Steve", "/rpg status").contains("Steve < " + REFUSED));
		assertTrue(run("Steve", "/rpg admin").contains("Steve < " + REFUSED));

		// Overwrites the whole config with this one setting before the restart.
		write("MyRoleplay/MyRoleplayConfig.yml", "opIsAdmin: true\n");
		restart();
		joinOp("Steve");
		output();
		assertTrue(run("Steve", "/rpg admin").contains("Steve <  /rpg save - save all data"));
	}

	@Test
	public void playersCanSeeOthersLetsAPlayerGetAnother() throws Exception {
		write("Permissions/permissions.yml", "Alex: [rpg.player.*]\n");
		write("MyRoleplay/MyRoleplayConfig.yml", "playersCanSeeOthers: true\n");
		restart();
		server.join("Alex");
		join("Bob", "Warrior", 4);
		output();
		String got = run("Alex", "/rpg get Bob");
		// With playersCanSeeOthers, a player holding only player nodes can read another record.
		assertTrue(got.contains("Alex <  Class: Warrior\nAlex <  Level: 4\n"));
		assertFalse(got.contains(REFUSED));
	}

	@Test
	public void withoutThePermissionsPluginNodesAreIgnored() throws Exception {
		write("Permissions/permissions.yml", "Alex: [rpg.admin.*]\n");
		restart();
		server.join("Alex");
		server.join("Bob");
		output();
		// The admin node grants the menu without op, and Bob, with no node, is refused even
		// status.
		assertTrue(run("Alex", "/rpg admin").contains("Alex <  /rpg save - save all data"));
		assertTrue(run("Bob", "/rpg status").contains("Bob < " + REFUSED));

		// The file goes first because a folder that still has files in it cannot be deleted.
		assertTrue(new File("plugins/Permissions/permissions.yml").delete());
		assertTrue(new File("plugins/Permissions").delete());
		restart();
		server.join("Alex");
		joinOp("Bob");
		output();
		// Without the permissions folder Alex's admin node no longer counts, status is allowed,
		// and op Bob gets the admin menu.
		assertTrue(run("Alex", "/rpg admin").contains("Alex < " + REFUSED));
		assertTrue(run("Alex", "/rpg status").contains("Alex <  Class: Commoner"));
		assertTrue(run("Bob", "/rpg admin").contains("Bob <  /rpg save - save all data"));
	}
}
