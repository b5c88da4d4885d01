/*
 * Tests the doctor's five skills. Right-clicking air with a book steps the selection one skill
 * forward, and right-clicking air with a wooden axe casts it on the player near the aimed block,
 * or on the caster when none is there. The tests check heal amounts and the cap at 20, the two
 * wolves and their timed or early removal, the damage and speed changes from the buffs, and the
 * pork or wool each such cast uses up. A cast refused for a missing item costs nothing and starts
 * no cooldown.
 */
package me.ethan.MyRoleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.Test;

public class DoctorTest extends ServerTest {
	/** A level 5 doctor at 0 64 0 and Pat at 5 64 0, where the doctor's aim lands. */
	private Player doctorAndPatient() {
		// Level 5 lets the book reach every skill the first test selects in turn.
		join("Doc", "Doctor", 5);
		join("Pat", "Commoner", 0);
		server.tp("Pat", 5, 64, 0, 0, 0);
		return server.getPlayer("Pat");
	}

	private void select() {
		server.hold("Doc", Material.BOOK);
		server.click("Doc", false, false);
	}

	/** From 0 64 0 facing +x and looking down at the block 5 63 0, right-clicks air with the axe. */
	private void cast() {
		server.tp("Doc", 0, 64, 0, -90, 17);
		server.hold("Doc", Material.WOOD_AXE);
		server.click("Doc", false, false);
	}

	private static int count(String text, String regex) {
		int n = 0;
		// Each find() moves past one match, so the empty loop counts non-overlapping matches in n.
		for (Matcher m = Pattern.compile(regex).matcher(text); m.find(); n++) {
		}
		return n;
	}

	@Test
	public void doctorSkillsHelpThePlayerNearTheAimedBlock() {
		Player pat = doctorAndPatient();
		join("Foe", "Commoner", 0);
		// Foe stands 10 blocks off the aim line, so casts never touch him; he is only an attacker
		// and a target.
		server.tp("Foe", 0, 64, 10, 0, 0);
		Player doc = server.getPlayer("Doc");
		server.give("Doc", Material.PORK, 1);
		server.give("Doc", Material.WOOL, 3);
		// Starting at 10 leaves room to see the heal: 10 + 6 = 16.
		pat.setHealth(10);

		select(); // heal
		cast();
		assertEquals(16, pat.getHealth());

		select(); // summon wolves
		output();
		cast();
		// The summon puts exactly two wolves at the patient's position.
		assertEquals(2, count(output(), "WOLF \\d+ spawned at 5.0 64.0 0.0"));
		// Moving the wolves' end time back 30 s makes the doctor's next move find them expired and
		// remove both.
		rewind(EManager.doctorEffectSummonWolvesEnd, "Doc", 30000);
		server.move("Doc");
		assertEquals(2, count(output(), "WOLF \\d+ removed"));

		select(); // defence buff
		cast();
		server.hit("Foe", "Pat", 3);
		// Under the defence buff a 3 damage hit takes only 2.
		assertEquals(16 - 2, pat.getHealth());

		select(); // strength buff
		cast();
		server.hit("Pat", "Foe", 3);
		// Under the strength buff Pat's 3 damage hit takes 4 from Foe.
		assertEquals(20 - 4, server.getPlayer("Foe").getHealth());

		select(); // speed buff
		cast();
		server.sneak("Pat");
		server.move("Pat");
		// With the speed buff, a sneak followed by a move gives a velocity of length 1.6.
		assertEquals(1.6, pat.getVelocity().length(), 1e-9);

		// The single pork and all three wool are used up by the casts.
		assertEquals(-1, doc.getInventory().first(Material.PORK));
		assertEquals(-1, doc.getInventory().first(Material.WOOL));
		assertEquals("Doctor 5 55", FileManager.getData("Doc"));
	}

	@Test
	public void healFallsBackToTheCasterUpToTwenty() {
		Player pat = doctorAndPatient();
		// Pat is beside the doctor, and the level aim set below finds no player, so the heal falls
		// back to the caster.
		server.tp("Pat", 1, 64, 0, 0, 0); // beside the doctor, far from where the doctor looks
		Player doc = server.getPlayer("Doc");
		pat.setHealth(10);
		doc.setHealth(17);
		select();
		server.tp("Doc", 0, 64, 0, -90, 0);
		server.hold("Doc", Material.WOOD_AXE);
		output();
		server.click("Doc", false, false);
		assertTrue(output().contains("Doc < *** You healed yourself!"));
		// 17 + 6 would be 23, so the heal is capped at 20.
		assertEquals(20, doc.getHealth());
		assertEquals(10, pat.getHealth());
	}

	@Test
	public void withoutItsItemASkillIsRefusedAndCostsNothing() {
		Player pat = doctorAndPatient();
		select();
		// The first click selects heal and the second summon wolves.
		select(); // summon wolves
		output();
		cast();
		String out = output();
		assertTrue(out.contains("Doc < [MyRoleplay] You need a PORK to cast this spell!"));
		assertFalse(out.contains("WOLF"));
		// A refused cast leaves the last use at "0", so it starts no cooldown.
		assertEquals("0", Skills.getSkillLastUsed("Doc", 2));
		server.give("Doc", Material.PORK, 1);
		cast();
		assertEquals(2, count(output(), "WOLF \\d+ spawned"));

		select(); // defence buff
		cast();
		assertTrue(output().contains("Doc < [MyRoleplay] You need a WOOL to cast this spell!"));
		server.hit("Doc", "Pat", 3);
		// Doc's 3 damage hit takes the full 3 from Pat, so no defence buff was applied.
		assertEquals(17, pat.getHealth());
		// Only the wolf cast paid, adding 15 exp.
		assertEquals("Doctor 5 15", FileManager.getData("Doc"));
	}

	@Test
	public void aNewSummonReplacesTheWolvesStillAlive() {
		doctorAndPatient();
		server.give("Doc", Material.PORK, 2);
		select();
		select(); // summon wolves
		cast();
		Skills.setSkillLastUsed("Doc", 2, 0); // the wait is over, the first wolves still have time
		output();
		cast();
		String out = output();
		// The second summon removes the two wolves still alive before spawning two new ones.
		assertEquals(2, count(out, "WOLF \\d+ removed"));
		assertEquals(2, count(out, "WOLF \\d+ spawned"));
	}
}
