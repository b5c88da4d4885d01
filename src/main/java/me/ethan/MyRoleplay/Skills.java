/*
 * Keeps each player's skill cooldown timestamps in memory, persists them to one file per player,
 * and answers whether a skill is off cooldown. skillDatas maps a player name to five
 * space-separated millisecond timestamps, one for each of skills 1 to 5. loadData fills the map
 * from disk, the setters stamp a skill as used, and getSkillCanUse and getSkillTimeToCanUse
 * compare the elapsed time against a per-class, per-level cooldown table using the class and level
 * from FileManager.getData. startup must run before loadData or saveData because both read the
 * plugin description, and initialize creates the folder that loadData lists.
 */
package me.ethan.MyRoleplay;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.plugin.PluginDescriptionFile;

public class Skills {
	private static MainClass plugin;
	
	/**
	 * Shared with other per-player files; only names ending in the cooldowns suffix are read back
	 * here.
	 */
	private static final String dataFolder = "plugins/MyRoleplay/players/";

	/**
	 * Starts at class load, so the first periodic save happens one interval after this class is
	 * first used.
	 */
	private static double lastTimeSaved = System.currentTimeMillis();
	/**
	 * Value format is "t1 t2 t3 t4 t5", where t1 to t5 are the last-use times in ms for skills 1
	 * to 5 and 0 means never used; every reader below expects exactly five fields.
	 */
	public static ConcurrentHashMap<String, String> skillDatas = new ConcurrentHashMap<String, String>();

	public static void startup(MainClass plugin){
		Skills.plugin = plugin;
	}

	/** Check/Create folder(s) */
	public static void initialize(){
		File playersFolder = new File(dataFolder);
		if(!playersFolder.exists()){
			playersFolder.mkdirs();
		}
	}

	/** Initialize a new data entry for this player */
	public static void NewEntry(String playername){
		// Existing entries are kept, so calling this again for a returning player does not wipe
		// their cooldowns.
		if(!skillDatas.containsKey(playername)){
			skillDatas.put(playername, "0 0 0 0 0");
		}
	}

	/** Load datas from ".cooldowns" files to ram */
	public static void loadData(){
		File folder = new File(dataFolder);
		File[] fileList = folder.listFiles();
		PluginDescriptionFile pdfFile = plugin.getDescription();
		System.out.println("[" + pdfFile.getName() + "] version [" + pdfFile.getVersion() + "] loading cooldowns...");
		int entries = 0;
		for(int i = 0; i < fileList.length; i++){
			String fileName = fileList[i].getName(); //first spilt the prefix and suffix
			// A name such as "Alex.cooldowns" gives two parts and is accepted; a name with another
			// dot, like "a.b.cooldowns", gives three parts and is skipped.
			String[] split = fileName.split("\\.");
			if (split.length == 2){ //to avoid any incorrect-sized file(s)
				if(fileName.endsWith(".cooldowns") || fileName.endsWith(".COOLDOWNS")){
					try {
						Scanner scan = new Scanner(fileList[i]);
						// An empty file leaves "none" in place, so no entry is created for it.
						String playerData = "none";
						if(scan.hasNextLine()){
							playerData = scan.nextLine(); //one and only one line
						}
						scan.close();
						if(!playerData.equalsIgnoreCase("none")){
							// The text is stored as read; its five-field format is only checked
							// later when the entry is used.
							skillDatas.put(split[0], playerData);
							// split[0] contains the file name which in this situation is player name
							entries = entries + 1;
						}
					} catch (IOException ex) {
						// The Scanner constructor throws FileNotFoundException, which is an
						// IOException, so an unreadable file is logged and the loop moves on.
						ex.printStackTrace();
					}
				}
			}
		}
		System.out.println("[" + pdfFile.getName() + "] version [" + pdfFile.getVersion() + "] loaded " + entries + " cooldowns entries!");
	}

	/** Get the custom data of a player */
	public static String getData(String playername){
		if(skillDatas.containsKey(playername)){
			return skillDatas.get(playername);
		}else{
			return "none";
		}
	}

