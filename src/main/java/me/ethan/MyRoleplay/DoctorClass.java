package me.ethan.MyRoleplay;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class DoctorClass {

	/**
	 * Heal skill that takes no item: heals players near the block the caster looks at, or the
	 * caster if none is there, then grants 10 exp.
	 */
	public static boolean skill1(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		String playername = player.getName();
		
		// Retrieve exp, level and class info from database
		String playerData = FileManager.getData(playername);
		// The stored record is "class level exp" separated by single spaces; index 0 is the class,
		// 1 the level and 2 the exp.
		String[] split = playerData.split(" ");
		
		int level = Integer.parseInt(split[1]);
						
		// Reach of the target-block lookup: 15 blocks, 25 from level 11.
		int distance = 15;
		if (level >= 11) {
			distance = 25;
		}
		
		// Heal amount in half-hearts: 6 is three hearts, 10 from level 16 is five hearts.
		int healAmount = 6;
		if (level >= 16) {
			healAmount = 10;
		}

		// Get the block the player is pointing at
		Block targetBlock = player.getTargetBlock(null, distance);
		
		// Get all online players
		Player[] playerList = player.getServer().getOnlinePlayers();
		
		boolean canUse = false;
		for (Player victim : playerList) {
			// Get the distance the player to the block pointing at
			Location loc1 = targetBlock.getLocation();
			Location loc2 = victim.getLocation();
			double distanceAway = Math.sqrt(((loc1.getX() - loc2.getX())*(loc1.getX() - loc2.getX())) + ((loc1.getY() - loc2.getY())*(loc1.getY() - loc2.getY())) + ((loc1.getZ() - loc2.getZ())*(loc1.getZ() - loc2.getZ())));
			
			// Anyone within 3 blocks of the target block counts, the caster included, and every
			// match is healed, so one cast can heal several players.
			if (!(distanceAway >= 3)) {
				// Heal victim
				// 3 hearts = 6; 5 hearts = 10
				int healthVictim = victim.getHealth();
				// Health is capped at 20, so at 16 health a heal of 6 gives 20, not 22.
				if (victim.getHealth() + healAmount <= 20) {
					victim.setHealth(healthVictim + healAmount);
				}
				else {
					victim.setHealth(20);
				}
				player.sendMessage(ChatColor.GRAY + "*** You healed " + victim.getName() + "!");
				victim.sendMessage(ChatColor.GRAY + "*** You have been healed by " + player.getName() + "!");
				canUse = true;
			}
		}
		
		// The self-heal runs only when nobody stood near the target block, so canUse is always
		// true after this and exp is always granted.
		if (!canUse) {
			// Heal self
			int healthPlayer = player.getHealth();
			if (player.getHealth() + healAmount <= 20) {
				player.setHealth(healthPlayer + healAmount);
			}
			else {
				player.setHealth(20);
			}
			player.sendMessage(ChatColor.GRAY + "*** You healed yourself!");
			canUse = true;
		}
		
		// Add exp
		if (canUse) {
			// Add experience
			int exp = Integer.parseInt(split[2]);
			exp += 10;
			// Level-up threshold grows with level: at level 4 the bar is 300 * 5 = 1500 exp, and
			// reaching it resets exp to 0 rather than carrying the surplus over.
			if (exp >= (300 * (level + 1))) {
				// Experience increased by one level
				exp = 0;
				
				// The level stops at 20, but the level-up messages still go out, so a level 20
				// player who fills the bar again is told they reached level 20 once more.
				if (level < 20) {
					level++;
				}
				
				// Send messages saying they've reached a new level
				// Notify the player they have reached max level
				player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
				player.sendMessage(ChatColor.GRAY + " You have reached level " + level + "!");
				if (split[0].equalsIgnoreCase("Commoner")) {
					player.sendMessage(ChatColor.GRAY + " You can choose your class using " + ChatColor.LIGHT_PURPLE + "/rpg classes");
				}
				if (level == 20) {
					player.sendMessage(ChatColor.GRAY + " Congratulations! You reached the highest level!");
				}
			}
			
			// Update exp in the database
			// Only the class from the stored record is kept; level and exp are rewritten from the
			// values computed here.
			playerData = split[0] + " " + level + " " + exp;
			FileManager.setData(playername, playerData);
		}
		
		return canUse;
	}
	
	/**
	 * Summon skill: uses one PORK when needItems is set, spawns two wolves owned by the caster on
	 * top of the target block, and grants 15 exp.
	 */
	public static boolean skill2(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		String playername = player.getName();
		
		Material itemNeeded = Material.PORK;
		
		boolean hasItem = false;
		// With needItems off the skill is always allowed and the inventory is not touched.
		if (!MyConfig.needItems) {
			hasItem = true;
		}
		
		PlayerInventory playerInventory = player.getInventory();
		
		// Incase needItems: true, get the item the player needs
		int amount = 0;
		int itemSlot = playerInventory.first(itemNeeded);
		// The item is used only when needItems is on; if it is on and none is held, hasItem stays
		// false and the cast is refused.
		if (itemSlot != -1 && MyConfig.needItems) {
			
			// Check the amount, if it's 1 + remove it, if it's > 1 then just reduce the amount
			ItemStack item = playerInventory.getItem(itemSlot);
			amount = item.getAmount();
			// A stack of one is cleared through the contents array and written back with
			// setContents; a larger stack is just reduced in place.
			if (amount == 1) {
				ItemStack[] contents = playerInventory.getContents();
				boolean remove = true;
				for (int i = 0; i < contents.length; i++) {
					// Scans every slot and clears only the first stack of exactly one; a one-item
					// stack later in the inventory is left alone once remove is false.
					if (playerInventory.getItem(i).getType() == itemNeeded) {
						int itemAmount = playerInventory.getItem(i).getAmount();
						if (itemAmount == 1 && remove) {
							contents[i].setType(Material.AIR);
							remove = false;
						}
					}
				}
				playerInventory.setContents(contents);
				((CraftPlayer) player).getHandle().activeContainer.a();
			}
			else {
				item.setAmount(amount - 1);
			}
			hasItem = true;
		}
		
		if (hasItem) {
			// Retrieve exp, level and class info from database
			String playerData = FileManager.getData(playername);
			String[] split = playerData.split(" ");
			
			int level = Integer.parseInt(split[1]);
							
			int distance = 15;
			if (level >= 11) {
				distance = 25;
			}
			
			// Health given to each summoned wolf: 2, or 4 from level 16.
			int wolfHealth = 2;
			if (level >= 16) {
				wolfHealth = 4;
			}

			// Get the block the player is pointing at
			Block targetBlock = player.getTargetBlock(null, distance);
			
			// Get all online players
			Player[] playerList = player.getServer().getOnlinePlayers();
			
			// Create the wolves
			boolean canUse = true;
			player.sendMessage(ChatColor.GRAY + "*** You have summoned wolves!");
			
			// Send hunt message also
			for (Player victim : playerList) {
				// Get the distance the player to the block pointing at
				Location loc1 = targetBlock.getLocation();
				Location loc2 = victim.getLocation();
				double distanceAway = Math.sqrt(((loc1.getX() - loc2.getX())*(loc1.getX() - loc2.getX())) + ((loc1.getY() - loc2.getY())*(loc1.getY() - loc2.getY())) + ((loc1.getZ() - loc2.getZ())*(loc1.getZ() - loc2.getZ())));
				
				if (!(distanceAway >= 3) && victim != player) {
					// Tell victim that wolves have been hunted to them
					victim.sendMessage(ChatColor.GRAY + "*** Wolves have been hunted to you!");
				}
			}
			
			// Summon two wolves and set their health
			ArrayList<Wolf> wolfList = new ArrayList<Wolf>();
			for (int i = 1; i <= 2; i++) {
				// Both wolves spawn on the block above the target so they stand on it rather than
				// inside it.
				LivingEntity spawned = player.getWorld().spawnCreature(targetBlock.getRelative(BlockFace.UP).getLocation(), CreatureType.WOLF);
				Wolf wolf = (Wolf) spawned;
				wolf.setOwner(player);
				wolf.setHealth(wolfHealth);
				wolfList.add(wolf);
				
				// Set angry
				for (Player victim : playerList) {
					// Get the distance the player to the block pointing at
					Location loc1 = targetBlock.getLocation();
					Location loc2 = victim.getLocation();
					double distanceAway = Math.sqrt(((loc1.getX() - loc2.getX())*(loc1.getX() - loc2.getX())) + ((loc1.getY() - loc2.getY())*(loc1.getY() - loc2.getY())) + ((loc1.getZ() - loc2.getZ())*(loc1.getZ() - loc2.getZ())));
					
					if (!(distanceAway >= 3) && victim != player) {
						// Set the wolves angry at them
						wolf.setTarget(victim);
					}
				}
			}
			// The wolf list is handed over under the caster's name, after both wolves exist.
			EManager.setDoctorEffectSummonWolves(player.getName(), wolfList);
			
			// Add exp
			if (canUse) {
				// The summon grants 15 exp where the other skills grant 10, under the same
				// level-up rule.
				int exp = Integer.parseInt(split[2]);
				exp += 15;
				if (exp >= (300 * (level + 1))) {
					// Experience increased by one level
					exp = 0;
					
					if (level < 20) {
						level++;
					}
					
					// Send messages saying they've reached a new level
					// Notify the player they have reached max level
					player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
					player.sendMessage(ChatColor.GRAY + " You have reached level " + level + "!");
					if (split[0].equalsIgnoreCase("Commoner")) {
						player.sendMessage(ChatColor.GRAY + " You can choose your class using " + ChatColor.LIGHT_PURPLE + "/rpg classes");
					}
					if (level == 20) {
						player.sendMessage(ChatColor.GRAY + " Congratulations! You reached the highest level!");
					}
				}
				
				// Update exp in the database
				playerData = split[0] + " " + level + " " + exp;
				FileManager.setData(playername, playerData);
			}
			
			return canUse;
		}
		else {
			// The refusal names the required material and grants no exp.
			player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]" + ChatColor.GRAY + " You need a " + itemNeeded + " to cast this spell!");
			return false;
		}
	}
	
	/**
	 * Defense buff: uses one WOOL when needItems is set, buffs a player near the target block or
	 * the caster, and grants 10 exp.
	 */
	public static boolean skill3(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		String playername = player.getName();
		
		Material itemNeeded = Material.WOOL;
		
		boolean hasItem = false;
		if (!MyConfig.needItems) {
			hasItem = true;
		}
		
		PlayerInventory playerInventory = player.getInventory();
		
		// Incase needItems: true, get the item the player needs
		int amount = 0;
		int itemSlot = playerInventory.first(itemNeeded);
		if (itemSlot != -1 && MyConfig.needItems) {
			
			// Check the amount, if it's 1 + remove it, if it's > 1 then just reduce the amount
			ItemStack item = playerInventory.getItem(itemSlot);
			amount = item.getAmount();
			if (amount == 1) {
				ItemStack[] contents = playerInventory.getContents();
				boolean remove = true;
				for (int i = 0; i < contents.length; i++) {
					if (playerInventory.getItem(i).getType() == itemNeeded) {
						int itemAmount = playerInventory.getItem(i).getAmount();
						if (itemAmount == 1 && remove) {
							contents[i].setType(Material.AIR);
							remove = false;
						}
					}
				}
				playerInventory.setContents(contents);
				((CraftPlayer) player).getHandle().activeContainer.a();
			}
			else {
				item.setAmount(amount - 1);
			}
			hasItem = true;
		}
		
		if (hasItem) {
			// Retrieve exp, level and class info from database
			String playerData = FileManager.getData(playername);
			String[] split = playerData.split(" ");
			
			int level = Integer.parseInt(split[1]);
							
			int distance = 15;
			if (level >= 11) {
				distance = 25;
			}

			// Get the block the player is pointing at
			Block targetBlock = player.getTargetBlock(null, distance);
			
			// Get all online players
			Player[] playerList = player.getServer().getOnlinePlayers();
			
			// Falls back to the caster below, so the buff always has a recipient even if nobody is
			// near the target.
			ArrayList<Player> buffed = new ArrayList<Player>();
			
			boolean canUse = false;
			for (Player victim : playerList) {
				// Get the distance the player to the block pointing at
				Location loc1 = targetBlock.getLocation();
				Location loc2 = victim.getLocation();
				double distanceAway = Math.sqrt(((loc1.getX() - loc2.getX())*(loc1.getX() - loc2.getX())) + ((loc1.getY() - loc2.getY())*(loc1.getY() - loc2.getY())) + ((loc1.getZ() - loc2.getZ())*(loc1.getZ() - loc2.getZ())));
				
				if (!(distanceAway >= 3)) {
					// Buff victim
					// Tell them they have been buffed
					buffed.add(victim);
					player.sendMessage(ChatColor.GRAY + "*** You buffed " + victim.getName() + " for defense!");
					victim.sendMessage(ChatColor.GRAY + "*** You have been buffed by " + player.getName() + " for defense!");
					canUse = true;
				}
			}
			
			if (!canUse) {
				// Buff self
				// Tell the player they have buffed themselves
				player.sendMessage(ChatColor.GRAY + "*** You buffed yourself for defense!");
				buffed.add(player);
				canUse = true;
			}
			// The effect is registered once per cast, under the caster's name, for every player
			// buffed.
			EManager.setDoctorEffectDefBuff(player.getName(), buffed);
			
			// Add exp
			if (canUse) {
				int exp = Integer.parseInt(split[2]);
				exp += 10;
				if (exp >= (300 * (level + 1))) {
					// Experience increased by one level
					exp = 0;
					
					if (level < 20) {
						level++;
					}
					
					// Send messages saying they've reached a new level
					// Notify the player they have reached max level
					player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
					player.sendMessage(ChatColor.GRAY + " You have reached level " + level + "!");
					if (split[0].equalsIgnoreCase("Commoner")) {
						player.sendMessage(ChatColor.GRAY + " You can choose your class using " + ChatColor.LIGHT_PURPLE + "/rpg classes");
					}
					if (level == 20) {
						player.sendMessage(ChatColor.GRAY + " Congratulations! You reached the highest level!");
					}
				}
				
				// Update exp in the database
				playerData = split[0] + " " + level + " " + exp;
				FileManager.setData(playername, playerData);
			}
			
			return canUse;
		}
		else {
			player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]" + ChatColor.GRAY + " You need a " + itemNeeded + " to cast this spell!");
			return false;
		}
	}
	
	/**
	 * Strength buff: same item use, targeting and exp as the defense buff.
	 */
	public static boolean skill4(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		String playername = player.getName();
		
		Material itemNeeded = Material.WOOL;
		
		boolean hasItem = false;
		if (!MyConfig.needItems) {
			hasItem = true;
		}
		
		PlayerInventory playerInventory = player.getInventory();
		
		// Incase needItems: true, get the item the player needs
		int amount = 0;
		int itemSlot = playerInventory.first(itemNeeded);
		if (itemSlot != -1 && MyConfig.needItems) {
			
			// Check the amount, if it's 1 + remove it, if it's > 1 then just reduce the amount
			ItemStack item = playerInventory.getItem(itemSlot);
			amount = item.getAmount();
			if (amount == 1) {
				ItemStack[] contents = playerInventory.getContents();
				boolean remove = true;
				for (int i = 0; i < contents.length; i++) {
					if (playerInventory.getItem(i).getType() == itemNeeded) {
						int itemAmount = playerInventory.getItem(i).getAmount();
						if (itemAmount == 1 && remove) {
							contents[i].setType(Material.AIR);
							remove = false;
						}
					}
				}
				playerInventory.setContents(contents);
				((CraftPlayer) player).getHandle().activeContainer.a();
			}
			else {
				item.setAmount(amount - 1);
			}
			hasItem = true;
		}
		
		if (hasItem) {
			// Retrieve exp, level and class info from database
			String playerData = FileManager.getData(playername);
			String[] split = playerData.split(" ");
			
			int level = Integer.parseInt(split[1]);
							
			int distance = 15;
			if (level >= 11) {
				distance = 25;
			}

			// Get the block the player is pointing at
			Block targetBlock = player.getTargetBlock(null, distance);
			
			// Get all online players
			Player[] playerList = player.getServer().getOnlinePlayers();
			
			ArrayList<Player> buffed = new ArrayList<Player>();
			
			boolean canUse = false;
			for (Player victim : playerList) {
				// Get the distance the player to the block pointing at
				Location loc1 = targetBlock.getLocation();
				Location loc2 = victim.getLocation();
				double distanceAway = Math.sqrt(((loc1.getX() - loc2.getX())*(loc1.getX() - loc2.getX())) + ((loc1.getY() - loc2.getY())*(loc1.getY() - loc2.getY())) + ((loc1.getZ() - loc2.getZ())*(loc1.getZ() - loc2.getZ())));
				
				if (!(distanceAway >= 3)) {
					// Buff victim
					// Tell them they have been buffed
					buffed.add(victim);
					player.sendMessage(ChatColor.GRAY + "*** You buffed " + victim.getName() + " for strength!");
					victim.sendMessage(ChatColor.GRAY + "*** You have been buffed by " + player.getName() + " for strength!");
					canUse = true;
				}
			}
			
			if (!canUse) {
				// Buff self
				// Tell the player they have buffed themselves
				player.sendMessage(ChatColor.GRAY + "*** You buffed yourself for strength!");
				buffed.add(player);
				canUse = true;
			}
			// Registered under the caster's name for the players buffed above.
			EManager.setDoctorEffectStrBuff(player.getName(), buffed);
			
			// Add exp
			if (canUse) {
				int exp = Integer.parseInt(split[2]);
				exp += 10;
				if (exp >= (300 * (level + 1))) {
					// Experience increased by one level
					exp = 0;
					
					if (level < 20) {
						level++;
					}
					
					// Send messages saying they've reached a new level
					// Notify the player they have reached max level
					player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
					player.sendMessage(ChatColor.GRAY + " You have reached level " + level + "!");
					if (split[0].equalsIgnoreCase("Commoner")) {
						player.sendMessage(ChatColor.GRAY + " You can choose your class using " + ChatColor.LIGHT_PURPLE + "/rpg classes");
					}
					if (level == 20) {
						player.sendMessage(ChatColor.GRAY + " Congratulations! You reached the highest level!");
					}
				}
				
				// Update exp in the database
				playerData = split[0] + " " + level + " " + exp;
				FileManager.setData(playername, playerData);
			}
			
			return canUse;
		}
		else {
			player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]" + ChatColor.GRAY + " You need a " + itemNeeded + " to cast this spell!");
			return false;
		}
	}
	
	/**
	 * Speed buff: same item use, targeting and exp as the other buffs; the target is told to
	 * crouch.
	 */
	public static boolean skill5(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		String playername = player.getName();
		
		Material itemNeeded = Material.WOOL;
		
		boolean hasItem = false;
		if (!MyConfig.needItems) {
			hasItem = true;
		}
		
		PlayerInventory playerInventory = player.getInventory();
		
		// Incase needItems: true, get the item the player needs
		int amount = 0;
		int itemSlot = playerInventory.first(itemNeeded);
		if (itemSlot != -1 && MyConfig.needItems) {
			
			// Check the amount, if it's 1 + remove it, if it's > 1 then just reduce the amount
			ItemStack item = playerInventory.getItem(itemSlot);
			amount = item.getAmount();
			if (amount == 1) {
				ItemStack[] contents = playerInventory.getContents();
				boolean remove = true;
				for (int i = 0; i < contents.length; i++) {
					if (playerInventory.getItem(i).getType() == itemNeeded) {
						int itemAmount = playerInventory.getItem(i).getAmount();
						if (itemAmount == 1 && remove) {
							contents[i].setType(Material.AIR);
							remove = false;
						}
					}
				}
				playerInventory.setContents(contents);
				((CraftPlayer) player).getHandle().activeContainer.a();
			}
			else {
				item.setAmount(amount - 1);
			}
			hasItem = true;
		}
		
		if (hasItem) {
			// Retrieve exp, level and class info from database
			String playerData = FileManager.getData(playername);
			String[] split = playerData.split(" ");
			
			int level = Integer.parseInt(split[1]);
							
			int distance = 15;
			if (level >= 11) {
				distance = 25;
			}

			// Get the block the player is pointing at
			Block targetBlock = player.getTargetBlock(null, distance);
			
			// Get all online players
			Player[] playerList = player.getServer().getOnlinePlayers();
			
			ArrayList<Player> buffed = new ArrayList<Player>();
			
			boolean canUse = false;
			for (Player victim : playerList) {
				// Get the distance the player to the block pointing at
				Location loc1 = targetBlock.getLocation();
				Location loc2 = victim.getLocation();
				double distanceAway = Math.sqrt(((loc1.getX() - loc2.getX())*(loc1.getX() - loc2.getX())) + ((loc1.getY() - loc2.getY())*(loc1.getY() - loc2.getY())) + ((loc1.getZ() - loc2.getZ())*(loc1.getZ() - loc2.getZ())));
				
				if (!(distanceAway >= 3)) {
					// Buff victim
					buffed.add(victim);
					player.sendMessage(ChatColor.GRAY + "*** You buffed " + victim.getName() + " for speed!");
					victim.sendMessage(ChatColor.GRAY + "*** You have been buffed by " + player.getName() + " for speed! Crouch down!");
					canUse = true;
				}
			}
			
			if (!canUse) {
				// Buff self
				player.sendMessage(ChatColor.GRAY + "*** You buffed yourself for speed! Crouch down!");
				buffed.add(player);
				canUse = true;
			}
			// Registered under the caster's name for the players buffed above.
			EManager.setDoctorEffectSpeedBuff(player.getName(), buffed);
			
			// Add exp
			if (canUse) {
				int exp = Integer.parseInt(split[2]);
				exp += 10;
				if (exp >= (300 * (level + 1))) {
					// Experience increased by one level
					exp = 0;
					
					if (level < 20) {
						level++;
					}
					
					// Send messages saying they've reached a new level
					// Notify the player they have reached max level
					player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
					player.sendMessage(ChatColor.GRAY + " You have reached level " + level + "!");
					if (split[0].equalsIgnoreCase("Commoner")) {
						player.sendMessage(ChatColor.GRAY + " You can choose your class using " + ChatColor.LIGHT_PURPLE + "/rpg classes");
					}
					if (level == 20) {
						player.sendMessage(ChatColor.GRAY + " Congratulations! You reached the highest level!");
					}
				}
				
				// Update exp in the database
				playerData = split[0] + " " + level + " " + exp;
				FileManager.setData(playername, playerData);
			}
			
			return canUse;
		}
		else {
			player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]" + ChatColor.GRAY + " You need a " + itemNeeded + " to cast this spell!");
			return false;
		}
	}

}
