/*
 * Reacts to Bukkit entity damage, death and targeting events to apply the role-play class effects
 * and experience rules. Each handler reads a player's record from FileManager as a space-separated
 * "class level exp" line, changes it and writes it back with setData. Damage handling runs in
 * order: attacker class effects, then the defender's block chance and archer invisibility, then
 * buffs and kill rewards, split by whether the victim is a creature or a player. The static
 * preventRepeat flags and lastDied ids are shared by every listener instance and persist between
 * events.
 */
package me.ethan.MyRoleplay;

import org.bukkit.ChatColor;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.entity.EntityTargetEvent;

public class EListener extends EntityListener {	
	private final MainClass plugin;
	
	public EListener(final MainClass instance) {
        this.plugin = instance;
    }
	
	/**
	 * The shown handlers only reset these to false; while one is true, the next matching hit from
	 * a player skips buffs and rewards once and clears it.
	 */
	public static boolean preventRepeatP = false;
	public static boolean preventRepeatC = false;
	
	/**
	 * Entity id of the last creature or player credited as killed, -1 meaning none yet; checking
	 * it stops one death from paying out twice when more hits land on an entity already at zero
	 * health.
	 */
	public static int lastDiedP = -1;
	public static int lastDiedC = -1;
	
	@Override
	public void onEntityDamage(EntityDamageEvent event) {
		// Only hits from another entity are handled; other damage such as falls or fire passes
		// through untouched.
		if(event instanceof EntityDamageByEntityEvent) {
			Entity damager = ((EntityDamageByEntityEvent)event).getDamager();
			Entity entity = event.getEntity();
			
			if(event.isCancelled())
				return;
			
			// Only melee attacks count, so hits whose cause is anything else are ignored here.
			if(event.getCause() != EntityDamageEvent.DamageCause.ENTITY_ATTACK)
				return;
			
			if(!(event instanceof EntityDamageByEntityEvent))
				return;
			
			if(damager instanceof Player) {
				// Attacking breaks the attacker's own archer invisibility.
				if(EManager.getArcherEffectInvisible(((Player)damager).getName())) {
					ArcherClass.removeInvisible(((Player) damager));
				}
				String damagerName = ((Player)damager).getName();
				String damagerData = FileManager.getData(damagerName);
				String[] fields = damagerData.split(" ");
				
				if(fields[0].equalsIgnoreCase("Warrior")) {
					// Warrior push and skull splitter apply to any victim, crippling only to a
					// player victim.
					EManager.getWarriorEffectPush(((Player)damager), (LivingEntity)entity);
					EManager.getWarriorEffectSkullSplitter(((Player)damager), (LivingEntity)entity);
					if(entity instanceof Player) {
						EManager.getWarriorEffectCrippling(((Player)damager), ((Player)entity));
					}
				}
			}
			
			if(entity instanceof Player) {
				String playername = ((Player)entity).getName();
				String playerData = FileManager.getData(playername);
				String[] fields = playerData.split(" ");
				
				if(fields[0].equalsIgnoreCase("Warrior")) {
					int level = Integer.parseInt(fields[1]);
					if(level >= 4) {
						int levelMultiplier = 12;
						if(level >= 19) {
							levelMultiplier = 6;
						}
						else if(level >= 14) {
							levelMultiplier = 8;
						}
						else if(level >= 9) {
							levelMultiplier = 10;
						}
						
						// random is a whole number from 1 to levelMultiplier, so matching 3 gives
						// a 1-in-levelMultiplier block: 1 in 12 at levels 4 to 8, 1 in 10 from 9,
						// 1 in 8 from 14 and 1 in 6 from 19.
						int random = (int) (Math.random() * levelMultiplier + 1);
						if(random == 3) {
							if(damager instanceof Player) {
								((Player) damager).sendMessage(ChatColor.GRAY + "*** " + ((Player) entity).getName() + " blocked your attack!");
								((Player) entity).sendMessage(ChatColor.GRAY + "*** You blocked an attack from " + ((Player) damager).getName() + "!");
							}
							else {
								((Player) entity).sendMessage(ChatColor.GRAY + "*** You blocked an attack from a mob!");
							}
							// Cancelling here also denies the kill reward in the
							// player-versus-player branch, which checks isCancelled.
							event.setCancelled(true);
						}
					}
				}
				
				if(EManager.getArcherEffectInvisible(playername)) {
					// A hit on an invisible player reapplies invisibility for every invisible
					// player online, then cancels the hit, so such players take no melee damage.
					Player[] onlinePlayers = this.plugin.getServer().getOnlinePlayers();
					for (Player player : onlinePlayers) {
						if(EManager.getArcherEffectInvisible(player.getName())) {
							ArcherClass.setInvisible(player);
						}
					}
					event.setCancelled(true);
				}
			}
			
			if((damager instanceof Player) && (entity instanceof Creature) && !entity.isDead()) {
				if(!preventRepeatC) {
					Player damagerP = (Player)damager;
					Creature entityC = (Creature)entity;
					
					int entityCId = entityC.getEntityId();
					// Health left is computed from the damage before the strength buff is added,
					// so the kill check uses the unbuffed amount.
					int entityCHealth = entityC.getHealth() - event.getDamage();
					
					if(EManager.getDoctorEffectStrBuff(damagerP.getName())) {
						event.setDamage(event.getDamage() + 1);
					}
					
					if(entityCHealth <= 0 && lastDiedC != entityCId) {
			    		String playerData = FileManager.getData(damagerP.getName());
			    		// Damagers without a record get no exp.
			    		if(!playerData.equalsIgnoreCase("none")) {
			    			String[] fields = playerData.split(" ");
			    			int level = Integer.parseInt(fields[1]);
			    			int exp = Integer.parseInt(fields[2]);
			    			
			    			exp += 5;
			    			
			    			// Level-up needs 300 times the next level: from level 0 that is 300
			    			// exp, or 60 creature kills at 5 each; exp resets to 0, and at level
			    			// 20 the level stays while exp still resets.
			    			if(exp >= 300 * (level + 1)) {
			    				exp = 0;
			    				
			    				if(level < 20)
			    					level++;
			    				
			    				damagerP.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
			    				damagerP.sendMessage(ChatColor.GRAY + " You have reached level " + level + "!");
			    				if(fields[0].equalsIgnoreCase("Commoner")) {
			    					damagerP.sendMessage(ChatColor.GRAY + " You can choose your class using " + ChatColor.LIGHT_PURPLE + "/rpg classes");
			    				}
			    				if(level == 20) {
			    					damagerP.sendMessage(ChatColor.GRAY + " Congratulations! You reached the highest level!");
			    				}
			    			}
			    			
			    			// The record is rebuilt in the same class, level, exp order the
			    			// parsing above expects.
			    			playerData = fields[0] + " " + level + " " + exp;
			    			
			    			FileManager.setData(damagerP.getName(), playerData);
			    		}
			    		// Set even when the damager has no record, so this creature never pays out
			    		// later.
			    		lastDiedC = entityCId;
			    	}
				}
				else {
					preventRepeatC = false;
				}
			}
			
			else if((damager instanceof Player) && (entity instanceof Player) && !entity.isDead()) {
				if(!preventRepeatP) {
					Player damagerP = (Player)damager;
					Player entityP = (Player)entity;
					
					int entityPId = entityP.getEntityId();
					// Damage order is +1 for the attacker's strength buff, -1 for the victim's
					// defense buff, then raised to at least 0; health left is still judged from
					// the original damage.
					int entityPHealth = entityP.getHealth() - event.getDamage();
					
					if(EManager.getDoctorEffectStrBuff(damagerP.getName())) {
						event.setDamage(event.getDamage() + 1);
					}
					if(EManager.getDoctorEffectDefBuff(entityP.getName())) {
						event.setDamage(event.getDamage() - 1);
					}
					if(event.getDamage() < 0) {
						event.setDamage(0);
					}
					
					// Player kills give 20 exp, four times a creature kill; a hit cancelled by a
					// block or by the victim's invisibility earns nothing.
					if(!event.isCancelled() && entityPHealth <= 0 && lastDiedP != entityPId) {
			    		String playerData = FileManager.getData(damagerP.getName());
			    		if(!playerData.equalsIgnoreCase("none")) {
			    			String[] fields = playerData.split(" ");
			    			int level = Integer.parseInt(fields[1]);
			    			int exp = Integer.parseInt(fields[2]);
			    			
			    			exp += 20;
			    			
			    			if(exp >= 300 * (level + 1)) {
			    				exp = 0;
			    				
			    				if(level < 20)
			    					level++;
			    				
			    				damagerP.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
			    				damagerP.sendMessage(ChatColor.GRAY + " You have reached level " + level + "!");
			    				if(fields[0].equalsIgnoreCase("Commoner")) {
			    					damagerP.sendMessage(ChatColor.GRAY + " You can choose your class using " + ChatColor.LIGHT_PURPLE + "/rpg classes");
			    				}
			    				if(level == 20) {
			    					damagerP.sendMessage(ChatColor.GRAY + " Congratulations! You reached the highest level!");
			    				}
			    			}
			    			
			    			playerData = fields[0] + " " + level + " " + exp;
			    			
			    			FileManager.setData(damagerP.getName(), playerData);
			    		}
			    		lastDiedP = entityPId;
			    	}
				}
				else {
					preventRepeatP = false;
				}
			}
			
			else if((damager instanceof Entity) && (entity instanceof Player) && !entity.isDead()) {
				Player entityP = (Player)entity;
				
				if(EManager.getDoctorEffectDefBuff(entityP.getName())) {
					event.setDamage(event.getDamage() - 1);
				}
				
				preventRepeatP = false;
			}
		}
	}
	
	@Override
	public void onEntityDeath(EntityDeathEvent event) {
		Entity entity = event.getEntity();
		
		// A dying player loses 5 exp but never a level; exp below 5 is left as is, so 3 stays 3.
		if(entity instanceof Player) {
			Player entityP = (Player)entity;
			String playerData = FileManager.getData(entityP.getName());
			if(!playerData.equalsIgnoreCase("none")) {
    			String[] fields = playerData.split(" ");
    			int level = Integer.parseInt(fields[1]);
    			int exp = Integer.parseInt(fields[2]);
    			
    			if(exp >= 5)
    				exp -= 5;
    			
    			playerData = fields[0] + " " + level + " " + exp;
    			
    			FileManager.setData(entityP.getName(), playerData);
    		}
		}
	}
	
	@Override
	public void onEntityTarget(EntityTargetEvent event) {
		Entity target = event.getTarget();
		
		if(event.isCancelled())
			return;
		
		if(target instanceof Player) {
			// Mobs cannot pick an invisible archer as a target.
			if(EManager.getArcherEffectInvisible(((Player)target).getName())) {
				event.setCancelled(true);
			}
		}
	}
}