	/** Get skill used time of the player */
	public static String getSkillLastUsed(String playername, int skill){
		String skillData = "none";
		String lastUsed = "0";
		// Callers pass 1 to 5, so the index into the split array is 0 to 4; other values are
		// outside that range.
		skill = skill-1; //0-based
		if(skillDatas.containsKey(playername)){
			skillData = skillDatas.get(playername);
			String[] split = skillData.split(" ");
			// A missing player or a malformed entry yields "0", which makes the elapsed time very
			// large and so the skill counts as ready.
			if(split.length == 5){
				lastUsed = split[skill];
			}
		}
		return lastUsed;
	}

	/** Sets the last used skill time to current time of the player */
	public static void setSkillLastUsed(String playername, int skill){
		if(skillDatas.containsKey(playername)){
			String skillData = skillDatas.get(playername);
			String[] split = skillData.split(" ");
			// Only well-formed entries are rewritten; others are left untouched rather than
			// repaired.
			if(split.length == 5){
				long current = System.currentTimeMillis();
				switch (skill){
				// Each case rebuilds the string with field skill-1 replaced; for "0 0 0 0 0" and
				// skill 2 at time t the result is "0 t 0 0 0". Skill numbers outside 1 to 5 match
				// no case and change nothing.
				case 1: setData(playername, current + " " + split[1] + " " + split[2] + " " + split[3] + " " + split[4]); break;
				case 2: setData(playername, split[0] + " " + current + " " + split[2] + " " + split[3] + " " + split[4]); break;
				case 3: setData(playername, split[0] + " " + split[1] + " " + current + " " + split[3] + " " + split[4]); break;
				case 4: setData(playername, split[0] + " " + split[1] + " " + split[2] + " " + current + " " + split[4]); break;
				case 5: setData(playername, split[0] + " " + split[1] + " " + split[2] + " " + split[3] + " " + current); break;
				}
			}
		}
	}

	/** Sets the last used skill time of the player to the given time */
	public static void setSkillLastUsed(String playername, int skill, long time){
		if(skillDatas.containsKey(playername)){
			String skillData = skillDatas.get(playername);
			String[] split = skillData.split(" ");
			if(split.length == 5){
				// Same rebuild as the overload above, but with a caller-supplied timestamp, so a
				// cooldown can be set or shortened by passing an earlier time.
				switch (skill){
				case 1: setData(playername, time + " " + split[1] + " " + split[2] + " " + split[3] + " " + split[4]); break;
				case 2: setData(playername, split[0] + " " + time + " " + split[2] + " " + split[3] + " " + split[4]); break;
				case 3: setData(playername, split[0] + " " + split[1] + " " + time + " " + split[3] + " " + split[4]); break;
				case 4: setData(playername, split[0] + " " + split[1] + " " + split[2] + " " + time + " " + split[4]); break;
				case 5: setData(playername, split[0] + " " + split[1] + " " + split[2] + " " + split[3] + " " + time); break;
				}	
			}
		}
	}

	/** Gets time diverse since last skill use in ms */
	public static long getSkillGetTimeDiverse(String playername, int skill){
		long timeDiverse = 0;
		long current = System.currentTimeMillis();
		// getSkillLastUsed returns "0" when there is no usable entry, so the result here is then
		// the current time in ms.
		long lastUsed = Long.parseLong(getSkillLastUsed(playername, skill));
		timeDiverse = current - lastUsed;
		return timeDiverse;
	}

