/*
 * Handles the /rpg chat subcommands: help pages, class descriptions, and reading and changing each
 * player's stored record. Each static method takes a chat event, splits its message on single
 * spaces, checks the word count, and sends coloured replies back to the sender. Records come from
 * FileManager.getData as a "class level exp" string, with "none" marking a player who has no
 * entry. Changes go back through FileManager.setData, NewEntry or resetAll, and the save and
 * reload commands also use Skills, Settings and MyConfig. No method here checks permissions.
 */
package me.ethan.MyRoleplay;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;

/**
 * A holder of static handlers with no fields of its own. Every method reads the sender from the
 * event, replies only to that sender, and makes each data change through FileManager.
 */
public class RoleplayCommands {
	
	/**
	 * Prints the player command list. It reads nothing from the message, so extra words after the
	 * subcommand change nothing.
	 */
	public static void xCommandHelp(PlayerChatEvent event){
		Player player = event.getPlayer();
		player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
		player.sendMessage(ChatColor.LIGHT_PURPLE + " /rpg help" + ChatColor.GRAY + " - displays this player help menu");
		player.sendMessage(ChatColor.LIGHT_PURPLE + " /rpg status" + ChatColor.GRAY + " - displays your status information");
		player.sendMessage(ChatColor.LIGHT_PURPLE + " /rpg classes" + ChatColor.GRAY + " - displays all avaiable classes");
		player.sendMessage(ChatColor.LIGHT_PURPLE + " /rpg see [class]" + ChatColor.GRAY + " - see information about [class]");
		player.sendMessage(ChatColor.LIGHT_PURPLE + " /rpg class [class]" + ChatColor.GRAY + " - set your class");
		player.sendMessage(ChatColor.LIGHT_PURPLE + " /rpg reset" + ChatColor.GRAY + " - reset your character (class, level, exp)");
		player.sendMessage(ChatColor.DARK_RED + " /rpg admin" + ChatColor.GRAY + " - displays admin help menu");
	}
	/**
	 * Prints the admin command list to whoever invokes it.
	 */
	public static void xCommandAdmin(PlayerChatEvent event){
		Player player = event.getPlayer();
		player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
		player.sendMessage(ChatColor.DARK_RED + " /rpg setclass [player] [class]" + ChatColor.GRAY + " - set player class");
		player.sendMessage(ChatColor.DARK_RED + " /rpg setlevel [player] [level]" + ChatColor.GRAY + " - set player level");
		player.sendMessage(ChatColor.DARK_RED + " /rpg setexp [player] [exp]" + ChatColor.GRAY + " - set player exp");
		player.sendMessage(ChatColor.DARK_RED + " /rpg get [player]" + ChatColor.GRAY + " - displays status information of [player]");
		player.sendMessage(ChatColor.DARK_RED + " /rpg new [player]" + ChatColor.GRAY + " - create new database entry for [player]");
		player.sendMessage(ChatColor.DARK_RED + " /rpg resetall [player]" + ChatColor.GRAY + " - reset status information of [player]");
		player.sendMessage(ChatColor.DARK_RED + " /rpg save" + ChatColor.GRAY + " - save all data");
		player.sendMessage(ChatColor.DARK_RED + " /rpg reload" + ChatColor.GRAY + " - reloads the MyRoleplay config");
	}
	/**
	 * Shows the sender's own record. A "none" result means there is no entry; otherwise the string
	 * splits into class, level and exp in that order.
	 */
	public static void xCommandStatus(PlayerChatEvent event){
		Player player = event.getPlayer();
		player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
		if(FileManager.getData(player.getName()).equalsIgnoreCase("none")){
			player.sendMessage(ChatColor.GRAY + " You are not in the database! Please tell an admin!");
		}
		else{
			// The record is fetched a second time here after the "none" check.
			String playerData = FileManager.getData(player.getName());
			String [] playerDataArray = playerData.split(" ");
			player.sendMessage(ChatColor.GRAY + " Player: " + player.getName());
			player.sendMessage(ChatColor.GRAY + " Class: " + playerDataArray[0]);
			player.sendMessage(ChatColor.GRAY + " Level: " + playerDataArray[1]);
			// The exp cap is 300 times (level + 1), so level 0 shows x/300 and level 4 shows
			// x/1500. A non-numeric stored level makes parseInt throw, and this method does not
			// catch it.
			player.sendMessage(ChatColor.GRAY + " Exp: " + playerDataArray[2] + "/" + 300*(Integer.parseInt(playerDataArray[1])+1));
		}
	}
	/**
	 * A fixed list whose names must match the exact capitalised spellings that xCommandClass and
	 * xCommandSetClass compare against.
	 */
	public static void xCommandClasses(PlayerChatEvent event){
		Player player = event.getPlayer();
		player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
		player.sendMessage(ChatColor.GRAY + " The classes available to you are: ");
		player.sendMessage(ChatColor.GOLD + " Archer");
		player.sendMessage(ChatColor.GOLD + " Warrior");
		player.sendMessage(ChatColor.GOLD + " Magician");
		player.sendMessage(ChatColor.GOLD + " Doctor");
		player.sendMessage(ChatColor.GRAY + " Get detailed information with " + ChatColor.LIGHT_PURPLE + "/rpg see [classname]");
		player.sendMessage(ChatColor.GRAY + " When you reach level 1 you can choose your class");
		player.sendMessage(ChatColor.GRAY + " using " + ChatColor.LIGHT_PURPLE + "/rpg class [classname]");
	}
	/**
	 * Like the other three xCommandSee methods, this only prints fixed text and reads no player
	 * data.
	 */
	public static void xCommandSeeArcher(PlayerChatEvent event){
		Player player = event.getPlayer();
		player.sendMessage(ChatColor.YELLOW + "[MyRoleplay - Archer]");
		player.sendMessage(ChatColor.GRAY + " Select skill: arrow (rightlick)");
		player.sendMessage(ChatColor.GRAY + " Use skill: bow (leftlick)");
		player.sendMessage(ChatColor.GRAY + " Skills: " + ChatColor.GOLD + "fire arrow (1), invisible (2, use feather!),");
		player.sendMessage(ChatColor.GOLD + " critical arrow (3), hook (4), poisoned arrow (5)");
		player.sendMessage(ChatColor.GRAY + " All skill cooldowns are shorten form level 6 to 10.");
		player.sendMessage(ChatColor.GRAY + " All skills are getting better from level 11 to 20.");
	}
	public static void xCommandSeeWarrior(PlayerChatEvent event){
		Player player = event.getPlayer();
		player.sendMessage(ChatColor.YELLOW + "[MyRoleplay - Warrior]");
		player.sendMessage(ChatColor.GRAY + " Select skill: bone (rightlick)");
		player.sendMessage(ChatColor.GRAY + " Activate skill: sword (rightlick)");
		player.sendMessage(ChatColor.GRAY + " Use skill: sword (leftlick)");
		player.sendMessage(ChatColor.GRAY + " Skills: " + ChatColor.GOLD + "pushing (1), sprint (2), crippling (3),");
		player.sendMessage(ChatColor.GOLD + " block (4), skullsplitter (5)");
		player.sendMessage(ChatColor.GRAY + " All skill cooldowns are shorten form level 6 to 10.");
		player.sendMessage(ChatColor.GRAY + " All skills are getting better from level 11 to 20.");
	}
	public static void xCommandSeeMagician(PlayerChatEvent event){
		Player player = event.getPlayer();
		player.sendMessage(ChatColor.YELLOW + "[MyRoleplay - Magician]");
		player.sendMessage(ChatColor.GRAY + " Select skill: book (rightlick)");
		player.sendMessage(ChatColor.GRAY + " Use skill: stick (leftlick)");
		player.sendMessage(ChatColor.GRAY + " Skills: " + ChatColor.GOLD + "energy wave (1), teleport (2), icy wind (3),");
		player.sendMessage(ChatColor.GOLD + " leaves jail (4), lightning strike (5)");
		player.sendMessage(ChatColor.GRAY + " All skill cooldowns are shorten form level 6 to 10.");
		player.sendMessage(ChatColor.GRAY + " All skills are getting better from level 11 to 20.");
	}
	public static void xCommandSeeDoctor(PlayerChatEvent event){
		Player player = event.getPlayer();
		player.sendMessage(ChatColor.YELLOW + "[MyRoleplay - Doctor]");
		player.sendMessage(ChatColor.GRAY + " Select skill: book (rightlick)");
		player.sendMessage(ChatColor.GRAY + " Use skill: axe (rightlick)");
		player.sendMessage(ChatColor.GRAY + " Skills: " + ChatColor.GOLD + "heal (1), summon wolves (2), defense buff (3),");
		player.sendMessage(ChatColor.GOLD + " strength buff (4), speed buff (5)");
		player.sendMessage(ChatColor.GRAY + " All skill cooldowns are shorten form level 6 to 10.");
		player.sendMessage(ChatColor.GRAY + " All skills are getting better from level 11 to 20.");
	}
	
