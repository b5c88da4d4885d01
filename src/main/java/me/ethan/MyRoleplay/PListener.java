/*
 * Handles player events for an RPG plugin whose per-player state sits in static helpers:
 * FileManager holds a record of three space-separated fields (class name, then level, then a
 * third), Settings holds the selected skill number, Skills holds cooldown times and EManager holds
 * active effects. Join creates entries and greets new players; join, respawn and teleport hide
 * invisible archers again; move applies slowdowns and sneak boosts. Interact either cycles the
 * selected skill (book, arrow, bone) or casts it (axe, sword, stick, bow, feather). Join, quit and
 * move each end with the same save checks.
 */
package me.ethan.MyRoleplay;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.util.Vector;

/**
 * Each on-method overrides a PlayerListener handler of the same event type, and all of them work
 * only through the static helpers plus the plugin reference kept here.
 */
public class PListener extends PlayerListener {
	private final MainClass plugin;
	
	/**
	 * The instance passed in is kept only to reach the server's online player list in the
	 * visibility loops, so it must be the running plugin.
	 */
	public PListener(MainClass instance) {
		plugin = instance;
	}
	
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		String playername = player.getName();
		
		// The greeting is shown only when the stored record reads none, in any letter case. It
		// runs before the entries below are requested, so it sees the data as it stood before this
		// join.
		if(FileManager.getData(playername).equalsIgnoreCase("none")) {
			player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
			player.sendMessage(ChatColor.GRAY + " Welcome to the server " + ChatColor.AQUA + player.getName() + ChatColor.GRAY);
			player.sendMessage(ChatColor.GRAY + " This server runs MyRoleplay the ultimate RPG Plugin. For more information use" + ChatColor.LIGHT_PURPLE + " /rpg help" + ChatColor.GRAY + "!");
		}
		
		// Entries in all three stores are requested on every join, returning players included, so
		// each store is reached for this name before any event below uses it.
		FileManager.NewEntry(playername);
		Skills.NewEntry(playername);
		Settings.NewEntry(playername);
		
		// Cooldowns and the selected skill are saved only when their config flags are on, while
		// FileManager is asked to save every time; quit and move repeat this sequence.
		if(MyConfig.saveCooldowns) Skills.checkSaveData();
		if(MyConfig.saveLastUsedSkill) Settings.checkSaveData();
		
		FileManager.checkSaveData();
		
