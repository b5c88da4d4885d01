// Stand-in for the Minecraft server API (Bukkit): a plain replacement written for this project, not the real server.
package org.bukkit.event.player;

import org.bukkit.event.Listener;

public class PlayerListener implements Listener {
	public void onPlayerJoin(PlayerJoinEvent event) {}
	public void onPlayerQuit(PlayerQuitEvent event) {}
	public void onPlayerRespawn(PlayerRespawnEvent event) {}
	public void onPlayerTeleport(PlayerTeleportEvent event) {}
	public void onPlayerMove(PlayerMoveEvent event) {}
	public void onPlayerInteract(PlayerInteractEvent event) {}
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {}
}
