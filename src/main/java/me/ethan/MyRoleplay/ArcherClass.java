/*
 * Implements five archer skills that fire when a player interacts, plus the packets that hide and
 * re-show an invisible archer. Each skill first needs an arrow (or a feather for skill2) in the
 * inventory. It reads the player's stored record from FileManager as space-separated class, level
 * and exp, and picks a strength tier from the level. It then shoots an arrow or hides the player,
 * registers the effect with EManager and takes one item. All skills but skill4 also add exp and
 * write the record back. startup must run before setInvisible or removeInvisible, which reach the
 * online player list through plugin.
 */
package me.ethan.MyRoleplay;

import net.minecraft.server.Packet20NamedEntitySpawn;
import net.minecraft.server.Packet29DestroyEntity;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class ArcherClass {
	
	/**
	 * Stays null until startup assigns it, so the invisibility methods fail if called earlier.
	 */
	private static MainClass plugin;
	public static void startup(MainClass instance){
		plugin = instance;
	}
	
	/**
	 * Shoots a fire arrow; returns true only when an arrow was found, and false leaves inventory
	 * and record untouched.
	 */
	public static boolean skill1(PlayerInteractEvent event){
		Player player = event.getPlayer();
		String playername = player.getName();
		Material itemNeeded = Material.ARROW;
		
		boolean hasItem = false;
		PlayerInventory playerInventory = player.getInventory();
		int amount = 0;
		// first returns -1 when no stack of the material exists, which is the only way canUse
		// stays false.
		int itemSlot = playerInventory.first(itemNeeded);
		if (itemSlot != -1){
			hasItem = true;
		}
		boolean canUse = false;
		
		if (hasItem){
			String playerData = FileManager.getData(playername);		
			// The record is "class level exp", so "Archer 12 450" yields split[1] = 12 and
			// split[2] = 450.
			String[] split = playerData.split(" ");
			int level = Integer.parseInt(split[1]);
			
			// Tier by level: 0–10 gives 3000, 11–15 gives 5000, 16 and up gives 8000, passed
			// unchanged to EManager.
			int fireTicks = 3000;
			if (level >= 16){
				fireTicks = 8000;
			}else if (level >= 11){
				fireTicks = 5000;
			}
			Arrow arrow = player.shootArrow();
			EManager.setArcherEffectFireArrow(playername, arrow, fireTicks);
			canUse = true;
			if (canUse){
				ItemStack item = playerInventory.getItem(itemSlot);
				amount = item.getAmount();
				// A lone arrow is cleared by rewriting the whole contents array; the loop turns
				// only the first stack holding exactly one arrow into AIR, and the remove flag
				// stops it after that.
				if (amount == 1){
					ItemStack contents[] = playerInventory.getContents();
					boolean remove = true;
					for (int i=0; i < contents.length; i++){	
						if (playerInventory.getItem(i).getType() == itemNeeded){
							int itemAmount = playerInventory.getItem(i).getAmount();
							if (itemAmount == 1 && remove){
								contents[i].setType(Material.AIR);
								remove = false;
							}
						}
					}
					// The edited array is only a snapshot, so writing it back is what actually
					// empties the slot.
					playerInventory.setContents(contents);
					((CraftPlayer)player).getHandle().activeContainer.a();
				}else{
					// Larger stacks shrink in place on the stack found by first.
					item.setAmount(amount - 1);
				}
				int exp = Integer.parseInt(split[2]);
				exp+=10;
				// Level-up needs 300 × (level + 1) exp, so at level 12 the total must reach 3900,
				// ten per shot here; exp then resets to 0 and any surplus is dropped, and the
				// level stops rising at 20.
				if (exp >= 300 * (level + 1)){
					exp = 0;		
					if (level < 20){
						level++;
					}				
					player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
					player.sendMessage(ChatColor.GRAY + " You have reached level " + level + "!");
					// Players still of class Commoner are pointed to the class command on each
					// level-up.
					if (split[0].equalsIgnoreCase("Commoner")){
						player.sendMessage(ChatColor.GRAY + " You can choose your class using " + ChatColor.LIGHT_PURPLE + "/rpg classes");
					}
					if (level == 20){
						player.sendMessage(ChatColor.GRAY + " Congratulations! You reached the highest level!");
					}
				}
				// Rebuilds the record in the same class, level, exp order that split read.
				playerData = split[0] + " " + level + " " + exp;
				FileManager.setData(playername, playerData);
			}
		}
		return canUse;
	}
	

	/**
	 * Makes the player invisible at the cost of one feather and grants 15 exp; returns true only
	 * when a feather was present.
	 */
	public static boolean skill2(PlayerInteractEvent event){
		Player player = event.getPlayer();
		String playername = player.getName();
		Material itemNeeded = Material.FEATHER;
		
		boolean hasItem = false;
		PlayerInventory playerInventory = player.getInventory();
		int amount = 0;
		int itemSlot = playerInventory.first(itemNeeded);
		if (itemSlot != -1){
			hasItem = true;
		}
		boolean canUse = false;
		
		if (hasItem){
			String playerData = FileManager.getData(playername);		
			String[] split = playerData.split(" ");
			int level = Integer.parseInt(split[1]);
			
			// Duration tiers 10000, 15000 and 20000 follow the same level bands as the other
			// skills.
			int duration = 10000;
			if (level >= 16){
				duration = 20000;
			}else if (level >= 11){
				duration = 15000;
			}
			player.sendMessage(ChatColor.GRAY + "*** You have used your invisibility skill!");
			// Hiding happens at once; EManager holds the duration, and removeInvisible is what
			// reverses it.
			setInvisible(player);
			EManager.setArcherEffectInvisible(playername, duration);
			canUse = true;
			if (canUse){
				ItemStack item = playerInventory.getItem(itemSlot);
				amount = item.getAmount();
				if (amount == 1){
					ItemStack contents[] = playerInventory.getContents();
					boolean remove = true;
					for (int i=0; i < contents.length; i++){	
						if (playerInventory.getItem(i).getType() == itemNeeded){
							int itemAmount = playerInventory.getItem(i).getAmount();
							if (itemAmount == 1 && remove){
								contents[i].setType(Material.AIR);
								remove = false;
							}
						}
					}
					playerInventory.setContents(contents);
					((CraftPlayer)player).getHandle().activeContainer.a();
				}else{
					item.setAmount(amount - 1);
				}
				int exp = Integer.parseInt(split[2]);
				exp+=15;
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
				FileManager.setData(playername, playerData);
			}
		}
		return canUse;
	}
	
	/**
	 * Hides the player from others within 512 blocks by sending a destroy-entity packet. Players
	 * beyond that distance, the player themself, and holders of rpg.admin.seeinvisibles are
	 * skipped; with permissions off, no one is skipped.
	 */
	public static void setInvisible(Player player){
		Player[] playerList = plugin.getServer().getOnlinePlayers();
		for (Player hideFromPlayer : playerList){
			Location loc1 = player.getLocation();

			Location loc2 = hideFromPlayer.getLocation();

			double distance = Math.sqrt((Math.pow((loc1.getX() - loc2.getX()),2)) + (Math.pow((loc1.getY() - loc2.getY()),2)) + (Math.pow((loc1.getZ() - loc2.getZ()),2)));
			if ((!hideFromPlayer.getName().equalsIgnoreCase(player.getName())) && (!(distance >= 512)) ){
				CraftPlayer hide = (CraftPlayer) player;
				CraftPlayer hideFrom = (CraftPlayer) hideFromPlayer;
				if (!(MyConfig.usePermissions && MainClass.permissionHandler.has(hideFromPlayer, "rpg.admin.seeinvisibles"))){					
					// The destroy packet removes the entity only on the receiving client; the
					// server still tracks the player.
					hideFrom.getHandle().netServerHandler.sendPacket(new Packet29DestroyEntity(hide.getEntityId()));
				}
			}
		}
	}

	/**
	 * Ends invisibility by dropping the player's entries from both EManager maps, so EManager no
	 * longer reports the effect. It then resends a named-spawn packet to every other player within
	 * 512 blocks. No permission check is made, so players who never lost sight also receive a
	 * spawn packet.
	 */
	public static void removeInvisible(Player player){
		String playername = player.getName();
		EManager.archerEffectInvisibleSkillUseTime.remove(playername);
		EManager.archerEffectInvisibleSkillDuration.remove(playername);
		player.sendMessage(ChatColor.GRAY + "Your invisibility effect has gone!");
		Player[] playerList = plugin.getServer().getOnlinePlayers();
		for (Player unhideFromPlayer : playerList){
			Location loc1 = player.getLocation();
			Location loc2 = unhideFromPlayer.getLocation();

			// Uses the same 512-block radius as setInvisible, so players who moved out of range
			// since hiding get no spawn packet.
			double distance = Math.sqrt((Math.pow((loc1.getX() - loc2.getX()),2)) + (Math.pow((loc1.getY() - loc2.getY()),2)) + (Math.pow((loc1.getZ() - loc2.getZ()),2)));
			if ((!unhideFromPlayer.getName().equalsIgnoreCase(player.getName())) && (!(distance >= 512))){
				CraftPlayer unhide = (CraftPlayer) player;
				CraftPlayer unhideFrom = (CraftPlayer) unhideFromPlayer;	
				unhideFrom.getHandle().netServerHandler.sendPacket(new Packet20NamedEntitySpawn(unhide.getHandle()));
			}
		}
	}
	
	/**
	 * Shoots a critical arrow with extra damage 2, 3 or 4 by level tier and grants 20 exp; returns
	 * true only when an arrow was found.
	 */
	public static boolean skill3(PlayerInteractEvent event){
		Player player = event.getPlayer();
		String playername = player.getName();
		Material itemNeeded = Material.ARROW;
		
		boolean hasItem = false;
		PlayerInventory playerInventory = player.getInventory();
		int amount = 0;
		int itemSlot = playerInventory.first(itemNeeded);
		if (itemSlot != -1){
			hasItem = true;
		}
		boolean canUse = false;
		
		if (hasItem){
			String playerData = FileManager.getData(playername);		
			String[] split = playerData.split(" ");
			int level = Integer.parseInt(split[1]);
			
			int damage = 2;
			if (level >= 16){
				damage = 4;
			}else if (level >= 11){
				damage = 3;
			}
			Arrow arrow = player.shootArrow();
			// The damage value is handed to EManager with the arrow; this method applies no damage
			// itself.
			EManager.setArcherEffectCriticalArrow(playername, arrow, damage);
			canUse = true;
			if (canUse){
				ItemStack item = playerInventory.getItem(itemSlot);
				amount = item.getAmount();
				if (amount == 1){
					ItemStack contents[] = playerInventory.getContents();
					boolean remove = true;
					for (int i=0; i < contents.length; i++){	
						if (playerInventory.getItem(i).getType() == itemNeeded){
							int itemAmount = playerInventory.getItem(i).getAmount();
							if (itemAmount == 1 && remove){
								contents[i].setType(Material.AIR);
								remove = false;
							}
						}
					}
					playerInventory.setContents(contents);
					((CraftPlayer)player).getHandle().activeContainer.a();
				}else{
					item.setAmount(amount - 1);
				}
				int exp = Integer.parseInt(split[2]);
				exp+=20;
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
				FileManager.setData(playername, playerData);
			}
		}
		return canUse;
	}
	
	/**
	 * Shoots a hook arrow with reach 10, 15 or 20 by level tier. Unlike the other skills it
	 * neither grants exp nor writes the record, so the data is read only for the level.
	 */
	public static boolean skill4(PlayerInteractEvent event){
		Player player = event.getPlayer();
		String playername = player.getName();
		Material itemNeeded = Material.ARROW;
		boolean hasItem = false;
		PlayerInventory playerInventory = player.getInventory();
		int amount = 0;
		int itemSlot = playerInventory.first(itemNeeded);
		if (itemSlot != -1){
			hasItem = true;
		}
		boolean canUse = false;
		if (hasItem){
			String playerData = FileManager.getData(playername);		
			String[] split = playerData.split(" ");
			int level = Integer.parseInt(split[1]);
			int distance = 10;
			if (level >= 16){
				distance = 20;
			}else if (level >= 11){
				distance = 15;
			}
			Arrow arrow = player.shootArrow();
			EManager.setArcherEffectHook(playername, arrow, distance);
			canUse = true;
			if (canUse){
				ItemStack item = playerInventory.getItem(itemSlot);
				amount = item.getAmount();
				if (amount == 1){
					ItemStack contents[] = playerInventory.getContents();
					boolean remove = true;
					for (int i=0; i < contents.length; i++){	
						if (playerInventory.getItem(i).getType() == itemNeeded){
							int itemAmount = playerInventory.getItem(i).getAmount();
							if (itemAmount == 1 && remove){
								contents[i].setType(Material.AIR);
								remove = false;
							}
						}
					}
					playerInventory.setContents(contents);
					((CraftPlayer)player).getHandle().activeContainer.a();
				}else{
					item.setAmount(amount - 1);
				}
			}
		}
		return canUse;
	}
	
	/**
	 * Shoots a poisoned arrow with 3, 5 or 8 strikes by level tier and grants 30 exp, the most of
	 * any skill.
	 */
	public static boolean skill5(PlayerInteractEvent event){
		Player player = event.getPlayer();
		String playername = player.getName();
		Material itemNeeded = Material.ARROW;
		
		boolean hasItem = false;
		PlayerInventory playerInventory = player.getInventory();
		int amount = 0;
		int itemSlot = playerInventory.first(itemNeeded);
		if (itemSlot != -1){
			hasItem = true;
		}
		boolean canUse = false;
		
		if (hasItem){
			String playerData = FileManager.getData(playername);		
			String[] split = playerData.split(" ");
			int level = Integer.parseInt(split[1]);
			
			int poisonStrikes = 3;
			if (level >= 16){
				poisonStrikes = 8;
			}else if (level >= 11){
				poisonStrikes = 5;
			}
			Arrow arrow = player.shootArrow();
			EManager.setArcherEffectPoisonedArrow(playername, arrow, poisonStrikes);
			canUse = true;
			if (canUse){
				ItemStack item = playerInventory.getItem(itemSlot);
				amount = item.getAmount();
				if (amount == 1){
					ItemStack contents[] = playerInventory.getContents();
					boolean remove = true;
					for (int i=0; i < contents.length; i++){	
						if (playerInventory.getItem(i).getType() == itemNeeded){
							int itemAmount = playerInventory.getItem(i).getAmount();
							if (itemAmount == 1 && remove){
								contents[i].setType(Material.AIR);
								remove = false;
							}
						}
					}
					playerInventory.setContents(contents);
					((CraftPlayer)player).getHandle().activeContainer.a();
				}else{
					item.setAmount(amount - 1);
				}
				int exp = Integer.parseInt(split[2]);
				exp+=30;
				// At level 0 the threshold is 300, so ten uses of this skill from 0 exp reach it
				// exactly.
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
				FileManager.setData(playername, playerData);
			}
		}
		return canUse;
	}
}
