package me.ethan.MyRoleplay;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Magician skills, cast with a stick and needing no item. Each aims at the block the caster looks
 * at, strikes the other players within 3 blocks of it, grants exp and returns true.
 */
public class Magician {
	
	/**
	 * Energy wave: each victim takes 2 damage, 3 from level 11, 4 from level 16. Grants 10 exp.
	 */
	public static boolean skill1(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		String[] split = FileManager.getData(player.getName()).split(" ");
		// The level is read before exp is added, so a cast that levels up still uses the old
		// level's values.
		int level = Integer.parseInt(split[1]);
		
		int damage = 2;
		// Checked from the top so that level 16 and above does not fall into the level 11 branch.
		if (level >= 16) {
			damage = 4;
		} else if (level >= 11) {
			damage = 3;
		}
		
		player.sendMessage(ChatColor.GRAY + "*** You cast an energy wave!");
		for (Player victim : getVictims(player, getTargetBlock(player, level))) {
			victim.damage(damage);
			player.sendMessage(ChatColor.GRAY + "*** Your energy wave hit " + victim.getName() + "!");
			victim.sendMessage(ChatColor.GRAY + "*** You have been hit by an energy wave from " + player.getName() + "!");
		}
		
		addExp(player, split, 10);
		return true;
	}
	
	/**
	 * Teleport: the caster is moved onto the block above the target block. Grants 15 exp.
	 */
	public static boolean skill2(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		String[] split = FileManager.getData(player.getName()).split(" ");
		int level = Integer.parseInt(split[1]);
		
		// The caster lands on the block above the target, not inside it.
		player.teleport(getTargetBlock(player, level).getRelative(BlockFace.UP).getLocation());
		player.sendMessage(ChatColor.GRAY + "*** You teleported yourself!");
		
		addExp(player, split, 15);
		return true;
	}
	
	/**
	 * Icy wind: each victim is slowed for 3 s, 5 s from level 11, 8 s from level 16. Grants 20
	 * exp.
	 */
	public static boolean skill3(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		String[] split = FileManager.getData(player.getName()).split(" ");
		int level = Integer.parseInt(split[1]);
		
		long duration = 3000;
		if (level >= 16) {
			duration = 8000;
		} else if (level >= 11) {
			duration = 5000;
		}
		
		player.sendMessage(ChatColor.GRAY + "*** You cast an icy wind!");
		for (Player victim : getVictims(player, getTargetBlock(player, level))) {
			EManager.setMagicianEffectIcyWind(victim.getName(), duration);
			player.sendMessage(ChatColor.GRAY + "*** Your icy wind slows " + victim.getName() + " down!");
			victim.sendMessage(ChatColor.GRAY + "*** You have been slowed by an icy wind from " + player.getName() + "!");
		}
		
		addExp(player, split, 20);
		return true;
	}
	
	/**
	 * Leaves jail: the air beside each victim's feet and head, and above the head, becomes leaves
	 * for 4 s, 6 s from level 11, 8 s from level 16. Grants 25 exp.
	 */
	public static boolean skill4(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		String[] split = FileManager.getData(player.getName()).split(" ");
		int level = Integer.parseInt(split[1]);
		
		long duration = 4000;
		if (level >= 16) {
			duration = 8000;
		} else if (level >= 11) {
			duration = 6000;
		}
		
		BlockFace[] sides = { BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST };
		player.sendMessage(ChatColor.GRAY + "*** You cast a leaves jail!");
		for (Player victim : getVictims(player, getTargetBlock(player, level))) {
			// The block the victim's feet are in.
			Block feet = victim.getWorld().getBlockAt(victim.getLocation());
			Block head = feet.getRelative(BlockFace.UP);
			ArrayList<Block> around = new ArrayList<Block>();
			// Nine blocks: the four sides at the feet, the four at the head, and one above the
			// head. Nothing goes below, so the floor stays.
			around.add(head.getRelative(BlockFace.UP));
			for (BlockFace side : sides) {
				around.add(feet.getRelative(side));
				around.add(head.getRelative(side));
			}
			
			ArrayList<Block> jail = new ArrayList<Block>();
			for (Block block : around) {
				// Only AIR becomes leaves and is recorded, so existing blocks are never changed or
				// later cleared.
				if (block.getType() == Material.AIR) {
					block.setType(Material.LEAVES);
					jail.add(block);
				}
			}
			EManager.setMagicianEffectLeavesJail(victim.getName(), jail, duration);
			player.sendMessage(ChatColor.GRAY + "*** You jailed " + victim.getName() + " in leaves!");
			victim.sendMessage(ChatColor.GRAY + "*** You have been jailed in leaves by " + player.getName() + "!");
		}
		
		addExp(player, split, 25);
		return true;
	}
	
