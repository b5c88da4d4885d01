/*
 * Routes typed "/rpg" commands to the matching RoleplayCommands handler once the player passes an
 * access check, then cancels the event for any recognised command. Each command has its own
 * independent if block, not an else-if chain. Each block reads the static flags in MyConfig and,
 * when permissions are enabled, the shared MainClass.permissionHandler. A block that matches sets
 * one shared flag, and the event is cancelled from that flag, so a recognised command is stopped
 * from reaching normal command handling even when access is refused.
 */
package me.ethan.MyRoleplay;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerListener;

// xlcommands listener
public class CommandListener extends PlayerListener {
	/**
	 * The plugin instance is accepted but not stored, so this listener keeps no state of its own
	 * between events.
	 */
	public CommandListener(MainClass instance) {}
	
	/**
	 * Runs once per command message. The blocks are tested from top to bottom, and one message
	 * could in principle satisfy more than one test. All work is handed to static RoleplayCommands
	 * methods, which get the whole event.
	 */
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
		Player player = event.getPlayer();		
		// The raw message includes the leading slash and any arguments, so "/rpg setlevel Steve 5"
		// is the full string tested below.
		String command = event.getMessage();
		// Set to true by any block that recognises the message, whether or not the player was
		// allowed through. Later it decides whether the event is cancelled.
		boolean xlCommand = false;
		