	/** Returns boolean value for whether this skill can be used 
	 * 1 sec = 1000 ms*/
	public static boolean getSkillCanUse(String playername, int skill){
		long timeDiverse = 0;
		boolean canUse = false;
		timeDiverse = getSkillGetTimeDiverse(playername, skill);
		// The player data is expected as three space-separated fields, the class name first and
		// the level second.
		String playerData = FileManager.getData(playername);
		if (playerData != "none"){
			String[] split = playerData.split(" ");
			if (split.length == 3){
				// A level that is not an integer throws NumberFormatException here.
				int playerlevel = Integer.parseInt(split[1]);
				//first spilt the class and level
				//archer skill check
				if(split[0].equalsIgnoreCase("Archer")){
					switch (skill){
					case 1: if(playerlevel >= 6 ){if(timeDiverse >= 25000){canUse = true;}}else{ if(timeDiverse >= 35000){canUse = true;}} break;
					case 2: if(playerlevel >= 7 ){if(timeDiverse >= 15000){canUse = true;}}else{ if(timeDiverse >= 20000){canUse = true;}} break;
					case 3: if(playerlevel >= 8 ){if(timeDiverse >= 15000){canUse = true;}}else{ if(timeDiverse >= 20000){canUse = true;}} break;
					case 4: if(playerlevel >= 9 ){if(timeDiverse >= 30000){canUse = true;}}else{ if(timeDiverse >= 45000){canUse = true;}} break;
					case 5: if(playerlevel >= 10){if(timeDiverse >= 25000){canUse = true;}}else{ if(timeDiverse >= 35000){canUse = true;}} break;
					}
				}
				//warrior skill check
				if(split[0].equalsIgnoreCase("Warrior")){
					// Warrior has no case for skill 4, so that skill always returns false here.
					switch (skill){
					case 1: if(playerlevel >= 6 ){if(timeDiverse >= 15000){canUse = true;}}else{ if(timeDiverse >= 20000){canUse = true;}} break;
					case 2: if(playerlevel >= 7 ){if(timeDiverse >= 45000){canUse = true;}}else{ if(timeDiverse >= 60000){canUse = true;}} break;
					case 3: if(playerlevel >= 8 ){if(timeDiverse >= 20000){canUse = true;}}else{ if(timeDiverse >= 30000){canUse = true;}} break;
					case 5: if(playerlevel >= 10){if(timeDiverse >= 30000){canUse = true;}}else{ if(timeDiverse >= 40000){canUse = true;}} break;
					}
				}
				//magician skill check
				if(split[0].equalsIgnoreCase("Magician")){
					switch (skill){
					// At level 6 and above, skill 1 needs 3000 ms. Below level 6 it needs 6000 ms.
					case 1: if(playerlevel >= 6 ){if(timeDiverse >= 3000){canUse = true;}}else{  if(timeDiverse >= 6000){canUse = true;}} break;
					case 2: if(playerlevel >= 7 ){if(timeDiverse >= 30000){canUse = true;}}else{ if(timeDiverse >= 40000){canUse = true;}} break;
					case 3: if(playerlevel >= 8 ){if(timeDiverse >= 12000){canUse = true;}}else{ if(timeDiverse >= 20000){canUse = true;}} break;
					case 4: if(playerlevel >= 9 ){if(timeDiverse >= 30000){canUse = true;}}else{ if(timeDiverse >= 40000){canUse = true;}} break;
					case 5: if(playerlevel >= 10){if(timeDiverse >= 35000){canUse = true;}}else{ if(timeDiverse >= 45000){canUse = true;}} break;
					}
				}
				//doctor skill check
				if(split[0].equalsIgnoreCase("Doctor")){
					switch (skill){
					case 1: if(playerlevel >= 6 ){if(timeDiverse >= 15000){canUse = true;}}else{ if(timeDiverse >= 20000){canUse = true;}} break;
					case 2: if(playerlevel >= 7 ){if(timeDiverse >= 30000){canUse = true;}}else{ if(timeDiverse >= 45000){canUse = true;}} break;
					case 3: if(playerlevel >= 8 ){if(timeDiverse >= 60000){canUse = true;}}else{ if(timeDiverse >= 90000){canUse = true;}} break;
					case 4: if(playerlevel >= 9 ){if(timeDiverse >= 60000){canUse = true;}}else{ if(timeDiverse >= 90000){canUse = true;}} break;
					case 5: if(playerlevel >= 10){if(timeDiverse >= 60000){canUse = true;}}else{ if(timeDiverse >= 90000){canUse = true;}} break;
					}
				}
			}
		}
		// An unknown class, a malformed data string or an unmatched skill number all leave this
		// false.
		return canUse;
	}