	/**
	 * Lets a player choose a class once. It expects exactly three words: "/rpg class Archer"
	 * splits into ["/rpg", "class", "Archer"], so the class is commandArray[2]. Any other word
	 * count returns without sending anything, not even the header.
	 */
	public static void xCommandClass(PlayerChatEvent event){
		Player player = event.getPlayer();
		String playername = player.getName();
		String command = event.getMessage();
		String [] commandArray = command.split(" ");
		if(commandArray.length == 3){
			player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
			// Declared outside the try so the catch can print it. It is still null if the failure
			// happens before the class word is read.
			String playerclass = null;
			try{
				String playerData = FileManager.getData(playername);
				if(playerData.equalsIgnoreCase("none")){
					player.sendMessage(ChatColor.GRAY + " You are not in the database! Please tell an admin!");
				}
				else{
					playerclass = commandArray[2];
					// The class name is matched case-sensitively, so "archer" is rejected.
					if(playerclass.equals("Archer") || playerclass.equals("Warrior") ||
							playerclass.equals("Magician") || playerclass.equals("Doctor")){
						String [] playerDataArray = playerData.split(" ");
						// Only a Commoner record may choose a class. Any other stored class means
						// one was already picked, and the player is pointed to /rpg reset.
						if(playerDataArray[0].equalsIgnoreCase("Commoner")){
							// Level 0 blocks the choice. Level and exp are kept and only the class
							// field is replaced, so "Commoner 2 150" becomes "Archer 2 150".
							if(Integer.parseInt(playerDataArray[1]) != 0){
								playerData = playerclass + " " + playerDataArray[1] + " " + playerDataArray[2];
								FileManager.setData(playername, playerData);
								player.sendMessage(ChatColor.GRAY + " You chose " + playerclass + " as your class!");
							}
							else{
								player.sendMessage(ChatColor.GRAY + " You have not yet reached level 1!");
								player.sendMessage(ChatColor.GRAY + " See you level and exp using " + ChatColor.LIGHT_PURPLE + "/rpg status" + ChatColor.GRAY + "!");
							}
						}
						else{
							player.sendMessage(ChatColor.GRAY + " You have already set your class!");
							player.sendMessage(ChatColor.GRAY + " If you want an other class, use " + ChatColor.LIGHT_PURPLE + "/rpg reset" + ChatColor.GRAY + "!");
						}
					}
					else{
						player.sendMessage(ChatColor.GRAY + " " + playerclass + " was not registered!");
						player.sendMessage(ChatColor.GRAY + " Use " + ChatColor.LIGHT_PURPLE + "/rpg classes" + ChatColor.GRAY + " to see all classes!");
					}
				}
			}catch(Exception E){
				player.sendMessage(ChatColor.GRAY + " " + playerclass + " was not registered!");
				player.sendMessage(ChatColor.GRAY + " Use " + ChatColor.LIGHT_PURPLE + "/rpg classes" + ChatColor.GRAY + " to see all classes!");
			}
		}
		else{
			return;
		}
	}
	/**
	 * Only warns. With exactly two words it prints the confirmation hint; the actual reset is done
	 * by xCommandResetYes.
	 */
	public static void xCommandReset(PlayerChatEvent event){
		Player player = event.getPlayer();
		String command = event.getMessage();
		String [] commandArray = command.split(" ");
		if(commandArray.length == 2){
			player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
			player.sendMessage(ChatColor.GRAY + " This will delete your character and you will have to");
			player.sendMessage(ChatColor.GRAY + " restart leveling! If you are really sure to reset, use");
			player.sendMessage(ChatColor.GRAY + " " + ChatColor.LIGHT_PURPLE + "/rpg reset yes" + ChatColor.GRAY + ", if not do nothing!");
		}
		else{
			return;
		}
	}
	/**
	 * Expects three words, as in "/rpg reset yes". The third word itself is not compared to
	 * anything in this method.
	 */
	public static void xCommandResetYes(PlayerChatEvent event){
		Player player = event.getPlayer();
		String command = event.getMessage();
		String [] commandArray = command.split(" ");
		if(commandArray.length == 3){
			player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
			// resetAll runs only for an existing entry, so a player who is not in the data gets no
			// record from this command.
			if(!FileManager.getData(player.getName()).equalsIgnoreCase("none")){
				FileManager.resetAll(player.getName());
				player.sendMessage(ChatColor.GRAY + " Your database entry has been reset!");
			}
			else{
				player.sendMessage(ChatColor.GRAY + " You are not in the database! Please report an admin!");
			}
		}
		else{
			return;
		}
	}
	/**
	 * The admin form of class selection, for the player named in commandArray[2] with the class in
	 * commandArray[3]. Unlike xCommandClass it also accepts "Commoner" and does not require the
	 * current class to be Commoner, so any stored class can be replaced.
	 */
	public static void xCommandSetClass(PlayerChatEvent event){
		Player player = event.getPlayer();
		String command = event.getMessage();
		String [] commandArray = command.split(" ");
		if(commandArray.length == 4){
			player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
			String playerclass = null;
			try{
				String playerData = FileManager.getData(commandArray[2]);
				if(playerData.equalsIgnoreCase("none")){
					player.sendMessage(ChatColor.GRAY + " " + commandArray[2] + " is not in the database!");
					player.sendMessage(ChatColor.GRAY + " Use " + ChatColor.LIGHT_PURPLE + "/rpg new [player]" + ChatColor.GRAY + " to create a new entry!");
				}
				else{
					playerclass = commandArray[3];
					if(playerclass.equals("Commoner") || playerclass.equals("Archer") || playerclass.equals("Warrior") || playerclass.equals("Magician") || playerclass.equals("Doctor")){
						String [] playerDataArray = playerData.split(" ");
						// Uses the same level gate as the player command: level 0 refuses the
						// change, even when the target class is Commoner. Level and exp are
						// carried over unchanged.
						if(Integer.parseInt(playerDataArray[1]) != 0){
							playerData = playerclass + " " + playerDataArray[1] + " " + playerDataArray[2];
							FileManager.setData(commandArray[2], playerData);
							player.sendMessage(ChatColor.GRAY + " Class of " + commandArray[2] + " set to " + playerclass + "!");
						}
						else{
							player.sendMessage(ChatColor.GRAY + " " + commandArray[2] + " has not yet reached level 1!");
							player.sendMessage(ChatColor.GRAY + " First set " + commandArray[2] + "'s level at least to 1 using ");
							player.sendMessage(ChatColor.GRAY + " " + ChatColor.LIGHT_PURPLE + "/rpg setlevel [player] [level]" + ChatColor.GRAY + "!");
						}
					}
					else{
						player.sendMessage(ChatColor.GRAY + " " + playerclass + " was not registered!");
						player.sendMessage(ChatColor.GRAY + " Use " + ChatColor.LIGHT_PURPLE + "/rpg classes" + ChatColor.GRAY + " to see all classes!");
					}
				}
			}catch(Exception E){
				player.sendMessage(ChatColor.GRAY + " " + playerclass + " was not registered!");
				player.sendMessage(ChatColor.GRAY + " Use " + ChatColor.LIGHT_PURPLE + "/rpg classes" + ChatColor.GRAY + " to see all classes!");
			}
		}
		else{
			return;
		}
	}
	/**
	 * Sets the stored level of the named player, accepting 0 to 20 inclusive, and keeps the class
	 * and exp fields.
	 */
	public static void xCommandSetLevel(PlayerChatEvent event){
		Player player = event.getPlayer();
		String command = event.getMessage();
		String [] commandArray = command.split(" ");
		if(commandArray.length == 4){
			player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
			int level = 0;
			try{
				String playerData = FileManager.getData(commandArray[2]);
				if(playerData.equalsIgnoreCase("none")){
					player.sendMessage(ChatColor.GRAY + " " + commandArray[2] + " is not in the database!");
					player.sendMessage(ChatColor.GRAY + " Use " + ChatColor.LIGHT_PURPLE + "/rpg new [player]" + ChatColor.GRAY + " to create a new entry!");
				}
				else{
					// A non-numeric level throws NumberFormatException. The catch below reports
					// that with the same range message used for an out-of-range number.
					level = Integer.parseInt(commandArray[3]);
					if(level >= 0 && level <= 20){
						String [] playerDataArray = playerData.split(" ");
						// The confirmation is sent before the record is built and written.
						player.sendMessage(ChatColor.GRAY + " Level of " + commandArray[2] + " set to " + commandArray[3] + "!");
						playerData = playerDataArray[0] + " " + level + " " + playerDataArray[2];
						// Level 0 means no class may be held, so the class is forced back to
						// Commoner, matching the level-1 gate in the class commands. For example,
						// "Warrior 5 200" set to level 0 becomes "Commoner 0 200".
						if(level == 0){
							playerData = "Commoner" + " " + level + " " + playerDataArray[2];
							player.sendMessage(ChatColor.GRAY + " Class of " + commandArray[2] + " set to Commoner!");
						}
						FileManager.setData(commandArray[2], playerData);
					}
					else{
						player.sendMessage(ChatColor.GRAY + " [level] has to be an number between 0 and 20!");
					}
				}
			}catch(Exception E){
				player.sendMessage(ChatColor.GRAY + " [level] has to be an number between 0 and 20!");
			}
		}
		else{
			return;
		}
	}
	/**
	 * Sets the stored exp of the named player. The allowed range runs from 0 up to 300 times
	 * (current level + 1) inclusive, and the class and level are kept.
	 */
	public static void xCommandSetExp(PlayerChatEvent event){
		Player player = event.getPlayer();
		String command = event.getMessage();
		String [] commandArray = command.split(" ");
		if(commandArray.length == 4){
			player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
			int exp = 0;
			try{
				String playerData = FileManager.getData(commandArray[2]);
				if(playerData.equalsIgnoreCase("none")){
					player.sendMessage(ChatColor.GRAY + " " + commandArray[2] + " is not in the database!");
					player.sendMessage(ChatColor.GRAY + " Use " + ChatColor.LIGHT_PURPLE + "/rpg new [player]" + ChatColor.GRAY + " to create a new entry!");
				}
				else{
					exp = Integer.parseInt(commandArray[3]);
					String [] playerDataArray = playerData.split(" ");
					// For example, a stored level of 3 allows 0 through 1200, while 1201 or -1 get
					// the range message. The cap depends on the level already stored, not on
					// anything in the command.
					if(exp >= 0 && exp <= 300*(Integer.parseInt(playerDataArray[1])+1)){
						playerData = playerDataArray[0] + " " + playerDataArray[1] + " " + exp;
						FileManager.setData(commandArray[2], playerData);
						player.sendMessage(ChatColor.GRAY + " Exp of " + commandArray[2] + " set to " + commandArray[3] + "!");
					}
					else{
						player.sendMessage(ChatColor.GRAY + " [exp] has to be an number between 0 and" + 300*(Integer.parseInt(playerDataArray[1])+1) + "!");
					}
				}
			}catch(Exception E){
				// The catch fetches the record again to compute the cap for its message. It is
				// reached mainly by a non-numeric exp argument, and the limit shown comes from the
				// stored level.
				String playerData = FileManager.getData(commandArray[2]);
				String [] playerDataArray = playerData.split(" ");
				player.sendMessage(ChatColor.GRAY + " [exp] has to be an number between 0 and" + 300*(Integer.parseInt(playerDataArray[1])+1) + "!");
			}
		}
		else{
			return;
		}
	}
	/**
	 * An admin view of another player's record, with the same layout and exp cap as
	 * xCommandStatus. The header is sent before the word-count check, so a wrong count prints only
	 * the header.
	 */
	public static void xCommandGet(PlayerChatEvent event){
		Player player = event.getPlayer();
		player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
		String command = event.getMessage();
		String [] commandArray = command.split(" ");
		if(commandArray.length == 3){
			// A "none" result means no record exists, and the admin is pointed to /rpg new.
			if(FileManager.getData(commandArray[2]).equalsIgnoreCase("none")){
				player.sendMessage(ChatColor.GRAY + " " + commandArray[2] + " is not in the database!");
				player.sendMessage(ChatColor.GRAY + " Use " + ChatColor.LIGHT_PURPLE + "/rpg new [player]" + ChatColor.GRAY + " to create a new entry!");
			}
			else{
				String playerData = FileManager.getData(commandArray[2]);
				String [] playerDataArray = playerData.split(" ");
				player.sendMessage(ChatColor.GRAY + " Player: " + commandArray[2]);
				player.sendMessage(ChatColor.GRAY + " Class: " + playerDataArray[0]);
				player.sendMessage(ChatColor.GRAY + " Level: " + playerDataArray[1]);
				player.sendMessage(ChatColor.GRAY + " Exp: " + playerDataArray[2] + "/" + 300*(Integer.parseInt(playerDataArray[1])+1));
			}
		}
		else{
			return;
		}
	}
	/**
	 * Creates an entry through FileManager.NewEntry only when getData reports "none", so this
	 * command never replaces an existing record.
	 */
	public static void xCommandNew(PlayerChatEvent event){
		Player player = event.getPlayer();
		String command = event.getMessage();
		String [] commandArray = command.split(" ");
		if(commandArray.length == 3){
			player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
			if(FileManager.getData(commandArray[2]).equalsIgnoreCase("none")){
				FileManager.NewEntry(commandArray[2]);
				player.sendMessage(ChatColor.GRAY + " Database entry for " + commandArray[2] + " has been created!");
			}
			else{
				player.sendMessage(ChatColor.GRAY + commandArray[2] + " is already in the database!");
			}
		}
		else{
			return;
		}
	}
	/**
	 * The admin reset for a named player. Like xCommandResetYes, it calls resetAll only when an
	 * entry exists and otherwise just reports the name as missing.
	 */
	public static void xCommandResetAll(PlayerChatEvent event){
		Player player = event.getPlayer();
		String command = event.getMessage();
		String [] commandArray = command.split(" ");
		if(commandArray.length == 3){
			player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
			if(!FileManager.getData(commandArray[2]).equalsIgnoreCase("none")){
				FileManager.resetAll(commandArray[2]);
				player.sendMessage(ChatColor.GRAY + " Database entry for " + commandArray[2] + " has been reset!");
			}
			else{
				player.sendMessage(ChatColor.GRAY + commandArray[2] + " is not in the database!");
			}
		}
		else{
			return;
		}
	}
	/**
	 * Saves the playerdata, and the cooldowns and last used skills under the MyConfig flags that
	 * also decide the extra lines.
	 */
	public static void xCommandSave(PlayerChatEvent event){
		Player player = event.getPlayer();
		// Player data is saved before any reply and regardless of the two config flags checked
		// below.
		FileManager.saveData();
		player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
		player.sendMessage(ChatColor.GRAY + " All playerdata saved!");
		if(MyConfig.saveCooldowns){
			Skills.saveData();
			player.sendMessage(ChatColor.GRAY + " All cooldowns saved!");
		}
		if(MyConfig.saveLastUsedSkill){
			Settings.saveData();
			player.sendMessage(ChatColor.GRAY + " All last used skills saved!");
		}
	}
	/**
	 * MyConfig.reload returns a boolean, and that result alone chooses which of the two replies
	 * the sender sees.
	 */
	public static void xCommandReload(PlayerChatEvent event){
		Player player = event.getPlayer();
		player.sendMessage(ChatColor.YELLOW + "[MyRoleplay]");
		if(MyConfig.reload()){
			player.sendMessage(ChatColor.GRAY + " The config was successfully reloaded!");
		}
		else{
			player.sendMessage(ChatColor.GRAY + " The was an error while reloading the config!");
		}
	}
}
