/*
 * Keeps every player's record in memory as a map from name to a "class level exp" line and mirrors
 * it to one file per player in plugins/MyRoleplay/players/. startup must run first because
 * loadData and saveData read the plugin description, and initialize should run before loadData
 * because listFiles gives null for a missing folder. Other code reads and writes only the map
 * through getData and setData; saveData writes it out, and checkSaveData limits that to once per
 * configured interval.
 */
package me.ethan.MyRoleplay;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.plugin.PluginDescriptionFile;

public class FileManager {
	private static MainClass plugin;
	private static final String dataFolder = "plugins/MyRoleplay/players/";
	private static double lastTimeSaved = System.currentTimeMillis();
	
	/**
	 * A concurrent map lets saves walk it while handlers update entries; names not present read as
	 * "none" through getData.
	 */
	public static ConcurrentHashMap<String, String> playerDatas = new ConcurrentHashMap<String, String>();
	
	public static void startup(MainClass plugin) {
		FileManager.plugin = plugin;
	}
	
	public static void initialize() {
        // create a file object of data folder
        File playersFolder = new File(dataFolder);

        // check if data folder exists
        if (!playersFolder.exists()) {
            playersFolder.mkdirs();
        }
    }
	
	/**
	 * Unlike resetAll, this leaves an existing record untouched; new players start as Commoner at
	 * level 0 with 0 exp.
	 */
	public static void NewEntry(String playername) {
		if(!playerDatas.containsKey(playername))
			playerDatas.put(playername, "Commoner 0 0");
	}
	
	public static void loadData() {
    	File folder = new File(dataFolder);
        File[] fileList = folder.listFiles();

        PluginDescriptionFile pdfFile = plugin.getDescription();
        System.out.println("[" + pdfFile.getName() + "] version [" + pdfFile.getVersion() + "] loading playerdata...");
        
        int entries = 0;
        for(int i = 0; i < fileList.length; i++) {
        	String fileName = fileList[i].getName();
        	String[] split = fileName.split("\\.");
        	
        	// Only names with exactly one dot count, so "Steve.playerdata" loads under key Steve
        	// while "a.b.playerdata" is skipped; either case of the extension is accepted.
        	if(split.length == 2 && (fileName.endsWith(".playerdata") || fileName.endsWith(".PLAYERDATA"))) {
        		try {
        			Scanner scan = new Scanner(fileList[i]);
        			String playerData = "none";
        			// Only the first line is read; an empty file or one holding "none" adds no
        			// entry.
        			if(scan.hasNextLine()) {
        				playerData = scan.nextLine();
        			}
        			scan.close();
        			
        			if(!playerData.equalsIgnoreCase("none")) {
        				playerDatas.put(split[0], playerData);
        				entries++;
        			}
        		} catch (IOException ex) {
        			ex.printStackTrace();
        		}
        	}
        }
        System.out.println("[" + pdfFile.getName() + "] version [" + pdfFile.getVersion() + "] loaded " + entries + " playerdata entries!");
    }
	
	public static String getData(String playername) {
		if(playerDatas.containsKey(playername))
			return playerDatas.get(playername);
		else
			return "none";
	}
	
	public static void setData(String playername, String playerDataSet) {
		playerDatas.put(playername, playerDataSet);
	}
	
	public static void resetAll(String playername) {
		playerDatas.put(playername, "Commoner 0 0");
	}
	
	public static void saveData() {
		
		Set<String> keys = playerDatas.keySet();
		// Keys are copied to an array first, and each is checked again before its file is written.
		String[] strKeys = keys.toArray(new String[keys.size()]);
		
		int entries = 0;
		for(int i = 0; i < strKeys.length; i++) {
			if(playerDatas.containsKey(strKeys[i])) {
				try {
					// Files are always written with the upper-case extension, which loadData also
					// accepts; FileWriter replaces any old contents.
					File dataFile = new File(dataFolder + strKeys[i] + ".PLAYERDATA");
					dataFile.createNewFile();
				
					// write data to file
					FileWriter fw = new FileWriter(dataFile);
					try {
						fw.write(playerDatas.get(strKeys[i]));
					} finally {
						fw.close();
					}
					entries++;
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
		
		PluginDescriptionFile pdfFile = plugin.getDescription();
		if(MyConfig.logSaving) {
			System.out.println("[" + pdfFile.getName() + "] version [" + pdfFile.getVersion() + "] saved " + entries + " playerdata entries!");
		}
	}
	
	public static void checkSaveData() {
		double now = System.currentTimeMillis();
		double timeDiverse = now - lastTimeSaved;
		// saveInterval is in seconds, so the default 300 allows a save at most every 300000 ms.
		if(timeDiverse >= MyConfig.saveInterval * 1000) {
			lastTimeSaved = System.currentTimeMillis();
			saveData();
		}
	}
}
