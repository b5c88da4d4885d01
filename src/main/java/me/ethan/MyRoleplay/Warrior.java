/*
 * Applies a Warrior skill effect through EManager and then awards skill XP, with one static method
 * per skill, each acting for the player of a PlayerInteractEvent. Each method reads the player's
 * record from FileManager as space-separated "class level xp" and picks an effect value from the
 * level. It hands that value to EManager, adds a fixed XP amount, levels the player up when the
 * threshold is reached, and writes the record back. The record needs at least three fields with
 * numeric level and xp, or parsing throws before anything is stored.
 */
package me.ethan.MyRoleplay;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;

public class Warrior {
	public static boolean skill1(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		String playername = player.getName();
		boolean canUse = false;
		String playerData = FileManager.getData(playername);
		String[] split = playerData.split(" ");
		int level = Integer.parseInt(split[1]);
		// The push value rises with level: 4 below 11, 8 from 11 to 15, and 12 from 16 up; the 16
		// test must come first because 16 also passes the 11 test.
		int cd = 4;
		if(level >= 16) {
			cd = 12;
		} else if(level >= 11) {
			cd = 8;
		}
		EManager.setWarriorEffectPush(playername, cd);
		canUse = true;
		
		if(canUse) {
			int xp = Integer.parseInt(split[2]);
			xp += 10;
			// The threshold is 300 times the next level, so level 5 needs 1800; reaching it resets
			// xp to 0 and drops any surplus points.
			if(xp >= 300*(level+1)) {
				xp = 0;
				// The level is capped at 20, but at 20 the threshold of 6300 can still be reached,
				// which resets xp and repeats the level messages without raising the level.
				if(level < 20) {
					level++;
				}
				player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
				player.sendMessage(ChatColor.GRAY + " You have reached level " + level + "!");
				if(split[0].equalsIgnoreCase("Commoner")) {
					player.sendMessage(ChatColor.GRAY + " You can choose your class using " + ChatColor.LIGHT_PURPLE + "/rpg classes");
				}
				if(level == 20) {
					player.sendMessage(ChatColor.GRAY + " Congratulations! You reached the highest level!");
				}
			}
			// Rebuilds the record in the same "class level xp" order it was split from, with the
			// class field unchanged.
			playerData = split[0] + " " + level + " " + xp;
			FileManager.setData(playername, playerData);
		}
		return canUse;
	}
	
	public static boolean skill2(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		String playername = player.getName();
		boolean canUse = false;
		String playerData = FileManager.getData(playername);
		String[] split = playerData.split(" ");
		int level = Integer.parseInt(split[1]);
		// The sprint value steps from 5000 to 10000 at level 12 and to 15000 at 17; each skill's
		// tiers start one level later than the previous skill's.
		Long cd = 5000L;
		if(level >= 17) {
			cd = 15000L;
		} else if(level >= 12) {
			cd = 10000L;
		}
		EManager.setWarriorEffectSprint(playername, cd);
		canUse = true;
		
		if(canUse) {
			int xp = Integer.parseInt(split[2]);
			xp += 15;
			if(xp >= 300*(level+1)) {
				xp = 0;
				if(level < 20) {
					level++;
				}
				player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
				player.sendMessage(ChatColor.GRAY + " You have reached level " + level + "!");
				if(split[0].equalsIgnoreCase("Commoner")) {
					player.sendMessage(ChatColor.GRAY + " You can choose your class using " + ChatColor.LIGHT_PURPLE + "/rpg classes");
				}
				if(level == 20) {
					player.sendMessage(ChatColor.GRAY + " Congratulations! You reached the highest level!");
				}
			}
			playerData = split[0] + " " + level + " " + xp;
			FileManager.setData(playername, playerData);
		}
		return canUse;
	}
	
	public static boolean skill3(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		String playername = player.getName();
		boolean canUse = false;
		String playerData = FileManager.getData(playername);
		String[] split = playerData.split(" ");
		int level = Integer.parseInt(split[1]);
		// The crippling value is 2000 below level 13, 4000 from 13, and 6000 from 18.
		Long cd = 2000L;
		if(level >= 18) {
			cd = 6000L;
		} else if(level >= 13) {
			cd = 4000L;
		}
		EManager.setWarriorEffectCrippling(playername, cd);
		canUse = true;
		
		if(canUse) {
			int xp = Integer.parseInt(split[2]);
			xp += 20;
			if(xp >= 300*(level+1)) {
				xp = 0;
				if(level < 20) {
					level++;
				}
				player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
				player.sendMessage(ChatColor.GRAY + " You have reached level " + level + "!");
				if(split[0].equalsIgnoreCase("Commoner")) {
					player.sendMessage(ChatColor.GRAY + " You can choose your class using " + ChatColor.LIGHT_PURPLE + "/rpg classes");
				}
				if(level == 20) {
					player.sendMessage(ChatColor.GRAY + " Congratulations! You reached the highest level!");
				}
			}
			playerData = split[0] + " " + level + " " + xp;
			FileManager.setData(playername, playerData);
		}
		return canUse;
	}
	
	public static boolean skill5(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		String playername = player.getName();
		boolean canUse = false;
		String playerData = FileManager.getData(playername);
		String[] split = playerData.split(" ");
		int level = Integer.parseInt(split[1]);
		// The skull splitter damage stays 0 until level 15, is 2 from 15 to 19, and reaches 4 only
		// at the cap of 20.
		int damage = 0;
		if(level >= 20) {
			damage = 4;
		} else if(level >= 15) {
			damage = 2;
		}
		EManager.setWarriorEffectSkullSplitter(playername, damage);
		canUse = true;
		
		if(canUse) {
			int xp = Integer.parseInt(split[2]);
			// Each use gains 20 XP, the same as skill3, against 10 for skill1 and 15 for skill2.
			xp += 20;
			if(xp >= 300*(level+1)) {
				xp = 0;
				if(level < 20) {
					level++;
				}
				player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
				player.sendMessage(ChatColor.GRAY + " You have reached level " + level + "!");
				if(split[0].equalsIgnoreCase("Commoner")) {
					player.sendMessage(ChatColor.GRAY + " You can choose your class using " + ChatColor.LIGHT_PURPLE + "/rpg classes");
				}
				if(level == 20) {
					player.sendMessage(ChatColor.GRAY + " Congratulations! You reached the highest level!");
				}
			}
			playerData = split[0] + " " + level + " " + xp;
			FileManager.setData(playername, playerData);
		}
		return canUse;
	}
}