	/** Returns time to wait to retry the skill use */
	public static long getSkillTimeToCanUse(String playername, int skill){
		long timeDiverse = 0;
		long timeToCanUse = 0;
		timeDiverse = getSkillGetTimeDiverse(playername, skill);
		String playerData = FileManager.getData(playername);
		if (playerData != "none"){
			String[] split = playerData.split(" ");
			if (split.length == 3){
				int playerlevel = Integer.parseInt(split[1]);
				//first spilt the class and level
				//archer skill check
				if(split[0].equalsIgnoreCase("Archer")){
					switch (skill){
					// The result is cooldown minus elapsed time, so it turns negative once the
					// skill is ready; for an Archer at level 5 with skill 1 and 20000 ms elapsed
					// it is 35000 - 20000 = 15000.
					case 1: if(playerlevel >= 6 ){timeToCanUse = 25000 - timeDiverse;}else{ timeToCanUse = 35000 - timeDiverse;} break;
					case 2: if(playerlevel >= 7 ){timeToCanUse = 15000 - timeDiverse;}else{ timeToCanUse = 20000 - timeDiverse;} break;
					case 3: if(playerlevel >= 8 ){timeToCanUse = 15000 - timeDiverse;}else{ timeToCanUse = 20000 - timeDiverse;} break;
					case 4: if(playerlevel >= 9 ){timeToCanUse = 30000 - timeDiverse;}else{ timeToCanUse = 45000 - timeDiverse;} break;
					case 5: if(playerlevel >= 10){timeToCanUse = 25000 - timeDiverse;}else{ timeToCanUse = 35000 - timeDiverse;} break;
					}
				}
				//warrior skill check 
				if(split[0].equalsIgnoreCase("Warrior")){
					switch (skill){
					case 1: if(playerlevel >= 6 ){timeToCanUse = 15000 - timeDiverse;}else{ timeToCanUse = 20000 - timeDiverse;} break;
					case 2: if(playerlevel >= 7 ){timeToCanUse = 45000 - timeDiverse;}else{ timeToCanUse = 60000 - timeDiverse;} break;
					case 3: if(playerlevel >= 8 ){timeToCanUse = 20000 - timeDiverse;}else{ timeToCanUse = 30000 - timeDiverse;} break;
					case 5: if(playerlevel >= 10){timeToCanUse = 30000 - timeDiverse;}else{ timeToCanUse = 40000 - timeDiverse;} break;
					}
				}
				//magician skill check
				if(split[0].equalsIgnoreCase("Magician")){
					switch (skill){
					case 1: if(playerlevel >= 6 ){timeToCanUse = 3000 - timeDiverse;}else{  timeToCanUse = 6000 - timeDiverse;} break;
					case 2: if(playerlevel >= 7 ){timeToCanUse = 30000 - timeDiverse;}else{ timeToCanUse = 40000 - timeDiverse;} break;
					case 3: if(playerlevel >= 8 ){timeToCanUse = 12000 - timeDiverse;}else{ timeToCanUse = 20000 - timeDiverse;} break;
					case 4: if(playerlevel >= 9 ){timeToCanUse = 30000 - timeDiverse;}else{ timeToCanUse = 40000 - timeDiverse;} break;
					case 5: if(playerlevel >= 10){timeToCanUse = 35000 - timeDiverse;}else{ timeToCanUse = 45000 - timeDiverse;} break;
					}
				}
				//doctor skill check
				if(split[0].equalsIgnoreCase("Doctor")){
					switch (skill){
					case 1: if(playerlevel >= 6 ){timeToCanUse = 15000 - timeDiverse;}else{ timeToCanUse = 20000 - timeDiverse;} break;
					case 2: if(playerlevel >= 7 ){timeToCanUse = 30000 - timeDiverse;}else{ timeToCanUse = 45000 - timeDiverse;} break;
					// For a Doctor at level 8, skill 3 uses 60000 ms, so 45000 ms elapsed leaves
					// 15000 ms to wait.
					case 3: if(playerlevel >= 8 ){timeToCanUse = 60000 - timeDiverse;}else{ timeToCanUse = 90000 - timeDiverse;} break;
					case 4: if(playerlevel >= 9 ){timeToCanUse = 60000 - timeDiverse;}else{ timeToCanUse = 90000 - timeDiverse;} break;
					case 5: if(playerlevel >= 10){timeToCanUse = 60000 - timeDiverse;}else{ timeToCanUse = 90000 - timeDiverse;} break;
					}
				}
			}
		}
		// Stays 0 for an unknown class, a Warrior using skill 4 or malformed data, even though
		// getSkillCanUse returns false in those cases.
		return timeToCanUse;
	}