	/**
	 * Lightning strike: lightning strikes the target block and each victim takes 4 damage, 6 from
	 * level 11, 8 from level 16. Grants 30 exp.
	 */
	public static boolean skill5(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		String[] split = FileManager.getData(player.getName()).split(" ");
		int level = Integer.parseInt(split[1]);
		
		int damage = 4;
		if (level >= 16) {
			damage = 8;
		} else if (level >= 11) {
			damage = 6;
		}
		
		// One target block for both the strike and the victims, so the victims are those near
		// where the lightning fell.
		Block targetBlock = getTargetBlock(player, level);
		player.getWorld().strikeLightning(targetBlock.getLocation());
		player.sendMessage(ChatColor.GRAY + "*** You called a lightning strike!");
		for (Player victim : getVictims(player, targetBlock)) {
			victim.damage(damage);
			player.sendMessage(ChatColor.GRAY + "*** Your lightning struck " + victim.getName() + "!");
			victim.sendMessage(ChatColor.GRAY + "*** You have been struck by lightning from " + player.getName() + "!");
		}
		
		addExp(player, split, 30);
		return true;
	}
	
	/** The block the caster looks at, within 15 blocks, 25 from level 11. */
	private static Block getTargetBlock(Player player, int level) {
		int distance = 15;
		if (level >= 11) {
			distance = 25;
		}
		// A null set means only air is looked through.
		return player.getTargetBlock(null, distance);
	}
	
	/** The online players within 3 blocks of the target block, other than the caster. */
	private static ArrayList<Player> getVictims(Player player, Block targetBlock) {
		ArrayList<Player> victims = new ArrayList<Player>();
		for (Player victim : player.getServer().getOnlinePlayers()) {
			// Strictly under 3 blocks; the identity test leaves out the caster.
			if (victim != player && victim.getLocation().distance(targetBlock.getLocation()) < 3) {
				victims.add(victim);
			}
		}
		return victims;
	}
	
	/**
	 * Adds the skill's exp to the caster's record "class level exp" under the same level-up rule as
	 * the other classes: reaching 300 * (level + 1) resets exp to 0 and raises the level, up to 20.
	 */
	private static void addExp(Player player, String[] split, int gained) {
		int level = Integer.parseInt(split[1]);
		int exp = Integer.parseInt(split[2]);
		exp += gained;
		// For example, level 5 needs 1800: 1790 plus 10 reaches it, so exp resets to 0 and the
		// level becomes 6. Any excess is lost. At level 20 exp still resets but the level stays.
		if (exp >= (300 * (level + 1))) {
			exp = 0;
			
			if (level < 20) {
				level++;
			}
			
			player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
			player.sendMessage(ChatColor.GRAY + " You have reached level " + level + "!");
			if (split[0].equalsIgnoreCase("Commoner")) {
				player.sendMessage(ChatColor.GRAY + " You can choose your class using " + ChatColor.LIGHT_PURPLE + "/rpg classes");
			}
			if (level == 20) {
				player.sendMessage(ChatColor.GRAY + " Congratulations! You reached the highest level!");
			}
		}
		
		// The record is written back with the class unchanged.
		FileManager.setData(player.getName(), split[0] + " " + level + " " + exp);
	}
}
