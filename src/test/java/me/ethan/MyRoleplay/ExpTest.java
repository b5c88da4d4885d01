/*
 * Tests how player records gain and lose exp. The first join creates a Commoner 0 0 record and
 * prints a welcome, while a returning player keeps the stored record. Breaking or placing listed
 * blocks and killing mobs or players adds exp, and dying takes exp but never below 0 and never a
 * level. Reaching 300 * (level + 1) raises the level and sets exp to 0, up to level 20. Hits
 * cancelled by an archer's invisibility pay nothing, and warriors from level 4 sometimes block
 * hits.
 */
package me.ethan.MyRoleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.entity.CreatureType;
import org.junit.Test;

public class ExpTest extends ServerTest {
	/**
	 * Printed on a level up below 20, but not on reaching 20.
	 */
	private static final String HINT = "You can choose your class using /rpg classes";

	private String zombie() {
		// The zombie's entity id as text, which hit() accepts as an attacker or target name.
		return String.valueOf(server.spawn(CreatureType.ZOMBIE, 0, 64, 2).getEntityId());
	}

	@Test
	public void newPlayerIsWelcomedAndReturningPlayerKeepsRecord() {
		server.join("Steve");
		assertTrue(output().contains("Steve <  Welcome to the server Steve"));
		assertEquals("Commoner 0 0", FileManager.getData("Steve"));

		FileManager.setData("Steve", "Archer 3 40");
		server.quit("Steve");
		server.join("Steve");
		assertFalse(output().contains("Welcome"));
		assertEquals("Archer 3 40", FileManager.getData("Steve"));
	}

	@Test
	public void breakingAndPlacingListedBlocksGivesExp() {
		server.join("Steve");
		// Breaking coal ore pays 5.
		server.breakBlock("Steve", Material.COAL_ORE);
		assertEquals("Commoner 0 5", FileManager.getData("Steve"));
		// COBBLESTONE is only in the place table, STONE only in the break table.
		server.breakBlock("Steve", Material.COBBLESTONE);
		assertEquals("Commoner 0 5", FileManager.getData("Steve"));
		// Placing obsidian pays 5.
		server.place("Steve", Material.OBSIDIAN);
		assertEquals("Commoner 0 10", FileManager.getData("Steve"));
		server.place("Steve", Material.STONE);
		assertEquals("Commoner 0 10", FileManager.getData("Steve"));
	}

	@Test
	public void levelRisesWhenExpReachesThresholdAndStopsAtTwenty() {
		join("Steve", "Commoner", 0);
		FileManager.setData("Steve", "Commoner 0 298");
		// Each stone break pays 1: 298 + 1 = 299.
		server.breakBlock("Steve", Material.STONE);
		assertEquals("Commoner 0 299", FileManager.getData("Steve"));
		output();
		// 299 + 1 = 300 reaches 300 * (0 + 1), so the level becomes 1 and exp goes back to 0 with
		// no surplus kept.
		server.breakBlock("Steve", Material.STONE);
		assertEquals("Commoner 1 0", FileManager.getData("Steve"));
		String out = output();
		assertTrue(out.contains("Steve <  You have reached level 1!"));
		assertTrue(out.contains("Steve <  " + HINT));
		assertFalse(out.contains("highest level"));

		// placing has its own copy of the rule: 300 * (1 + 1) = 600
		FileManager.setData("Steve", "Commoner 1 599");
		// A cobblestone placement pays 1: 599 + 1 = 600 reaches the level 1 limit.
		server.place("Steve", Material.COBBLESTONE);
		assertEquals("Commoner 2 0", FileManager.getData("Steve"));
		out = output();
		assertTrue(out.contains("Steve <  You have reached level 2!"));
		assertTrue(out.contains("Steve <  " + HINT));

		join("Alex", "Archer", 19);
		FileManager.setData("Alex", "Archer 19 5999");
		output();
		// 5999 + 1 = 6000 = 300 * (19 + 1), which gives level 20 with the top-level message and no
		// class hint.
		server.breakBlock("Alex", Material.STONE);
		assertEquals("Archer 20 0", FileManager.getData("Alex"));
		out = output();
		assertTrue(out.contains("Alex <  You have reached level 20!"));
		assertTrue(out.contains("Alex <  Congratulations! You reached the highest level!"));
		assertFalse(out.contains(HINT));

		FileManager.setData("Alex", "Archer 20 6299");
		// At level 20, 6299 + 1 = 6300 = 300 * 21 sets exp back to 0, but the level stays at 20.
		server.breakBlock("Alex", Material.STONE);
		assertEquals("Archer 20 0", FileManager.getData("Alex"));
	}