	/** Set the custom data of a player */
	public static void setData(String playername, String playerDataSet){
		skillDatas.put(playername, playerDataSet);
	}

	/** Reset all flags for a player */
	public static void resetAll(String playername){
		// Clearing all five timestamps to 0 makes every skill immediately usable.
		skillDatas.put(playername, "0 0 0 0 0");
	}

	/** Get skill name by class and skill number */
	public static String getSkillName(String playerclass, int skill){
		// Matching here is case-sensitive, unlike the equalsIgnoreCase checks in the cooldown
		// methods, so "archer" gets "ERROR" here but still has cooldowns.
		if(playerclass.equals("Archer")){
			switch (skill){
			case 1: return "fire arrow";
			case 2: return "invisibility";
			case 3: return "critical arrow";
			case 4: return "hook";
			case 5: return "poisoned arrow";
			}
		}
		if(playerclass.equals("Warrior")){
			switch (skill){
			case 1: return "push";
			case 2: return "sprint";
			case 3: return "crippling";
			case 4: return "block";
			case 5: return "skullsplitter";
			}
		}
		if(playerclass.equals("Magician")){
			switch (skill){
			case 1: return "energy wave";
			case 2: return "teleport";
			case 3: return "icy wind";
			case 4: return "leaves jail";
			case 5: return "lightning strike";
			}
		}
		if(playerclass.equals("Doctor")){
			switch (skill){
			case 1: return "heal";
			case 2: return "summon wolves";
			case 3: return "defense buff";
			case 4: return "strength buff";
			case 5: return "speed buff";
			}
		}
		// Also returned for a known class with a skill number outside 1 to 5.
		return "ERROR";
	}

	/** Save datas from ram to ".cooldowns" files */
	public static void saveData() {
		Set<String> keys = skillDatas.keySet();
		// The keys are copied to an array first so that the map can keep changing while files are
		// written.
		String[] strKeys = keys.toArray(new String[keys.size()]);
		for (int i=0; i < strKeys.length; i++) {
			//playername = strKeys[i], cooldownsData = skillDatas.get(strKeys[i])
			if(skillDatas.containsKey(strKeys[i])){
				try {
					// The upper-case suffix is one of the two that loadData accepts, so these
					// files are read back on the next load.
					File dataFile = new File(dataFolder + strKeys[i] + ".COOLDOWNS");
					dataFile.createNewFile();
					FileWriter fw = new FileWriter(dataFile);
					try {
						// The value is written as a single line without a newline, matching
						// loadData reading only the first line; FileWriter replaces any earlier
						// contents.
						fw.write(skillDatas.get(strKeys[i]));
					} finally {
						fw.close();
					}
				} catch (IOException ex) {
					// A failure for one player is logged and the remaining players are still
					// written.
					ex.printStackTrace();
				}
			}
		}
		PluginDescriptionFile pdfFile = plugin.getDescription();
		if(MyConfig.logSaving){
			System.out.println("[" + pdfFile.getName() + "] version [" + pdfFile.getVersion() + "] saved skilldata!");
		}
	}
	/** Checks whether saving is due and saves if so */
	public static void checkSaveData(){
		double now = System.currentTimeMillis();
		double timeDiverse = now - lastTimeSaved;
		// saveInterval is taken as seconds, so a value of 300 means a save once at least 300000 ms
		// have passed since the last one.
		if (timeDiverse >= (MyConfig.saveInterval * 1000)){
			// The timestamp is reset before saving so a slow save does not extend the next
			// interval.
			lastTimeSaved = System.currentTimeMillis();
			saveData();
		}
	}
}
