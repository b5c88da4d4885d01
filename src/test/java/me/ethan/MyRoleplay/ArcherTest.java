/*
 * Drives the archer skills on a simulated server from ServerTest, checking results through its
 * captured output, player state and the FileManager and Skills records. Effects are polled when
 * the archer moves, so each shot or cast is followed by server.move. Timed effects are ended by
 * rewinding the stored timestamps in EManager's maps instead of waiting for real time to pass.
 */
package me.ethan.MyRoleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.junit.Test;

public class ArcherTest extends ServerTest {
	/** Right-clicks the arrow to step to the next arrow skill. */
	private void select() {
		server.hold("Archer", Material.ARROW);
		server.click("Archer", false, false);
	}

	/** From 0 64 0, facing +x, left-clicks air with the bow. */
	private void shoot() {
		server.tp("Archer", 0, 64, 0, -90, 0);
		server.hold("Archer", Material.BOW);
		server.click("Archer", true, false);
	}

	@Test
	public void arrowSkillsStrikeTheVictimInTheLineOfSight() {
		// Vic stands 6 blocks along +x, in the archer's line of fire from 0 64 0.
		join("Archer", "Archer", 5);
		join("Vic", "Commoner", 0);
		server.tp("Vic", 6, 64, 0, 0, 0);
		Player vic = server.getPlayer("Vic");
		server.give("Archer", Material.ARROW, 4);

		select(); // fire arrow
		shoot();
		// The arrow stops about 1.75 blocks from Vic (square root of 0.49 plus 2.56), inside the
		// 2-block radius that counts a living entity as hit.
		assertTrue(output().contains("it stops at 5.3 65.6 0.0"));
		// No fire yet: the landed arrow is only handled when the archer's next move polls it.
		assertEquals(0, vic.getFireTicks());
		server.move("Archer");
		assertEquals(3000, vic.getFireTicks());

		select(); // critical arrow
		shoot();
		server.move("Archer");
		// Health falls from 20 to 18.
		assertEquals(18, vic.getHealth());

		select(); // hook
		shoot();
		server.move("Archer");
		assertTrue(output().contains("Archer teleported to 5.3 65.6 0.0"));

		select(); // poisoned arrow: 3 strikes, at most one a second
		shoot();
		// This move only records the victims and the time of landing; no strike yet, so health
		// stays 18.
		server.move("Archer");
		assertEquals(18, vic.getHealth());
		rewind(EManager.archerEffectPoisonedLastStrike, "Archer", 1000);
		server.move("Archer");
		// A second move in the same second does not strike again.
		server.move("Archer");
		assertEquals(17, vic.getHealth());
		// Two more strikes take health to 15; the third round finds the effect already cleared
		// after its 3 strikes, so no fourth strike lands.
		for (int i = 0; i < 3; i++) {
			rewind(EManager.archerEffectPoisonedLastStrike, "Archer", 1000);
			server.move("Archer");
		}
		assertEquals(15, vic.getHealth());

		assertEquals(-1, server.getPlayer("Archer").getInventory().first(Material.ARROW));
		// Record is "class level exp": four shots earned 60 exp and left the level at 5.
		assertEquals("Archer 5 60", FileManager.getData("Archer"));
	}

	@Test
	public void noArrowNoShot() {
		join("Archer", "Archer", 5);
		Player archer = server.getPlayer("Archer");
		for (int skill = 0; skill < 4; skill++) {
			select(); // holding gives the one arrow selected with
			// Empties the slot holding the selected arrow, so the shot has none.
			archer.getInventory().getItem(archer.getInventory().first(Material.ARROW)).setType(Material.AIR);
			shoot();
		}
		assertFalse(output().contains("shoots"));
		assertEquals("Archer 5 0", FileManager.getData("Archer"));
		// No exp and no cooldown recorded when no arrow is fired.
		assertEquals("0 0 0 0 0", Skills.getData("Archer"));
	}

