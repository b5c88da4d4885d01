package me.ethan.MyRoleplay;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Holds each player's last used skill as a string in memory and writes one ".SKILL" file per
 * player to disk.
 */
public class Settings {

	private static MainClass plugin;
	
	private static final String dataFolder = "plugins/MyRoleplay/players/";

	private static double lastTimeSaved = System.currentTimeMillis();
	/**
	 * Keyed by player name. A new entry holds "0", and getSettingUsedSkill parses the stored value
	 * as an int.
	 */
	public static ConcurrentHashMap<String, String> settingsDatas = new ConcurrentHashMap<String, String>();

	public static void startup(MainClass plugin){
		Settings.plugin = plugin;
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
		// This leaves an entry loaded from disk untouched, so a rejoining player keeps the last
		// used skill.
		if(!settingsDatas.containsKey(playername)){
			settingsDatas.put(playername, "0");
		}
	}

	/** Load datas from ".skill" files to ram */
	public static void loadData(){
		File folder = new File(dataFolder);
		// This is null if the folder is missing, so initialize must run before loadData.
		File[] fileList = folder.listFiles();
		PluginDescriptionFile pdfFile = plugin.getDescription();
		System.out.println("[" + pdfFile.getName() + "] version [" + pdfFile.getVersion() + "] loading last used skills...");
		int entries = 0;
		for(int i = 0; i < fileList.length; i++){
			String fileName = fileList[i].getName(); //first spilt the prefix and suffix
			String[] split = fileName.split("\\.");
			// Only names with exactly one dot pass, so "Steve.SKILL" is kept but a player name
			// that contains a dot is skipped.
			if (split.length == 2){ //to avoid any incorrect-sized file(s)
				// saveData writes the upper-case suffix and the lower-case one is also accepted
				// here.
				if(fileName.endsWith(".skill") || fileName.endsWith(".SKILL")){
					try {
						Scanner scan = new Scanner(fileList[i]);
						String playerData = "none";
						if(scan.hasNextLine()){
							playerData = scan.nextLine(); // one and only one line
						}
						scan.close();
						// An empty file or a file whose line reads "none" in any case makes no
						// entry.
						if(!playerData.equalsIgnoreCase("none")){
							settingsDatas.put(split[0], playerData);
							//split[0] contains the file name which in this situation is player name
							entries = entries + 1;
						}
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
			}
		}
		System.out.println("[" + pdfFile.getName() + "] version [" + pdfFile.getVersion() + "] loaded " + entries + " settings entries!");
	}

	/** Get the custom data of a player */
	public static String getData(String playername){
		if(settingsDatas.containsKey(playername)){
			return settingsDatas.get(playername);
		}else{
			return "none";
		}
	}
	/** Get the last used skill of the player */
	public static int getSettingUsedSkill(String playername){
		// This throws when the player has no entry or the value is not an int.
		return Integer.parseInt(settingsDatas.get(playername));
	}

	public static void setSettingUsedSkill(String playername, int usedSkill){
		setData(playername, Integer.toString(usedSkill));
	}
	/** Set the custom data of a player */
	public static void setData(String playername, String playerDataSet){
		settingsDatas.put(playername, playerDataSet);
	}

	/** Reset all flags for a player */
	public static void resetAll(String playername){
		settingsDatas.put(playername, "0");
	}

	/** Save datas from ram to ".skill" files */
	public static void saveData() {
		Set<String> keys = settingsDatas.keySet();
		String[] strKeys = keys.toArray(new String[keys.size()]);
		int entries = 0;
		for (int i=0; i < strKeys.length; i++) {
			//playername = strKeys[i], playerdata = settingsDatas.get(strKeys[i])
			if(settingsDatas.containsKey(strKeys[i])){
				try {
					// Each save replaces the whole file with the single in-memory value and adds
					// no newline.
					File dataFile = new File(dataFolder + strKeys[i] + ".SKILL");
					dataFile.createNewFile();
					FileWriter fw = new FileWriter(dataFile);
					try {
						fw.write(settingsDatas.get(strKeys[i]));
					} finally {
						fw.close();
					}
					entries = entries + 1;
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
		PluginDescriptionFile pdfFile = plugin.getDescription();
		if(MyConfig.logSaving){
			System.out.println("[" + pdfFile.getName() + "] version [" + pdfFile.getVersion() + "] saved " + entries + " last-used skills!");
		}
	}
	/** Checks whether saving is due and saves if so */
	public static void checkSaveData(){
		double now = System.currentTimeMillis();
		double timeDiverse = now - lastTimeSaved;
		// saveInterval is in seconds. With 300 the save runs once at least 300000 ms have passed
		// since the last save.
		if (timeDiverse >= (MyConfig.saveInterval * 1000)){
			// The clock is read again, so the next interval counts from the start of this save.
			lastTimeSaved = System.currentTimeMillis();
			saveData();
		}
	}
}