	@Test
	public void killsGiveExpAndDeathCostsExp() {
		server.join("Steve");
		String zombie = zombie();
		// 20 damage kills the zombie, which pays 5.
		server.hit("Steve", zombie, 20);
		assertEquals("Commoner 0 5", FileManager.getData("Steve"));

		join("Alex", "Archer", 2);
		FileManager.setData("Alex", "Archer 2 30");
		// Killing Alex pays Steve 20 (5 to 25) and costs Alex 5 (30 to 25).
		server.hit("Steve", "Alex", 20);
		assertTrue(output().contains("Alex died"));
		assertEquals("Commoner 0 25", FileManager.getData("Steve"));
		assertEquals("Archer 2 25", FileManager.getData("Alex"));
	}

	@Test
	public void aCancelledHitPaysNoKillAndTheLaterRealKillDoes() {
		join("Archer", "Archer", 2);
		server.join("Steve");
		server.hold("Archer", Material.FEATHER);
		// A left click with a feather casts the archer's invisibility, which cancels hits on him.
		server.click("Archer", true, false);
		output();
		server.hit("Steve", "Archer", 20);
		assertTrue(output().contains("hit on Archer cancelled"));
		assertEquals("Commoner 0 0", FileManager.getData("Steve"));

		// Moving the invisibility start back 10 s lets the next hit land.
		rewind(EManager.archerEffectInvisibleSkillUseTime, "Archer", 10000);
		server.hit("Steve", "Archer", 20);
		assertTrue(output().contains("Archer died"));
		// The real player kill pays 20.
		assertEquals("Commoner 0 20", FileManager.getData("Steve"));
	}

	@Test
	public void onlyAKillPaysAndAtLevelThresholdTheKillerLevelsUp() {
		server.join("Steve");
		String zombie = zombie();
		// 5 damage doesn't kill, so nothing is paid; the 15 that follows finishes the kill for 5,
		// and a hit on the dead zombie pays nothing.
		server.hit("Steve", zombie, 5);
		assertEquals("Commoner 0 0", FileManager.getData("Steve"));
		server.hit("Steve", zombie, 15);
		assertEquals("Commoner 0 5", FileManager.getData("Steve"));
		server.hit("Steve", zombie, 20);
		assertEquals("Commoner 0 5", FileManager.getData("Steve"));

		FileManager.setData("Steve", "Commoner 0 295");
		output();
		// 295 + 5 = 300 levels the killer up to 1.
		server.hit("Steve", zombie(), 20);
		assertEquals("Commoner 1 0", FileManager.getData("Steve"));
		String out = output();
		assertTrue(out.contains("Steve <  You have reached level 1!"));
		assertTrue(out.contains("Steve <  " + HINT));
	}

	@Test
	public void deathNeverTakesExpBelowZeroNorALevel() {
		join("Alex", "Archer", 2);
		// Alex dies with 0 exp, so the record stays Archer 2 0.
		server.hit(zombie(), "Alex", 20);
		assertTrue(output().contains("Alex died"));
		assertEquals("Archer 2 0", FileManager.getData("Alex"));
	}

	@Test
	public void warriorFromLevelFourSometimesBlocksAHit() {
		join("Steve", "Warrior", 4);
		join("Alex", "Warrior", 3);
		join("Bob", "Commoner", 0);
		String zombie = zombie();
		output();
		// Blocking is random, so 300 rounds give the level 4 warrior chances to block; level 3
		// Alex and Commoner Bob must never block.
		for (int i = 0; i < 300; i++) {
			server.hit(zombie, "Steve", 0);
			server.hit(zombie, "Alex", 0);
			server.hit(zombie, "Bob", 0);
		}
		String out = output();
		assertTrue(out.contains("Steve < *** You blocked an attack from a mob!"));
		assertTrue(out.contains("hit on Steve cancelled"));
		assertFalse(out.contains("Alex < *** You blocked"));
		assertFalse(out.contains("hit on Alex cancelled"));
		assertFalse(out.contains("Bob < *** You blocked"));

		// Player hits can be blocked too, and then both sides get a message.
		for (int i = 0; i < 300; i++) {
			server.hit("Bob", "Steve", 0);
		}
		out = output();
		assertTrue(out.contains("Steve < *** You blocked an attack from Bob!"));
		assertTrue(out.contains("Bob < *** Steve blocked your attack!"));
	}
}
