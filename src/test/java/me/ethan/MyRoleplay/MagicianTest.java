/*
 * Tests the magician's five spells. A book right-click steps the selection, and a left click on
 * air with a stick casts it at the player near the aimed block. The tests check each spell's
 * damage, movement or block change on the victim, the exp each cast adds, and the cooldown reply.
 * They also check that the caster and far players are spared, that the leaves jail fills only air,
 * and that only leaves are removed when it ends.
 */
package me.ethan.MyRoleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.Test;

public class MagicianTest extends ServerTest {
	/** A level 5 magician and Vic at 5 64 0, where the magician's aim lands. */
	private Player mageAndVictim() {
		// Level 5 makes all five spells selectable.
		join("Mage", "Magician", 5);
		join("Vic", "Commoner", 0);
		server.tp("Vic", 5, 64, 0, 0, 0);
		return server.getPlayer("Vic");
	}

	private void select() {
		server.hold("Mage", Material.BOOK);
		server.click("Mage", false, false);
	}

	/** From 0 64 0 facing +x and looking down at the block 5 63 0, left-clicks air with the stick. */
	private void cast() {
		cast(0, 17);
	}

	/**
	 * x shifts the caster along the x axis, and pitch tilts the aim down to pick the target block;
	 * yaw -90 faces +x.
	 */
	private void cast(double x, float pitch) {
		server.tp("Mage", x, 64, 0, -90, pitch);
		server.hold("Mage", Material.STICK);
		server.click("Mage", true, false);
	}

	/** How many blocks of the 3x3x3 cube around 5 65 0 are of the type. */
	private int count(Material type) {
		World world = server.getWorld();
		int n = 0;
		for (int x = 4; x <= 6; x++) {
			for (int y = 64; y <= 66; y++) {
				for (int z = -1; z <= 1; z++) {
					n += world.getType(x, y, z) == type ? 1 : 0;
				}
			}
		}
		return n;
	}

	@Test
	public void spellsStrikeThePlayerNearTheAimedBlock() {
		Player vic = mageAndVictim();
		select(); // energy wave
		cast();
		// The energy wave takes 2 health and pays 10.
		assertEquals(18, vic.getHealth());
		assertEquals("Magician 5 10", FileManager.getData("Mage"));
		// Moving the last use back 500 ms leaves 5500 ms of the 6 s cooldown, printed as 5
		// seconds; health and exp must not change.
		Skills.setSkillLastUsed("Mage", 1, Long.parseLong(Skills.getSkillLastUsed("Mage", 1)) - 500);
		cast();
		assertTrue(output().contains("Mage < [MyRoleplay] You have to wait 5 more seconds to cast this skill again!"));
		assertEquals(18, vic.getHealth());
		assertEquals("Magician 5 10", FileManager.getData("Mage"));

		select(); // teleport
		cast();
		// The teleport moves the mage to the victim's position and pays 15.
		assertTrue(output().contains("Mage teleported to 5.0 64.0 0.0"));
		assertEquals("Magician 5 25", FileManager.getData("Mage"));

		select(); // icy wind
		cast();
		server.move("Vic");
		// Under icy wind the victim's next move has speed 0.5; the spell pays 20.
		assertEquals(0.5, vic.getVelocity().length(), 1e-9);
		assertEquals("Magician 5 45", FileManager.getData("Mage"));

		select(); // leaves jail
		cast();
		// All 9 blocks of the cube become leaves; the jail pays 25.
		assertEquals(9, count(Material.LEAVES));
		// Moving the jail end back 4 s makes Vic's next move clear the leaves.
		rewind(EManager.magicianEffectLeavesJailEnd, "Vic", 4000);
		server.move("Vic");
		assertEquals(0, count(Material.LEAVES));
		assertEquals("Magician 5 70", FileManager.getData("Mage"));

		select(); // lightning strike
		output();
		cast();
		// Lightning hits the aimed block 5 63 0, takes 4 health and pays 30.
		assertTrue(output().contains("lightning strikes 5.0 63.0 0.0"));
		assertEquals(14, vic.getHealth());
		assertEquals("Magician 5 100", FileManager.getData("Mage"));
	}

	@Test
	public void spellsSpareTheCasterAndFarPlayersAndJailOnlyTakesAir() {
		Player vic = mageAndVictim();
		join("Far", "Commoner", 0);
		server.tp("Far", 9, 64, 0, 0, 0);
		// A stone inside the cube shows the jail only fills air.
		server.getWorld().setType(6, 64, 0, Material.STONE);
		select(); // energy wave
		// Vic at x 5 is hit, while the caster at x 3 is also close but spared.
		cast(3, 45); // at the block 4 63 0, close to the caster too
		assertEquals(18, vic.getHealth());
		assertEquals(20, server.getPlayer("Far").getHealth());
		assertEquals(20, server.getPlayer("Mage").getHealth());

		// Three clicks move the selection from energy wave to leaves jail.
		select();
		select();
		select(); // leaves jail
		cast();
		// The stone cell stays, so 8 of the 9 cells become leaves.
		assertEquals(8, count(Material.LEAVES));
		assertEquals(Material.STONE, server.getWorld().getType(6, 64, 0));
		// Far at x 9 gets no jail above him.
		assertEquals(Material.AIR, server.getWorld().getType(9, 66, 0));
		server.getWorld().setType(5, 66, 0, Material.DIRT); // a jail block someone replaced
		rewind(EManager.magicianEffectLeavesJailEnd, "Vic", 4000);
		server.move("Vic");
		assertEquals(0, count(Material.LEAVES));
		assertEquals(Material.STONE, server.getWorld().getType(6, 64, 0));
		// The jail block replaced with dirt stays dirt when the jail ends, and the stone is
		// untouched.
		assertEquals(Material.DIRT, server.getWorld().getType(5, 66, 0));
	}
}
