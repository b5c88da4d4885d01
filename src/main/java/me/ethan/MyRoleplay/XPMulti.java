/*
 * Maps a block's material to a whole-number XP weight, with one method for breaking and one for
 * placing. Each method runs a chain of equality tests on block.getType() and returns on the first
 * match, and any material that is not listed falls through to 0. The two tables are independent,
 * so obsidian gives 10 when broken and 5 when placed.
 */
package me.ethan.MyRoleplay;

import org.bukkit.Material;
import org.bukkit.block.Block;

public class XPMulti {
	/**
	 * Plain terrain blocks return 1 and ores scale up, from 5 for coal to 22 for lapis; a mob
	 * spawner gives the highest value, 30.
	 */
	public static int getBlockBreakExpMultiplier(Block block) {
		if(block.getType() == Material.STONE) {
			return 1;
		} else if(block.getType() == Material.GRASS) {
			return 1;
		} else if(block.getType() == Material.DIRT) {
			return 1;
		} else if(block.getType() == Material.DIRT) {
			return 1;
		} else if(block.getType() == Material.SAND) {
			return 1;
		} else if(block.getType() == Material.GRAVEL) {
			return 1;
		} else if(block.getType() == Material.GOLD_ORE) {
			return 12;
		} else if(block.getType() == Material.IRON_ORE) {
			return 7;
		} else if(block.getType() == Material.COAL_ORE) {
			return 5;
		} else if(block.getType() == Material.LOG) {
			return 1;
		} else if(block.getType() == Material.LEAVES) {
			return 1;
		} else if(block.getType() == Material.MOSSY_COBBLESTONE) {
			return 2;
		} else if(block.getType() == Material.OBSIDIAN) {
			return 10;
		} else if(block.getType() == Material.MOB_SPAWNER) {
			return 30;
		} else if(block.getType() == Material.REDSTONE_ORE) {
			// Lit and unlit redstone ore are listed separately with the same 15, so the ore's
			// state does not change the result.
			return 15;
		} else if(block.getType() == Material.GLOWING_REDSTONE_ORE) {
			return 15;
		} else if(block.getType() == Material.PUMPKIN) {
			return 1;
		} else if(block.getType() == Material.NETHERRACK) {
			return 1;
		} else if(block.getType() == Material.SOUL_SAND) {
			return 1;
		} else if(block.getType() == Material.GLOWSTONE) {
			return 5;
		} else if(block.getType() == Material.JACK_O_LANTERN) {
			return 1;
		} else if(block.getType() == Material.LAPIS_ORE) {
			return 22;
		} else if(block.getType() == Material.SANDSTONE) {
			return 1;
		} else if(block.getType() == Material.DIAMOND_ORE) {
			return 18;
		}
		
		// Reached for every unlisted material, including cobblestone, which appears only in the
		// placement table.
		return 0;
	}
	/**
	 * Common building blocks give 1 and crafted or rarer ones give more, such as 5 for diamond
	 * block, brick and obsidian; doors give 2 for wood and 4 for iron.
	 */
	public static int getBlockPlaceExpMultiplier(Block block) {
		if(block.getType() == Material.COBBLESTONE) {
			return 1;
		} else if(block.getType() == Material.WOOD) {
			return 1;
		} else if(block.getType() == Material.GLASS) {
			return 1;
		} else if(block.getType() == Material.WOOL) {
			return 1;
		} else if(block.getType() == Material.DIAMOND_BLOCK) {
			return 5;
		} else if(block.getType() == Material.GOLD_BLOCK) {
			return 3;
		} else if(block.getType() == Material.IRON_BLOCK) {
			return 2;
		} else if(block.getType() == Material.OBSIDIAN) {
			return 5;
		} else if(block.getType() == Material.DOUBLE_STEP) {
			return 2;
		} else if(block.getType() == Material.STEP){
			return 2;
		} else if(block.getType() == Material.BRICK){
			return 5;
		} else if(block.getType() == Material.BOOKSHELF){
			return 2;
		} else if(block.getType() == Material.WOOD_STAIRS) {
			return 1;
		} else if(block.getType() == Material.COBBLESTONE_STAIRS) {
			return 1;
		} else if(block.getType() == Material.WOODEN_DOOR) {
			return 2;
		} else if(block.getType() == Material.IRON_DOOR_BLOCK) {
			return 4;
		}
		
		// Reached for any material absent above, such as stone, which scores only when broken.
		return 0;
		}
	}
