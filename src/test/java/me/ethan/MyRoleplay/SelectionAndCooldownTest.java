/*
 * Tests skill selection and cooldowns. A helper clicks the selection item several times and
 * collects the skill named in each "You are now using" line, showing how the book, arrow and bone
 * cycle skills up to the player's level. Another helper casts twice in a row to show that the
 * second cast is refused with the remaining wait. The opNoCooldown setting, applied through
 * reload, and the rpg.admin.nocooldown node each remove the wait for the player they cover. The
 * magician's first skill waits 6 s, and the remaining seconds are shown rounded down.
 */
package me.ethan.MyRoleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.junit.Test;

public class SelectionAndCooldownTest extends ServerTest {
	private static final String CONFIG = "MyRoleplay/MyRoleplayConfig.yml";

	/** Right-clicks air with the item that many times; the skill each click selects, "-" for none. */
	private List<String> select(String name, Material item, int clicks) {
		server.hold(name, item);
		output();
		// The captured group is the skill name between "You are now using" and the closing "!".
		Pattern using = Pattern.compile(name + " < \\[MyRoleplay\\] You are now using (.+)!");
		List<String> selected = new ArrayList<String>();
		for (int i = 0; i < clicks; i++) {
			server.click(name, false, false);
			Matcher m = using.matcher(output());
			// "-" marks a click that printed no selection line.
			selected.add(m.find() ? m.group(1) : "-");
		}
		return selected;
	}

	/** Right-clicks air twice with the item; what was printed. */
	private String castTwice(String name, Material item) {
		server.hold(name, item);
		output();
		// The second click comes at once, so it meets the cooldown started by the first.
		server.click(name, false, false);
		server.click(name, false, false);
		return output();
	}

	@Test
	public void bookCyclesMagicianAndDoctorSkillsUpToTheLevel() {
		join("Steve", "Magician", 5);
		// Seven clicks walk through five spells and "no skill", then wrap back to the first.
		assertEquals(Arrays.asList("energy wave", "teleport", "icy wind", "leaves jail", "lightning strike", "no skill", "energy wave"),
				select("Steve", Material.BOOK, 7));

		join("Alex", "Doctor", 2);
		// A level 2 doctor reaches only two skills before "no skill".
		assertEquals(Arrays.asList("heal", "summon wolves", "no skill"), select("Alex", Material.BOOK, 3));

		join("Bob", "Warrior", 5);
		assertEquals(Arrays.asList("-"), select("Bob", Material.BOOK, 1));
		// A warrior's book click selects nothing and leaves the Settings value at "0".
		assertEquals("0", Settings.getData("Bob"));
	}

	@Test
	public void arrowSkipsTheFeatherSkill() {
		join("Steve", "Archer", 5);
		// The arrow never offers the feather skill, so level 5 gives four skills and level 3 only
		// two.
		assertEquals(Arrays.asList("fire arrow", "critical arrow", "hook", "poisoned arrow", "no skill"),
				select("Steve", Material.ARROW, 5));

		join("Alex", "Archer", 3);
		assertEquals(Arrays.asList("fire arrow", "critical arrow", "no skill"), select("Alex", Material.ARROW, 3));
	}

	@Test
	public void boneSkipsTheBlockSkill() {
		join("Steve", "Warrior", 5);
		// The bone never offers the level 4 block skill, so level 5 gives four skills and level 4
		// three.
		assertEquals(Arrays.asList("push", "sprint", "crippling", "skullsplitter", "no skill"),
				select("Steve", Material.BONE, 5));

		join("Alex", "Warrior", 4);
		assertEquals(Arrays.asList("push", "sprint", "crippling", "no skill"), select("Alex", Material.BONE, 4));
	}