	@Test
	public void invisibilityHidesTheArcherFromPlayersAndMobsUntilItEnds() {
		join("Archer", "Archer", 2);
		join("Bob", "Commoner", 0);
		join("Far", "Commoner", 0);
		// Far stands 600 blocks off and is expected to get no packet at all.
		server.tp("Far", 600, 64, 0, 0, 0);
		Player archer = server.getPlayer("Archer");
		LivingEntity zombie = server.spawn(CreatureType.ZOMBIE, 3, 64, 0);
		String zombieId = String.valueOf(zombie.getEntityId());
		server.hold("Archer", Material.FEATHER);
		output();

		server.click("Archer", true, false);
		String out = output();
		assertTrue(out.contains("Archer < *** You have used your invisibility skill!"));
		assertTrue(out.contains("Bob < packet destroy entity " + archer.getEntityId()));
		assertFalse(out.contains("Far < packet"));
		assertEquals(-1, archer.getInventory().first(Material.FEATHER));
		server.target(zombieId, "Archer");
		assertTrue(output().contains(zombie + " targeting Archer cancelled"));
		server.move("Archer");
		// Velocity has length 0.5 while invisible and 1 once it ends.
		assertEquals(0.5, archer.getVelocity().length(), 1e-9);
		server.join("Carl"); // without the Permissions plugin the newcomer is hidden from too
		assertTrue(output().contains("Carl < packet destroy entity " + archer.getEntityId()));

		// Moves the cast 10 seconds into the past, enough for the next move to end it.
		rewind(EManager.archerEffectInvisibleSkillUseTime, "Archer", 10000);
		server.move("Archer");
		out = output();
		assertTrue(out.contains("Archer < Your invisibility effect has gone!"));
		assertTrue(out.contains("Bob < packet spawn Archer (" + archer.getEntityId() + ")"));
		assertEquals(1, archer.getVelocity().length(), 1e-9);
		server.target(zombieId, "Archer");
		assertTrue(output().contains(zombie + " targets Archer"));
	}

	@Test
	public void invisibilityIsReappliedForViewersWithoutTheNodeThoughTheArcherHasIt() throws Exception {
		// Only the archer holds the see-invisibles node; Bob lacks it and must stay hidden from
		// after joining, respawning and either player teleporting or respawning.
		write("Permissions/permissions.yml", "Archer: [rpg.admin.seeinvisibles]\n");
		restart();
		join("Archer", "Archer", 2);
		server.hold("Archer", Material.FEATHER);
		server.click("Archer", true, false);
		String hidden = "Bob < packet destroy entity " + server.getPlayer("Archer").getEntityId();
		output();
		server.join("Bob");
		assertTrue(output().contains(hidden));
		server.respawn("Bob");
		assertTrue(output().contains(hidden));
		server.tp("Bob", 1, 64, 1, 0, 0);
		assertTrue(output().contains(hidden));
		server.tp("Archer", 2, 64, 0, 0, 0);
		assertTrue(output().contains(hidden));
		server.respawn("Archer");
		assertTrue(output().contains(hidden));
	}

	@Test
	public void invisibilityNeedsLevelTwoShieldsFromHitsAndEndsOnAttack() {
		join("Low", "Archer", 1);
		join("Archer", "Archer", 2);
		server.hold("Low", Material.FEATHER);
		server.hold("Archer", Material.FEATHER);
		output();
		// A level-1 archer casts nothing: no packet is sent and the feather stays in hand.
		server.click("Low", true, false);
		assertFalse(output().contains("packet"));
		assertEquals(Material.FEATHER, server.getPlayer("Low").getItemInHand().getType());

		server.click("Archer", true, false);
		// Hits on the invisible archer are cancelled; the archer's own hit ends invisibility and
		// deals 3, leaving Low at 17.
		server.hit("Low", "Archer", 3);
		assertTrue(output().contains("hit on Archer cancelled"));
		server.hit("Archer", "Low", 3);
		String out = output();
		assertTrue(out.contains("Archer < Your invisibility effect has gone!"));
		assertTrue(out.contains("Low < packet spawn Archer"));
		assertEquals(17, server.getPlayer("Low").getHealth());

		// Clears the feather skill's cooldown so it can be cast again at once.
		Skills.setSkillLastUsed("Archer", 2, 0); // the wait is over
		server.hold("Archer", Material.FEATHER);
		server.click("Archer", true, false);
		server.hold("Archer", Material.BOW); // any left click without the feather shows the archer
		server.click("Archer", true, false);
		assertTrue(output().contains("Low < packet spawn Archer"));
		assertFalse(EManager.getArcherEffectInvisible("Archer"));
	}
}