		// rpg
		if (command.equalsIgnoreCase("/rpg") || command.equalsIgnoreCase("/rpg help")) {
			// Access pattern used by every block: with permissions on, the permission node grants
			// access, then ops are let in when opIsAdmin is set, and anyone else gets the red
			// refusal. With permissions off, player-level commands like this one are open to
			// everyone.
			if (MyConfig.usePermissions) {
				if (MainClass.permissionHandler.has(player, "rpg.player.help")) {
					RoleplayCommands.xCommandHelp(event);
				} else if (MyConfig.opIsAdmin && player.isOp()) {
					RoleplayCommands.xCommandHelp(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			} else {
				RoleplayCommands.xCommandHelp(event);
			}
			
			// Set even after a refusal, so a denied "/rpg" is still cancelled rather than passed
			// on to the server.
			xlCommand = true;
		}
		
		// rpg status
		if (command.equalsIgnoreCase("/rpg status")) {
			if (MyConfig.usePermissions) {
				if (MainClass.permissionHandler.has(player, "rpg.player.status")) {
					RoleplayCommands.xCommandStatus(event);
				} else if (MyConfig.opIsAdmin && player.isOp()) {
					RoleplayCommands.xCommandStatus(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			} else {
				RoleplayCommands.xCommandStatus(event);
			}
			
			xlCommand = true;
		}
		
		// rpg classes
		if (command.equalsIgnoreCase("/rpg classes")) {
			if (MyConfig.usePermissions) {
				if (MainClass.permissionHandler.has(player, "rpg.player.classes")) {
					RoleplayCommands.xCommandClasses(event);
				} else if (MyConfig.opIsAdmin && player.isOp()) {
					RoleplayCommands.xCommandClasses(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			} else {
				RoleplayCommands.xCommandClasses(event);
			}
			
			xlCommand = true;
		}
		
		// rpg see archer
		if (command.equalsIgnoreCase("/rpg see archer")) {
			if (MyConfig.usePermissions) {
				if (MainClass.permissionHandler.has(player, "rpg.player.see.archer")) {
					RoleplayCommands.xCommandSeeArcher(event);
				} else if (MyConfig.opIsAdmin && player.isOp()) {
					RoleplayCommands.xCommandSeeArcher(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			} else {
				RoleplayCommands.xCommandSeeArcher(event);
			}
			
			xlCommand = true;
		}
		
		// rpg see warrior
		if (command.equalsIgnoreCase("/rpg see warrior")) {
			if (MyConfig.usePermissions) {
				if (MainClass.permissionHandler.has(player, "rpg.player.see.warrior")) {
					RoleplayCommands.xCommandSeeWarrior(event);
				} else if (MyConfig.opIsAdmin && player.isOp()) {
					RoleplayCommands.xCommandSeeWarrior(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			} else {
				RoleplayCommands.xCommandSeeWarrior(event);
			}
			
			xlCommand = true;
		}
		
		// rpg see magician
		if (command.equalsIgnoreCase("/rpg see magician")) {
			if (MyConfig.usePermissions) {
				if (MainClass.permissionHandler.has(player, "rpg.player.see.magician")) {
					RoleplayCommands.xCommandSeeMagician(event);
				} else if (MyConfig.opIsAdmin && player.isOp()) {
					RoleplayCommands.xCommandSeeMagician(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			} else {
				RoleplayCommands.xCommandSeeMagician(event);
			}
			
			xlCommand = true;
		}
		
		// rpg see doctor
		if (command.equalsIgnoreCase("/rpg see doctor")) {
			if (MyConfig.usePermissions) {
				if (MainClass.permissionHandler.has(player, "rpg.player.see.doctor")) {
					RoleplayCommands.xCommandSeeDoctor(event);
				} else if (MyConfig.opIsAdmin && player.isOp()) {
					RoleplayCommands.xCommandSeeDoctor(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			} else {
				RoleplayCommands.xCommandSeeDoctor(event);
			}
			
			xlCommand = true;
		}
		
		// rpg class
		if (command.startsWith("/rpg class") && !command.equalsIgnoreCase("/rpg classes")) {
			if (MyConfig.usePermissions) {
				// Holding the node is not enough on its own: playersCanChooseClass must also be
				// true. If it is false, only the op fallback below can reach the handler.
				if (MainClass.permissionHandler.has(player, "rpg.player.class") && MyConfig.playersCanChooseClass == true) {
					RoleplayCommands.xCommandClass(event);
				} else if (MyConfig.opIsAdmin && player.isOp()) {
					RoleplayCommands.xCommandClass(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			} else {
				// With permissions off, op status does not help: the config flag alone decides. If
				// it is false, ops are refused too.
				if (MyConfig.playersCanChooseClass == true) {
					RoleplayCommands.xCommandClass(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			}
			
			xlCommand = true;
		}
		
		// rpg reset
		if (command.equalsIgnoreCase("/rpg reset")) {
			if (MyConfig.usePermissions) {
				if (MainClass.permissionHandler.has(player, "rpg.player.reset") && MyConfig.playersCanReset == true) {
					RoleplayCommands.xCommandReset(event);
				} else if (MyConfig.opIsAdmin && player.isOp()) {
					RoleplayCommands.xCommandReset(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			} else {
				if (MyConfig.playersCanReset == true) {
					RoleplayCommands.xCommandReset(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			}
			
			xlCommand = true;
		}
		
		// rpg reset yes
		if (command.equalsIgnoreCase("/rpg reset yes")) {
			if (MyConfig.usePermissions) {
				if (MainClass.permissionHandler.has(player, "rpg.player.reset") && MyConfig.playersCanReset == true) {
					RoleplayCommands.xCommandResetYes(event);
				} else if (MyConfig.opIsAdmin && player.isOp()) {
					RoleplayCommands.xCommandResetYes(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			} else {
				if (MyConfig.playersCanReset == true) {
					RoleplayCommands.xCommandResetYes(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			}
			
			xlCommand = true;
		}
		
		// rpg admin
		if (command.equalsIgnoreCase("/rpg admin")) {
			if (MyConfig.usePermissions) {
				if (MainClass.permissionHandler.has(player, "rpg.admin.help")) {
					RoleplayCommands.xCommandAdmin(event);
				} else if (MyConfig.opIsAdmin && player.isOp()) {
					RoleplayCommands.xCommandAdmin(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			} else {
				// Admin commands differ from player commands when permissions are off: only ops
				// get through, and opIsAdmin is not consulted.
				if (player.isOp()) {
					RoleplayCommands.xCommandAdmin(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			}
			
			xlCommand = true;
		}
		
		// rpg setclass
		if (command.startsWith("/rpg setclass")) {
			if (MyConfig.usePermissions) {
				if (MainClass.permissionHandler.has(player, "rpg.admin.setclass")) {
					RoleplayCommands.xCommandSetClass(event);
				} else if (MyConfig.opIsAdmin && player.isOp()) {
					RoleplayCommands.xCommandSetClass(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			} else {
				if (player.isOp()) {
					RoleplayCommands.xCommandSetClass(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			}
			
			xlCommand = true;
		}
		
		// rpg setlevel
		if (command.startsWith("/rpg setlevel")) {
			if (MyConfig.usePermissions) {
				if (MainClass.permissionHandler.has(player, "rpg.admin.setlevel")) {
					RoleplayCommands.xCommandSetLevel(event);
				} else if (MyConfig.opIsAdmin && player.isOp()) {
					RoleplayCommands.xCommandSetLevel(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			} else {
				if (player.isOp()) {
					RoleplayCommands.xCommandSetLevel(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			}
			
			xlCommand = true;
		}
		
		// rpg setexp
		if (command.startsWith("/rpg setexp")) {
			if (MyConfig.usePermissions) {
				if (MainClass.permissionHandler.has(player, "rpg.admin.setexp")) {
					RoleplayCommands.xCommandSetExp(event);
				} else if (MyConfig.opIsAdmin && player.isOp()) {
					RoleplayCommands.xCommandSetExp(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			} else {
				if (player.isOp()) {
					RoleplayCommands.xCommandSetExp(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			}
			
			xlCommand = true;
		}
		
		// rpg get
		if (command.startsWith("/rpg get")) {
			if (MyConfig.usePermissions) {
				// playersCanSeeOthers opens this command to every player, with or without the
				// admin node.
				if (MainClass.permissionHandler.has(player, "rpg.admin.get") || MyConfig.playersCanSeeOthers == true) {
					RoleplayCommands.xCommandGet(event);
				} else if (MyConfig.opIsAdmin && player.isOp()) {
					RoleplayCommands.xCommandGet(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			} else {
				// Same rule without permissions: op status or the playersCanSeeOthers flag is
				// enough.
				if (player.isOp() || MyConfig.playersCanSeeOthers == true) {
					RoleplayCommands.xCommandGet(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			}
			
			xlCommand = true;
		}
		
		// rpg new
		if (command.startsWith("/rpg new")) {
			if (MyConfig.usePermissions) {
				if (MainClass.permissionHandler.has(player, "rpg.admin.new")) {
					RoleplayCommands.xCommandNew(event);
				} else if (MyConfig.opIsAdmin && player.isOp()) {
					RoleplayCommands.xCommandNew(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			} else {
				if (player.isOp()) {
					RoleplayCommands.xCommandNew(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			}
			
			xlCommand = true;
		}
		
		// rpg resetall
		if (command.startsWith("/rpg resetall")) {
			if (MyConfig.usePermissions) {
				if (MainClass.permissionHandler.has(player, "rpg.admin.resetall")) {
					RoleplayCommands.xCommandResetAll(event);
				} else if (MyConfig.opIsAdmin && player.isOp()) {
					RoleplayCommands.xCommandResetAll(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			} else {
				if (player.isOp()) {
					RoleplayCommands.xCommandResetAll(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			}
			
			xlCommand = true;
		}
		
		// cancel chat for command handling
		if (xlCommand == true) {
			event.setCancelled(true);
		}
		
		// rpg save
		if (command.equalsIgnoreCase("/rpg save")) {
			if (MyConfig.usePermissions) {
				if (MainClass.permissionHandler.has(player, "rpg.admin.save")) {
					RoleplayCommands.xCommandSave(event);
				} else if (MyConfig.opIsAdmin && player.isOp()) {
					RoleplayCommands.xCommandSave(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			} else {
				if (player.isOp()) {
					RoleplayCommands.xCommandSave(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			}
			
			xlCommand = true;
		}
		
		// cancel chat for command handling
		if (xlCommand == true) {
			event.setCancelled(true);
		}
		
		// rpg reload
		if (command.equalsIgnoreCase("/rpg reload")) {
			if (MyConfig.usePermissions) {
				if (MainClass.permissionHandler.has(player, "rpg.admin.reload")) {
					RoleplayCommands.xCommandReload(event);
				} else if (MyConfig.opIsAdmin && player.isOp()) {
					RoleplayCommands.xCommandReload(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			} else {
				if (player.isOp()) {
					RoleplayCommands.xCommandReload(event);
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				}
			}
			
			xlCommand = true;
		}
		
		// cancel chat for command handling
		if (xlCommand == true) {
			// Final cancel, covering "/rpg reload". Messages that match no block, such as "/RPG
			// SETLEVEL x", leave the flag false and are not cancelled.
			event.setCancelled(true);
		}
	}
}