	@Test
	public void secondCastAtOnceIsRefused() {
		join("Steve", "Warrior", 2);
		// Two bone clicks select sprint.
		select("Steve", Material.BONE, 2);
		String out = castTwice("Steve", Material.IRON_SWORD);
		// Sprint waits 60 s, and 59 is allowed in case the clock ticks between the casts; only the
		// first cast pays 15.
		assertTrue(out, out.matches("(?s).*Steve < \\[MyRoleplay\\] You have to wait (59|60) more seconds to cast this skill again!.*"));
		assertEquals("Warrior 2 15", FileManager.getData("Steve"));

		join("Alex", "Doctor", 1);
		select("Alex", Material.BOOK, 1);
		out = castTwice("Alex", Material.WOOD_AXE);
		assertTrue(out.contains("Alex < *** You healed yourself!"));
		// Heal waits 20 s and pays 10.
		assertTrue(out, out.matches("(?s).*Alex < \\[MyRoleplay\\] You have to wait (19|20) more seconds to cast this skill again!.*"));
		assertEquals("Doctor 1 10", FileManager.getData("Alex"));
	}

	@Test
	public void opNoCooldownLetsAnOpCastAgainAtOnce() throws Exception {
		join("Steve", "Warrior", 2);
		join("Alex", "Warrior", 2);
		server.op("Steve");
		select("Steve", Material.BONE, 2);
		select("Alex", Material.BONE, 2);
		assertTrue(castTwice("Steve", Material.IRON_SWORD).contains("You have to wait"));

		String config = read(CONFIG);
		String changed = config.replace("opNoCooldown: false", "opNoCooldown: true");
		// Fails if the default line was missing, which would leave the edit with no effect.
		assertNotEquals(config, changed);
		write(CONFIG, changed);
		server.command("Steve", "/rpg reload");
		assertTrue(output().contains("The config was successfully reloaded!"));
		// Clears Steve's stored use times so the earlier cast no longer blocks him.
		Skills.resetAll("Steve");

		assertFalse(castTwice("Steve", Material.IRON_SWORD).contains("You have to wait"));
		// 15 from the first cast plus two more casts gives 45.
		assertEquals("Warrior 2 45", FileManager.getData("Steve"));
		// The setting only covers ops, so Alex still waits.
		assertTrue(castTwice("Alex", Material.IRON_SWORD).contains("Alex < [MyRoleplay] You have to wait"));
	}

	@Test
	public void permissionNodeLiftsTheCooldown() throws Exception {
		// The node goes to Steve, who is not op, while op Alex has no node and still waits.
		write("Permissions/permissions.yml", "Steve: [rpg.admin.nocooldown]\n");
		restart();
		join("Steve", "Warrior", 2);
		join("Alex", "Warrior", 2);
		server.op("Alex");
		select("Steve", Material.BONE, 2);
		select("Alex", Material.BONE, 2);

		assertFalse(castTwice("Steve", Material.IRON_SWORD).contains("You have to wait"));
		// Both casts pay 15, so 30.
		assertEquals("Warrior 2 30", FileManager.getData("Steve"));
		assertTrue(castTwice("Alex", Material.IRON_SWORD).contains("Alex < [MyRoleplay] You have to wait"));
	}

	@Test
	public void magicianSkillOneWaitMatchesItsSixSecondCooldown() {
		join("Steve", "Magician", 5);
		select("Steve", Material.BOOK, 1);
		server.hold("Steve", Material.STICK);
		// 6000 - 4500 = 1500 ms remain, printed as 1 second, so the wait is rounded down.
		Skills.setSkillLastUsed("Steve", 1, System.currentTimeMillis() - 4500);
		output();
		server.click("Steve", true, false);
		String out = output();
		assertTrue(out.contains("Steve < [MyRoleplay] You have to wait 1 more seconds to cast this skill again!"));
		assertFalse(out.contains("energy wave"));

		// Exactly 6000 ms since the last use already allows the cast.
		Skills.setSkillLastUsed("Steve", 1, System.currentTimeMillis() - 6000);
		server.click("Steve", true, false);
		assertTrue(output().contains("Steve < *** You cast an energy wave!"));
	}
}