		// Each invisible archer is hidden again so the newcomer does not see them. The only
		// exemption is when permissions are enabled and the joining player holds
		// rpg.admin.seeinvisibles; with permissions off, nobody is exempt.
		Player[] playerlist = plugin.getServer().getOnlinePlayers();
		for(Player p : playerlist) {
			if(EManager.getArcherEffectInvisible(p.getName())) {
				if(!(MyConfig.usePermissions && MainClass.permissionHandler.has(player, "rpg.admin.seeinvisibles"))) {
					ArcherClass.setInvisible(p);
				}
			}
		}
	}
	
	public void onPlayerRespawn(PlayerRespawnEvent event) {
		Player p = event.getPlayer();
		
		// lastDiedP is an entity id shared with EListener. It is reset to -1 only when the player
		// respawning is the one recorded there; other players' respawns leave it as it was.
		if(p.getEntityId() == EListener.lastDiedP) {
			EListener.lastDiedP = -1;
		}
		
		// Reapplied after a respawn for the same reason as on join; an archer who respawns, or
		// teleports below, is hidden again from every viewer.
		Player[] playerlist = plugin.getServer().getOnlinePlayers();
		for(Player p2 : playerlist) {
			if(EManager.getArcherEffectInvisible(p2.getName())) {
				// p2 == p hides a respawning archer again even if that archer holds the
				// see-invisibles permission. For every other archer, the exemption depends on the
				// respawning player's permission.
				if(p2 == p || !(MyConfig.usePermissions && MainClass.permissionHandler.has(p, "rpg.admin.seeinvisibles"))) {
					ArcherClass.setInvisible(p2);
				}
			}
		}
	}
	
	public void onPlayerQuit(PlayerQuitEvent event) {
		Player player = event.getPlayer();
		String playername = player.getName();
		
		// An invisible archer is made visible before leaving, after which the usual saves run.
		if(EManager.getArcherEffectInvisible(playername)) {
			ArcherClass.removeInvisible(player);
		}
		
		if(MyConfig.saveCooldowns) Skills.checkSaveData();
		if(MyConfig.saveLastUsedSkill) Settings.checkSaveData();
		
		FileManager.checkSaveData();
	}
	
	public void onPlayerTeleport(PlayerTeleportEvent event) {
		Player[] playerlist = plugin.getServer().getOnlinePlayers();
		for(Player p : playerlist) {
			if(EManager.getArcherEffectInvisible(p.getName())) {
				// Same rule as on respawn: the teleporting archer is always hidden again, and
				// other archers are skipped only for a permitted teleporting viewer.
				if(p == event.getPlayer() || !(MyConfig.usePermissions && MainClass.permissionHandler.has(event.getPlayer(), "rpg.admin.seeinvisibles"))) {
					ArcherClass.setInvisible(p);
				}
			}
		}
	}
	
	public void onPlayerMove(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		String playername = player.getName();
		
		// Invisible archers are slowed by halving the velocity on every move event, the vertical
		// part included, so (0.8, -0.2, 0) becomes (0.4, -0.1, 0); icy wind and crippling below
		// use the same halving.
		if(EManager.getArcherEffectInvisible(playername)) {
			Vector oldVector = player.getVelocity();
			Vector newVector = oldVector.multiply(0.5);
			player.setVelocity(newVector);
		}
		
		if(EManager.getMagicianEffectIcyWind(playername)) {
			Vector oldVector = player.getVelocity();
			Vector newVector = oldVector.multiply(0.5);
			player.setVelocity(newVector);
		}
		
		EManager.getMagicianEffectLeavesJail(playername);
		EManager.getDoctorEffectSummonWolves(playername);
		EManager.getDoctorEffectDefBuff(playername);
		EManager.getDoctorEffectStrBuff(playername);
		
		// The speed buff pushes only while sneaking. The look direction is a unit vector scaled to
		// 0.6 with Y set to 0, so facing along +X adds (0.6, 0, 0), while looking 45 degrees up
		// adds only about 0.42 horizontally, and vertical speed is never changed.
		if(EManager.getDoctorEffectSpeedBuff(playername)) {
			if(player.isSneaking()) {
				Vector vel = player.getVelocity();
				vel = vel.add(player.getLocation().getDirection().multiply(0.6).setY(0));
				player.setVelocity(vel);
			}
		}
		
		// These archer effect calls run on every move event, in this order, so whatever they check
		// is re-evaluated as often as the player moves.
		EManager.checkArcherEffectFireArrow(playername);
		EManager.getArcherEffectFireArrow(playername);
		EManager.checkArcherEffectCriticalArrow(playername);
		EManager.checkArcherEffectHook(playername);
		EManager.checkArcherEffectPoisonedArrow(playername);
		EManager.getArcherEffectPoisonedArrow(playername);
		
		// Warrior sprint uses the same sneak-gated horizontal push of 0.6 as the speed buff.
		if(EManager.getWarriorEffectSprint(playername)) {
			if(player.isSneaking()) {
				Vector vel = player.getVelocity();
				vel = vel.add(player.getLocation().getDirection().multiply(0.6).setY(0));
				player.setVelocity(vel);
			}
		}
		
		// Crippling slows its victim by halving velocity, like invisibility and icy wind above.
		if(EManager.checkWarriorEffectCrippling(playername)) {
			Vector oldVector = player.getVelocity();
			Vector newVector = oldVector.multiply(0.5);
			player.setVelocity(newVector);
		}
		
		// Reached on every move event, so the save checks run far more often here than on join or
		// quit.
		if(MyConfig.saveCooldowns) Skills.checkSaveData();
		if(MyConfig.saveLastUsedSkill) Settings.checkSaveData();
		
		FileManager.checkSaveData();
	}
	
	/**
	 * First, any left click may end invisibility. Then right clicks with a selector or casting
	 * item, and left clicks in the air with a casting item, are dispatched by the held material.
	 * Left clicks on a block only reach the invisibility check.
	 */
	public void onPlayerInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		String playername = player.getName();
		
		// Any left click without a feather in hand ends archer invisibility, so stick and bow
		// clicks end it before their cast runs below, and only the feather keeps it.
		if((event.getAction() == Action.LEFT_CLICK_AIR) || (event.getAction() == Action.LEFT_CLICK_BLOCK)) {
			if(player.getItemInHand().getType() != Material.FEATHER) {
				if(EManager.getArcherEffectInvisible(playername)) {
					ArcherClass.removeInvisible(player);
				}
			}
		}
		
		if((event.getAction() == Action.RIGHT_CLICK_AIR) || (event.getAction() == Action.RIGHT_CLICK_BLOCK)) {
			// Book cycles the Magician or Doctor selection: each right click adds one and wraps to
			// 0 after the highest skill the level allows, capped at 5. A level 3 player cycles 0,
			// 1, 2, 3, 0. A level of 0 or below matches no branch, so the stored value is written
			// back unchanged.
			if(event.getMaterial() == Material.BOOK) {
				String playerData = FileManager.getData(playername);
				if(playerData != "none") {
					// A record must split into exactly three fields or nothing happens; field 0 is
					// the class name, compared without case.
					String[] split = playerData.split(" ");
					if(split.length == 3) {
						String playerclass = split[0];
						if(playerclass.equalsIgnoreCase("Magician") || playerclass.equalsIgnoreCase("Doctor")) {
							// The level field must be a plain integer; any other text makes
							// parseInt throw a NumberFormatException.
							int playerlevel = Integer.parseInt(split[1]);
							int usedSkill = Settings.getSettingUsedSkill(playername);
							if(playerlevel > 4) {
								if(++usedSkill > 5) usedSkill = 0;
							} else if(playerlevel > 3) {
								if(++usedSkill > 4) usedSkill = 0;
							} else if(playerlevel > 2) {
								if(++usedSkill > 3) usedSkill = 0;
							} else if(playerlevel > 1) {
								if(++usedSkill > 2) usedSkill = 0;
							} else if(playerlevel > 0) {
								if(++usedSkill > 1) usedSkill = 0;
							}
							// The new number is stored before the message; 0 means no skill and
							// gets its own message instead of a name lookup.
							Settings.setSettingUsedSkill(playername, usedSkill);
							if(usedSkill == 0) {
								player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]" + ChatColor.GRAY + " You are now using no skill!");
							} else {
								String usedSkillName = Skills.getSkillName(playerclass, usedSkill);
								player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]" + ChatColor.GRAY + " You are now using " + usedSkillName + "!");
							}
						}
					}
				}
			} else if(event.getMaterial() == Material.ARROW) {
				// Arrow cycles the Archer selection, skipping 2. At level 5 it runs 0, 1, 3, 4, 5,
				// 0; at level 4 it runs 0, 1, 3, 4, 0; at level 3 it runs 0, 1, 3, 0. Levels 1 and
				// 2 cycle only 0 and 1.
				String playerData = FileManager.getData(playername);
				if(playerData != "none") {
					String[] split = playerData.split(" ");
					if(split.length == 3) {
						if(split[0].equalsIgnoreCase("Archer")) {
							int playerlevel = Integer.parseInt(split[1]);
							String playerclass = split[0];
							int usedSkill = Settings.getSettingUsedSkill(playername);
							// skill 2 is cast with the feather, so it is skipped here
							if(playerlevel > 4) {
								if(++usedSkill == 2) usedSkill++;
								if(usedSkill > 5) usedSkill = 0;
							} else if(playerlevel > 3) {
								if(++usedSkill == 2) usedSkill++;
								if(usedSkill > 4) usedSkill = 0;
							} else if(playerlevel > 2) {
								if(++usedSkill == 2) usedSkill++;
								if(usedSkill > 3) usedSkill = 0;
							} else if(playerlevel > 0) {
								if(++usedSkill > 1) usedSkill = 0;
							}
							Settings.setSettingUsedSkill(playername, usedSkill);
							if(usedSkill == 0) {
								player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]" + ChatColor.GRAY + " You are now using no skill!");
							} else {
								String usedSkillName = Skills.getSkillName(playerclass, usedSkill);
								player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]" + ChatColor.GRAY + " You are now using " + usedSkillName + "!");
							}
						}
					}
				}
			} else if((event.getAction() == Action.RIGHT_CLICK_AIR) && ((event.getMaterial() == Material.WOOD_AXE) || (event.getMaterial() == Material.STONE_AXE) || (event.getMaterial() == Material.IRON_AXE) || (event.getMaterial() == Material.DIAMOND_AXE))) {
				// Axe casts the selected Doctor skill, but only on a right click in the air. A
				// selection outside 1 to 5 does nothing. Otherwise the cooldown is checked first,
				// and a skill runs only when the level reaches its number; a skill above the level
				// matches no branch and gives no message.
				String playerData = FileManager.getData(playername);
				if(playerData != "none") {
					String[] split = playerData.split(" ");
					if(split.length == 3) {
						if(split[0].equalsIgnoreCase("Doctor")) {
							int playerlevel = Integer.parseInt(split[1]);
							int usedSkill = Settings.getSettingUsedSkill(playername);
							if(usedSkill > 0 && usedSkill < 6) {
								if(Skills.getSkillCanUse(playername, usedSkill)) {
									if(playerlevel > 4 && usedSkill == 5) {
										if(DoctorClass.skill5(event)) {
											// The cooldown is recorded only when the skill handler
											// returns true. With permissions on, holders of
											// rpg.admin.nocooldown are exempt; otherwise
											// opNoCooldown exempts ops; otherwise every cast is
											// recorded. Every cast below repeats this rule.
											if(MyConfig.usePermissions) {
												if(!MainClass.permissionHandler.has(player, "rpg.admin.nocooldown")) {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											} else {
												if(MyConfig.opNoCooldown) {
													if(!player.isOp()) {
														Skills.setSkillLastUsed(playername, usedSkill);
													}
												} else {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											}
										}
									} else if(playerlevel > 3 && usedSkill == 4) {
										if(DoctorClass.skill4(event)) {
											if(MyConfig.usePermissions) {
												if(!MainClass.permissionHandler.has(player, "rpg.admin.nocooldown")) {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											} else {
												if(MyConfig.opNoCooldown) {
													if(!player.isOp()) {
														Skills.setSkillLastUsed(playername, usedSkill);
													}
												} else {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											}
										}
									} else if(playerlevel > 2 && usedSkill == 3) {
										if(DoctorClass.skill3(event)) {
											if(MyConfig.usePermissions) {
												if(!MainClass.permissionHandler.has(player, "rpg.admin.nocooldown")) {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											} else {
												if(MyConfig.opNoCooldown) {
													if(!player.isOp()) {
														Skills.setSkillLastUsed(playername, usedSkill);
													}
												} else {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											}
										}
									} else if(playerlevel > 1 && usedSkill == 2) {
										if(DoctorClass.skill2(event)) {
											if(MyConfig.usePermissions) {
												if(!MainClass.permissionHandler.has(player, "rpg.admin.nocooldown")) {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											} else {
												if(MyConfig.opNoCooldown) {
													if(!player.isOp()) {
														Skills.setSkillLastUsed(playername, usedSkill);
													}
												} else {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											}
										}
									} else if(playerlevel > 0 && usedSkill == 1) {
										if(DoctorClass.skill1(event)) {
											if(MyConfig.usePermissions) {
												if(!MainClass.permissionHandler.has(player, "rpg.admin.nocooldown")) {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											} else {
												if(MyConfig.opNoCooldown) {
													if(!player.isOp()) {
														Skills.setSkillLastUsed(playername, usedSkill);
													}
												} else {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											}
										}
									}
								} else {
									// The remaining time is divided by 1000 and shown as seconds;
									// long division truncates, so 2500 shows as 2, and anything
									// under 1000 shows as 0.
									player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]" + ChatColor.GRAY + " You have to wait " + ChatColor.RED + (Skills.getSkillTimeToCanUse(playername, usedSkill) / 1000L) + ChatColor.GRAY + " more seconds to cast this skill again!");
								}
							}
						}
					}
				}
			} else if(event.getMaterial() == Material.WOOD_SWORD || event.getMaterial() == Material.STONE_SWORD || event.getMaterial() == Material.IRON_SWORD || event.getMaterial() == Material.DIAMOND_SWORD) {
				// Sword casts the selected Warrior skill on either kind of right click. Skills 1,
				// 3 and 5 are refused while the player's name is still a key in the matching
				// EManager map. Skill 2 has no such guard, and skill 4 has no branch, so a stored
				// 4 does nothing.
				String playerData = FileManager.getData(playername);
				if(playerData != "none") {
					String[] split = playerData.split(" ");
					if(split.length == 3) {
						if(split[0].equalsIgnoreCase("Warrior")) {
							int playerlevel = Integer.parseInt(split[1]);
							int usedSkill = Settings.getSettingUsedSkill(playername);
							if(usedSkill > 0 && usedSkill < 6) {
								if(Skills.getSkillCanUse(playername, usedSkill)) {
									if(playerlevel > 4 && usedSkill == 5) {
										if(!EManager.warriorEffectSkullSplitterPlayer.containsKey(playername)) {
											if(Warrior.skill5(event)) {
												if(MyConfig.usePermissions) {
													if(!MainClass.permissionHandler.has(player, "rpg.admin.nocooldown")) {
														Skills.setSkillLastUsed(playername, usedSkill);
													}
												} else {
													if(MyConfig.opNoCooldown) {
														if(!player.isOp()) {
															Skills.setSkillLastUsed(playername, usedSkill);
														}
													} else {
														Skills.setSkillLastUsed(playername, usedSkill);
													}
												}
											}
											player.sendMessage(ChatColor.GRAY + "*** You activated skullsplitter!");
										} else {
											player.sendMessage(ChatColor.GRAY + "*** Skullsplitter is still activated!");
										}
									} else if(playerlevel > 2 && usedSkill == 3) {
										if(!EManager.warriorEffectCripplingPlayer.containsKey(playername)) {
											if(Warrior.skill3(event)) {
												if(MyConfig.usePermissions) {
													if(!MainClass.permissionHandler.has(player, "rpg.admin.nocooldown")) {
														Skills.setSkillLastUsed(playername, usedSkill);
													}
												} else {
													if(MyConfig.opNoCooldown) {
														if(!player.isOp()) {
															Skills.setSkillLastUsed(playername, usedSkill);
														}
													} else {
														Skills.setSkillLastUsed(playername, usedSkill);
													}
												}
											}
											player.sendMessage(ChatColor.GRAY + "*** You activated crippling!");
										} else {
											player.sendMessage(ChatColor.GRAY + "*** Crippling is still activated!");
										}
									} else if(playerlevel > 1 && usedSkill == 2) {
										if(Warrior.skill2(event)) {
											if(MyConfig.usePermissions) {
												if(!MainClass.permissionHandler.has(player, "rpg.admin.nocooldown")) {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											} else {
												if(MyConfig.opNoCooldown) {
													if(!player.isOp()) {
														Skills.setSkillLastUsed(playername, usedSkill);
													}
												} else {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											}
										}
									} else if(playerlevel > 0 && usedSkill == 1) {
										if(!EManager.warriorEffectPushPlayer.containsKey(playername)) {
											if(Warrior.skill1(event)) {
												if(MyConfig.usePermissions) {
													if(!MainClass.permissionHandler.has(player, "rpg.admin.nocooldown")) {
														Skills.setSkillLastUsed(playername, usedSkill);
													}
												} else {
													if(MyConfig.opNoCooldown) {
														if(!player.isOp()) {
															Skills.setSkillLastUsed(playername, usedSkill);
														}
													} else {
														Skills.setSkillLastUsed(playername, usedSkill);
													}
												}
											}
											player.sendMessage(ChatColor.GRAY + "*** You activated push!");
										} else {
											player.sendMessage(ChatColor.GRAY + "*** Push is still activated!");
										}
									}
								} else {
									player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]" + ChatColor.GRAY + " You have to wait " + ChatColor.RED + (Skills.getSkillTimeToCanUse(playername, usedSkill) / 1000L) + ChatColor.GRAY + " more seconds to cast this skill again!");
								}
							}
						}
					}
				}
			} else if(event.getMaterial() == Material.BONE) {
				// Bone cycles the Warrior selection, skipping 4. At level 5 it runs 0, 1, 2, 3, 5,
				// 0. At level 4, 3 becomes 4, then 5, which exceeds 4 and wraps to 0, so it cycles
				// 0 to 3 like level 3. At level 2 it runs 0, 1, 2, 0.
				String playerData = FileManager.getData(playername);
				if(playerData != "none") {
					String[] split = playerData.split(" ");
					if(split.length == 3) {
						if(split[0].equalsIgnoreCase("Warrior")) {
							int playerlevel = Integer.parseInt(split[1]);
							String playerclass = split[0];
							int usedSkill = Settings.getSettingUsedSkill(playername);
							if(playerlevel > 4) {
								if(++usedSkill == 4) usedSkill++;
								if(usedSkill > 5) usedSkill = 0;
							} else if(playerlevel > 3) {
								if(++usedSkill == 4) usedSkill++;
								if(usedSkill > 4) usedSkill = 0;
							} else if(playerlevel > 2) {
								if(++usedSkill == 4) usedSkill++;
								if(usedSkill > 3) usedSkill = 0;
							} else if(playerlevel > 1) {
								if(++usedSkill == 4) usedSkill++;
								if(usedSkill > 2) usedSkill = 0;
							} else if(playerlevel > 0) {
								if(++usedSkill > 1) usedSkill = 0;
							}
							Settings.setSettingUsedSkill(playername, usedSkill);
							if(usedSkill == 0) {
								player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]" + ChatColor.GRAY + " You are now using no skill!");
							} else {
								String usedSkillName = Skills.getSkillName(playerclass, usedSkill);
								player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]" + ChatColor.GRAY + " You are now using " + usedSkillName + "!");
							}
						}
					}
				}
			}
		} else if((event.getAction() == Action.LEFT_CLICK_AIR)) {
			// Stick casts the selected Magician skill on a left click in the air, with the same
			// selection range, level gate and cooldown rule as the Doctor axe.
			if(event.getMaterial() == Material.STICK) {
				String playerData = FileManager.getData(playername);
				if(playerData != "none") {
					String[] split = playerData.split(" ");
					if(split.length == 3) {
						if(split[0].equalsIgnoreCase("Magician")) {
							int playerlevel = Integer.parseInt(split[1]);
							int usedSkill = Settings.getSettingUsedSkill(playername);
							if(usedSkill > 0 && usedSkill < 6) {
								if(Skills.getSkillCanUse(playername, usedSkill)) {
									if(playerlevel > 4 && usedSkill == 5) {
										if(Magician.skill5(event)) {
											if(MyConfig.usePermissions) {
												if(!MainClass.permissionHandler.has(player, "rpg.admin.nocooldown")) {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											} else {
												if(MyConfig.opNoCooldown) {
													if(!player.isOp()) {
														Skills.setSkillLastUsed(playername, usedSkill);
													}
												} else {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											}
										}
									} else if(playerlevel > 3 && usedSkill == 4) {
										if(Magician.skill4(event)) {
											if(MyConfig.usePermissions) {
												if(!MainClass.permissionHandler.has(player, "rpg.admin.nocooldown")) {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											} else {
												if(MyConfig.opNoCooldown) {
													if(!player.isOp()) {
														Skills.setSkillLastUsed(playername, usedSkill);
													}
												} else {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											}
										}
									} else if(playerlevel > 2 && usedSkill == 3) {
										if(Magician.skill3(event)) {
											if(MyConfig.usePermissions) {
												if(!MainClass.permissionHandler.has(player, "rpg.admin.nocooldown")) {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											} else {
												if(MyConfig.opNoCooldown) {
													if(!player.isOp()) {
														Skills.setSkillLastUsed(playername, usedSkill);
													}
												} else {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											}
										}
									} else if(playerlevel > 1 && usedSkill == 2) {
										if(Magician.skill2(event)) {
											if(MyConfig.usePermissions) {
												if(!MainClass.permissionHandler.has(player, "rpg.admin.nocooldown")) {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											} else {
												if(MyConfig.opNoCooldown) {
													if(!player.isOp()) {
														Skills.setSkillLastUsed(playername, usedSkill);
													}
												} else {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											}
										}
									} else if(playerlevel > 0 && usedSkill == 1) {
										if(Magician.skill1(event)) {
											if(MyConfig.usePermissions) {
												if(!MainClass.permissionHandler.has(player, "rpg.admin.nocooldown")) {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											} else {
												if(MyConfig.opNoCooldown) {
													if(!player.isOp()) {
														Skills.setSkillLastUsed(playername, usedSkill);
													}
												} else {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											}
										}
									}
								} else {
									player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]" + ChatColor.GRAY + " You have to wait " + ChatColor.RED + (Skills.getSkillTimeToCanUse(playername, usedSkill) / 1000L) + ChatColor.GRAY + " more seconds to cast this skill again!");
								}
							}
						}
					}
				}
			} else if(event.getMaterial() == Material.BOW) {
				// Bow casts the selected Archer skill. There is no branch for 2, so a stored 2
				// does nothing here.
				String playerData = FileManager.getData(playername);
				if(playerData != "none") {
					String[] split = playerData.split(" ");
					if(split.length == 3) {
						if(split[0].equalsIgnoreCase("Archer")) {
							int playerlevel = Integer.parseInt(split[1]);
							int usedSkill = Settings.getSettingUsedSkill(playername);
							if(usedSkill > 0 && usedSkill < 6) {
								if(Skills.getSkillCanUse(playername, usedSkill)) {
									if(playerlevel > 4 && usedSkill == 5) {
										if(ArcherClass.skill5(event)) {
											if(MyConfig.usePermissions) {
												if(!MainClass.permissionHandler.has(player, "rpg.admin.nocooldown")) {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											} else {
												if(MyConfig.opNoCooldown) {
													if(!player.isOp()) {
														Skills.setSkillLastUsed(playername, usedSkill);
													}
												} else {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											}
										}
									} else if(playerlevel > 3 && usedSkill == 4) {
										if(ArcherClass.skill4(event)) {
											if(MyConfig.usePermissions) {
												if(!MainClass.permissionHandler.has(player, "rpg.admin.nocooldown")) {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											} else {
												if(MyConfig.opNoCooldown) {
													if(!player.isOp()) {
														Skills.setSkillLastUsed(playername, usedSkill);
													}
												} else {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											}
										}
									} else if(playerlevel > 2 && usedSkill == 3) {
										if(ArcherClass.skill3(event)) {
											if(MyConfig.usePermissions) {
												if(!MainClass.permissionHandler.has(player, "rpg.admin.nocooldown")) {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											} else {
												if(MyConfig.opNoCooldown) {
													if(!player.isOp()) {
														Skills.setSkillLastUsed(playername, usedSkill);
													}
												} else {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											}
										}
									} else if(playerlevel > 0 && usedSkill == 1) {
										if(ArcherClass.skill1(event)) {
											if(MyConfig.usePermissions) {
												if(!MainClass.permissionHandler.has(player, "rpg.admin.nocooldown")) {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											} else {
												if(MyConfig.opNoCooldown) {
													if(!player.isOp()) {
														Skills.setSkillLastUsed(playername, usedSkill);
													}
												} else {
													Skills.setSkillLastUsed(playername, usedSkill);
												}
											}
										}
									}
								} else {
									player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]" + ChatColor.GRAY + " You have to wait " + ChatColor.RED + (Skills.getSkillTimeToCanUse(playername, usedSkill) / 1000L) + ChatColor.GRAY + " more seconds to cast this skill again!");
								}
							}
						}
					}
				}
			} else if(event.getMaterial() == Material.FEATHER) {
				// Feather always casts Archer skill 2, whatever is selected. The cooldown is
				// checked before the level, so an archer of level 1 or below gets no response
				// while skill 2 is ready, but is shown the wait while it is cooling down.
				String playerData = FileManager.getData(playername);
				if(playerData != "none") {
					String[] split = playerData.split(" ");
					if(split.length == 3) {
						if(split[0].equalsIgnoreCase("Archer")) {
							int playerlevel = Integer.parseInt(split[1]);
							if(Skills.getSkillCanUse(playername, 2)) {
								if(playerlevel > 1) {
									if(ArcherClass.skill2(event)) {
										if(MyConfig.usePermissions) {
											if(!MainClass.permissionHandler.has(player, "rpg.admin.nocooldown")) {
												Skills.setSkillLastUsed(playername, 2);
											}
										} else {
											if(MyConfig.opNoCooldown) {
												if(!player.isOp()) {
													Skills.setSkillLastUsed(playername, 2);
												}
											} else {
												Skills.setSkillLastUsed(playername, 2);
											}
										}
									}
								}
							} else {
								player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]" + ChatColor.GRAY + " You have to wait " + ChatColor.RED + (Skills.getSkillTimeToCanUse(playername, 2) / 1000L) + ChatColor.GRAY + " more seconds to cast this skill again!");
							}
						}
					}
				}
			}
		}
	}
}
