/*
 * Checks a level 5 warrior's skills against a commoner through the server's verbs. Each
 * selectAndActivate call steps the selection once, so both tests depend on the skills coming in
 * the order push, sprint, crippling, skullsplitter, and each effect is checked on the hit or move
 * that should set it off.
 */
package me.ethan.MyRoleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;
import org.junit.Test;

public class WarriorTest extends ServerTest {
	private Player war, vic;

	/** A level 5 warrior at 0 64 0 and Vic two blocks along +x. */
	private void warriorAndVictim() {
		join("War", "Warrior", 5);
		join("Vic", "Commoner", 0);
		server.tp("Vic", 2, 64, 0, 0, 0);
		war = server.getPlayer("War");
		vic = server.getPlayer("Vic");
	}

	/** Steps to the next skill with the bone, then activates it with the sword. */
	private void selectAndActivate() {
		server.hold("War", Material.BONE);
		server.click("War", false, false);
		activate();
	}

	private void activate() {
		server.hold("War", Material.IRON_SWORD);
		server.click("War", false, false);
	}

	@Test
	public void warriorSkillsTakeHoldOnTheNextHitOrMove() {
		warriorAndVictim();
		selectAndActivate(); // push
		assertTrue(output().contains("War < *** You activated push!"));
		server.hit("War", "Vic", 1);
		// Vic stands along +x from War, so the push shows as 0.5 along x and 0.5 up, with none
		// along z.
		assertEquals("0.50 0.50 0.00", vic.getVelocity().toString());

		selectAndActivate(); // sprint
		server.sneak("War");
		server.move("War");
		// A move sets a step of length 1 along the facing; sneaking with sprint active raises it
		// to 1.6.
		assertEquals(1.6, war.getVelocity().length(), 1e-9);
		server.sneak("War");

		selectAndActivate(); // crippling
		server.hit("War", "Vic", 1);
		server.move("Vic");
		assertEquals(0.5, vic.getVelocity().length(), 1e-9);
		rewind(EManager.warriorEffectCrippledEnd, "Vic", 2000);
		server.move("Vic");
		// After the rewind a full step of 1 again shows the crippling has run out.
		assertEquals(1, vic.getVelocity().length(), 1e-9);

		selectAndActivate(); // skullsplitter
		server.hit("War", "Vic", 1);
		// 20 health, minus 1 for the push hit and 1 for the crippling hit, minus this hit's 1 and
		// 4 more from skullsplitter, gives 13.
		assertEquals(20 - 1 - 1 - (4 + 1), vic.getHealth());
		assertEquals("Warrior 5 65", FileManager.getData("War"));
	}

	@Test
	public void effectsWaitForOneHitAndSprintNeedsSneakingWhileItLasts() {
		warriorAndVictim();
		selectAndActivate(); // push
		Skills.setSkillLastUsed("War", 1, 0); // the wait is over, the push still pending
		activate();
		assertTrue(output().contains("War < *** Push is still activated!"));
		assertEquals("Warrior 5 10", FileManager.getData("War"));
		server.hit("War", "Vic", 1);
		vic.setVelocity(new Vector(0, 0, 0));
		server.hit("War", "Vic", 1);
		// The push was spent on the first hit, so the second leaves Vic still.
		assertEquals(0, vic.getVelocity().length(), 0);

		selectAndActivate(); // sprint
		server.move("War");
		// Without sneaking, sprint leaves the step at its plain length of 1.
		assertEquals(1, war.getVelocity().length(), 1e-9);
		server.sneak("War");
		rewind(EManager.warriorEffectSprintEnd, "War", 5000);
		server.move("War");
		assertEquals(1, war.getVelocity().length(), 1e-9);

		selectAndActivate(); // crippling waits for a player
		// Server.getEntity finds a non-player only by its numeric id, so the zombie is named by
		// its id as text.
		String zombie = String.valueOf(server.spawn(CreatureType.ZOMBIE, 1, 64, 0).getEntityId());
		server.hit("War", zombie, 1);
		server.hit("War", "Vic", 1);
		server.move("Vic");
		assertEquals(0.5, vic.getVelocity().length(), 1e-9);
		rewind(EManager.warriorEffectCrippledEnd, "Vic", 2000);
		server.hit("War", "Vic", 1); // spent on the first player hit
		server.move("Vic");
		assertEquals(1, vic.getVelocity().length(), 1e-9);
	}
}
