/*
 * Tests the /rpg commands by typing each one as a player and matching the printed console lines,
 * each prefixed with the player name and " < ", against expected text. ServerTest starts a fresh
 * server and clears the static record maps before every test, so each test joins its own players.
 * Records are read back directly as "class level exp" strings through FileManager. The tests cover
 * help and the op-gated admin menu, viewing records, the class list and class choice, the reset
 * confirmation, bounded admin edits, when saves reach disk and config reload.
 */
package me.ethan.MyRoleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommandsTest extends ServerTest {
	/**
	 * The refusal reply that every permission check below matches after the "name < " prefix.
	 */
	private static final String REFUSED = "You don't have permission to do that!";

	/** Joins an op and clears the welcome text. */
	private void joinOp(String name) {
		server.join(name);
		server.op(name);
		output();
	}

	@Test
	public void helpIsOpenAdminMenuNeedsOpAndUnhandledCommandsAreUnknown() {
		server.join("Alex");
		joinOp("Steve");
		// Both the bare command and "help" must print the same player help, and neither may count
		// as unknown.
		for (String help : new String[] {"/rpg", "/rpg help"}) {
			String out = run("Alex", help);
			assertTrue(out.contains("Alex <  /rpg status - displays your status information"));
			assertTrue(out.contains("Alex <  /rpg admin - displays admin help menu"));
			assertFalse(out.contains("Unknown command"));
		}
		// Alex never gets op, so the admin menu is refused and none of its lines, such as
		// setlevel, may appear.
		String refused = run("Alex", "/rpg admin");
		assertTrue(refused.contains("Alex < " + REFUSED));
		assertFalse(refused.contains("/rpg setlevel"));
		assertTrue(run("Steve", "/rpg admin").contains("Steve <  /rpg setlevel [player] [level] - set player level"));
		// assertEquals on the whole output shows an unhandled subcommand prints exactly one line.
		assertEquals("Alex < Unknown command\n", run("Alex", "/rpg foo"));
	}

	@Test
	public void statusShowsOwnRecordAndGetShowsAnother() {
		server.join("Alex");
		joinOp("Steve");
		// A new player's record is Commoner 0 0, and the shown limit is 300 * (level + 1), so 300
		// at level 0.
		assertEquals("Alex < [MyRoleplay]\nAlex <  Player: Alex\nAlex <  Class: Commoner\nAlex <  Level: 0\nAlex <  Exp: 0/300\n",
				run("Alex", "/rpg status"));
		// Writes the record straight into the store, bypassing commands, so the next get sees
		// Warrior level 4 with 20 exp.
		FileManager.setData("Alex", "Warrior 4 20");
		String got = run("Steve", "/rpg get Alex");
		// The limit follows the same rule: at level 4, 300 * (4 + 1) gives 1500.
		assertTrue(got.contains("Steve <  Player: Alex\nSteve <  Class: Warrior\nSteve <  Level: 4\nSteve <  Exp: 20/1500\n"));
		// An unknown name gets a "not in the database" reply rather than an empty record.
		assertTrue(run("Steve", "/rpg get Nobody").contains("Steve <  Nobody is not in the database!"));
		assertTrue(run("Alex", "/rpg get Steve").contains("Alex < " + REFUSED));
	}

	@Test
	public void classesListsFourAndSeeDescribesEach() {
		server.join("Alex");
		output();
		String classes = run("Alex", "/rpg classes");
		for (String name : new String[] {"Archer", "Warrior", "Magician", "Doctor"}) {
			// Each class name is matched with its line end, so every class must be printed on its
			// own line.
			assertTrue(classes.contains("Alex <  " + name + "\n"));
		}
		// The see subcommand accepts lowercase class names.
		assertTrue(run("Alex", "/rpg see archer").contains("fire arrow (1), invisible (2, use feather!),"));
		assertTrue(run("Alex", "/rpg see warrior").contains("pushing (1), sprint (2), crippling (3),"));
		assertTrue(run("Alex", "/rpg see magician").contains("energy wave (1), teleport (2), icy wind (3),"));
		String doctor = run("Alex", "/rpg see doctor");
		assertTrue(doctor.contains("Alex < [MyRoleplay - Doctor]"));
		assertTrue(doctor.contains("heal (1), summon wolves (2), defense buff (3),"));
	}

	@Test
	public void classIsChosenOnceFromLevelOne() {
		join("Alex", "Commoner", 0);
		join("Bob", "Commoner", 1);
		output();
		// A level 0 player is refused, and the record check below shows the refusal leaves it
		// untouched.
		assertTrue(run("Alex", "/rpg class Doctor").contains("You have not yet reached level 1!"));
		assertEquals("Commoner 0 0", FileManager.getData("Alex"));

		assertTrue(run("Bob", "/rpg class Priest").contains("Bob <  Priest was not registered!"));
		// Class choice is case-sensitive: "archer" is refused here although "see archer" works.
		assertTrue(run("Bob", "/rpg class archer").contains("Bob <  archer was not registered!"));
		assertEquals("Commoner 1 0", FileManager.getData("Bob"));
		assertTrue(run("Bob", "/rpg class Doctor").contains("Bob <  You chose Doctor as your class!"));
		assertEquals("Doctor 1 0", FileManager.getData("Bob"));
		// Once the class is no longer Commoner, a second choice is refused and the record stays
		// Doctor.
		assertTrue(run("Bob", "/rpg class Warrior").contains("Bob <  You have already set your class!"));
		assertEquals("Doctor 1 0", FileManager.getData("Bob"));
	}

	@Test
	public void resetWarnsAndResetYesResets() {
		join("Alex", "Warrior", 3);
		output();
		// Reset without "yes" only prints a warning; the record must still read Warrior 3 0.
		String warning = run("Alex", "/rpg reset");
		assertTrue(warning.contains("If you are really sure to reset, use"));
		assertEquals("Warrior 3 0", FileManager.getData("Alex"));
		assertTrue(run("Alex", "/rpg reset yes").contains("Alex <  Your database entry has been reset!"));
		assertEquals("Commoner 0 0", FileManager.getData("Alex"));
	}

	@Test
	public void adminEditsRecordsWithinBounds() {
		joinOp("Steve");
		server.join("Alex");
		output();
		// Levels must lie between 0 and 20, and the same reply covers values out of range and
		// values that are not numbers.
		String range = "Steve <  [level] has to be an number between 0 and 20!";
		// An admin setclass follows the same level 1 rule as a player's own choice.
		assertTrue(run("Steve", "/rpg setclass Alex Doctor").contains("Alex has not yet reached level 1!"));
		assertTrue(run("Steve", "/rpg setlevel Alex 21").contains(range));
		assertTrue(run("Steve", "/rpg setlevel Alex x").contains(range));
		assertEquals("Commoner 0 0", FileManager.getData("Alex"));
		assertTrue(run("Steve", "/rpg setlevel Alex 20").contains("Steve <  Level of Alex set to 20!"));
		assertTrue(run("Steve", "/rpg setclass Alex Doctor").contains("Steve <  Class of Alex set to Doctor!"));
		assertEquals("Doctor 20 0", FileManager.getData("Alex"));

		// The exp limit at level 20 is 300 * (20 + 1) = 6300, so 6301 is refused; the regex allows
		// an optional space before the number.
		assertTrue(run("Steve", "/rpg setexp Alex 6301").matches("(?s).*between 0 and ?6300!.*"));
		assertEquals("Doctor 20 0", FileManager.getData("Alex"));
		assertTrue(run("Steve", "/rpg setexp Alex 6300").contains("Steve <  Exp of Alex set to 6300!"));
		assertEquals("Doctor 20 6300", FileManager.getData("Alex"));

		// Setting level 0 also turns the class back to Commoner; only the start of the record is
		// checked, so the exp is not pinned down.
		assertTrue(run("Steve", "/rpg setlevel Alex 0").contains("Steve <  Class of Alex set to Commoner!"));
		assertTrue(FileManager.getData("Alex").startsWith("Commoner 0 "));
		assertTrue(run("Steve", "/rpg resetall Alex").contains("Steve <  Database entry for Alex has been reset!"));
		assertEquals("Commoner 0 0", FileManager.getData("Alex"));

		// This reply, like the resetall one for Nobody, has a single space after "<", unlike most
		// replies.
		assertTrue(run("Steve", "/rpg new Alex").contains("Steve < Alex is already in the database!"));
		assertTrue(run("Steve", "/rpg new Carl").contains("Steve <  Database entry for Carl has been created!"));
		assertEquals("Commoner 0 0", FileManager.getData("Carl"));

		// Each record edit on an unknown name gives the same reply; the edit text is passed as the
		// assertion message so a failure names it.
		for (String edit : new String[] {"setclass Nobody Doctor", "setlevel Nobody 3", "setexp Nobody 3"}) {
			assertTrue(edit, run("Steve", "/rpg " + edit).contains("Steve <  Nobody is not in the database!"));
		}
		assertTrue(run("Steve", "/rpg resetall Nobody").contains("Steve < Nobody is not in the database!"));
		// getData returns "none" for an unknown name, showing the failed commands created no
		// record.
		assertEquals("none", FileManager.getData("Nobody"));
	}

	@Test
	public void saveWritesAtOnceAndMovesSaveAfterTheInterval() throws Exception {
		joinOp("Steve");
		// Player files live under the plugin folder as the name plus ".PLAYERDATA", which read()
		// resolves under plugins/.
		String file = "MyRoleplay/players/Steve.PLAYERDATA";
		run("Steve", "/rpg setlevel Steve 3");
		String saved = run("Steve", "/rpg save");
		assertTrue(saved.contains("Steve <  All playerdata saved!"));
		assertEquals("Commoner 3 0", read(file));

		run("Steve", "/rpg setexp Steve 50");
		// An edit alone does not reach the file; it stays in memory until the next save.
		assertEquals("Commoner 3 0", read(file));
		// With an interval of 0, the interval has already passed on the next move, so that move
		// writes the record.
		MyConfig.saveInterval = 0;
		server.move("Steve");
		assertEquals("Commoner 3 50", read(file));
	}

	@Test
	public void reloadRereadsTheConfigFile() throws Exception {
		joinOp("Steve");
		join("Alex", "Commoner", 1);
		output();
		String config = "MyRoleplay/MyRoleplayConfig.yml";
		// Rewrites the config on disk by replacing the default line, so the started server must
		// have written "playersCanChooseClass: true".
		write(config, read(config).replace("playersCanChooseClass: true", "playersCanChooseClass: false"));
		assertTrue(run("Steve", "/rpg reload").contains("Steve <  The config was successfully reloaded!"));
		// After reload even a level 1 player is refused a class, and the record stays Commoner.
		assertTrue(run("Alex", "/rpg class Archer").contains("Alex < " + REFUSED));
		assertEquals("Commoner 1 0", FileManager.getData("Alex"));
	}
}
