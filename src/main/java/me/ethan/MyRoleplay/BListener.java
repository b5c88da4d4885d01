/*
 * Grants exp for breaking and placing blocks, and ends archer invisibility on either action. Each
 * handler first calls ArcherClass.removeInvisible if EManager reports the player invisible, then
 * reads the stored record. Players whose record is "none" are skipped. Otherwise it adds the
 * block's amount from XPMulti, applies the same 300 × (level + 1) level-up rule as the archer
 * skills and writes the record back.
 */
package me.ethan.MyRoleplay;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BListener extends BlockListener{
	
	/**
	 * The instance argument is ignored; no state is kept.
	 */
	public BListener(MainClass instance){

	}

	public void onBlockBreak(BlockBreakEvent event) {
		Player player = event.getPlayer();
		Block block = event.getBlock();
		String name = player.getName();
		// Invisibility ends before the record check, so even players with a "none" record lose it.
		if (EManager.getArcherEffectInvisible(name)){
			ArcherClass.removeInvisible(player);
		}
		String playerData = FileManager.getData(name);
		if (!playerData.equalsIgnoreCase("none")){
			String[] split = playerData.split(" ");
			int level = Integer.parseInt(split[1]);
			int exp = Integer.parseInt(split[2]);
			int multiplier = XPMulti.getBlockBreakExpMultiplier(block);
			// A zero amount means the block gives no exp, and the record is not rewritten.
			if (multiplier != 0){
				exp += multiplier;
				// At level 3 the total must reach 1200; on reaching it exp resets to 0 and level
				// rises, capped at 20.
				if (exp >= 300 * (level + 1)){			
					exp = 0;	
					if (level < 20){
						level++;
					}
					player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
					player.sendMessage(ChatColor.GRAY + " You have reached level " + level + "!");
					if (split[0].equalsIgnoreCase("Commoner")){
						player.sendMessage(ChatColor.GRAY + " You can choose your class using " + ChatColor.LIGHT_PURPLE + "/rpg classes");
					}
					if (level == 20){
						player.sendMessage(ChatColor.GRAY + " Congratulations! You reached the highest level!");
					}
				}
				playerData = split[0] + " " + level + " " + exp;
				FileManager.setData(name, playerData);
			}
		}
	}
	
	/**
	 * Mirrors onBlockBreak, but takes the amount from XPMulti.getBlockPlaceExpMultiplier.
	 */
	public void onBlockPlace(BlockPlaceEvent event) {
		Player player = event.getPlayer();
		Block block = event.getBlock();
		String name = player.getName();
		if (EManager.getArcherEffectInvisible(name)){
			ArcherClass.removeInvisible(player);
		}
		String playerData = FileManager.getData(name);
		if (!playerData.equalsIgnoreCase("none")){
			String[] split = playerData.split(" ");
			int level = Integer.parseInt(split[1]);
			int exp = Integer.parseInt(split[2]);
			int multiplier = XPMulti.getBlockPlaceExpMultiplier(block);
			if (multiplier != 0){
				exp += multiplier;
				if (exp >= 300 * (level + 1)){			
					exp = 0;	
					if (level < 20){
						level++;
					}
					player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
					player.sendMessage(ChatColor.GRAY + " You have reached level " + level + "!");
					if (split[0].equalsIgnoreCase("Commoner")){
						player.sendMessage(ChatColor.GRAY + " You can choose your class using " + ChatColor.LIGHT_PURPLE + "/rpg classes");
					}
					if (level == 20){
						player.sendMessage(ChatColor.GRAY + " Congratulations! You reached the highest level!");
					}
				}
				playerData = split[0] + " " + level + " " + exp;
				FileManager.setData(name, playerData);
			}
		}
	}
	
}
