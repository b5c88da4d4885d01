// Stand-in for the Minecraft server API (Bukkit): a plain replacement written for this project, not the real server.
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player extends LivingEntity {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean op;
	private boolean sneaking;

	public Player(String name, Location location) {
		super(location);
		this.name = name;
	}

	public String getName() { return name; }
	public boolean isOp() { return op; }
	public void setOp(boolean op) { this.op = op; }
	public boolean isSneaking() { return sneaking; }
	public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
	public PlayerInventory getInventory() { return inventory; }

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void sendMessage(String message) {
		// Prints to standard output with colours stripped, where Bukkit sends the message to the
		// client.
		System.out.println(name + " < " + ChatColor.stripColor(message));
	}

	private Location getEyeLocation() {
		return getLocation().add(new Vector(0, 1.62, 0));
	}

	/** The first non-AIR block along the eye line within maxDistance blocks, else the block at maxDistance. */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		// The transparent set is ignored, where Bukkit sees through the block ids it lists.
		Location eye = getEyeLocation();
		for (double d = 0; d < maxDistance; d += 0.05) {
			Block block = getWorld().getBlockAt(eye.add(eye.getDirection().multiply(d)));
			if (block.getType() != Material.AIR) {
				return block;
			}
		}
		return getWorld().getBlockAt(eye.add(eye.getDirection().multiply(maxDistance)));
	}

	/**
	 * The arrow flies at once along the eye line, up to 60 blocks, and stops with no velocity at
	 * the first living entity (not the shooter) within a block of the line, or at the first
	 * non-AIR block.
	 */
	public Arrow shootArrow() {
		Location eye = getEyeLocation();
		Location at = eye;
		flight:
		for (double d = 0; d <= 60; d += 0.1) {
			at = eye.add(eye.getDirection().multiply(d));
			if (getWorld().getBlockAt(at).getType() != Material.AIR) {
				break;
			}
			for (LivingEntity entity : getWorld().getLivingEntities()) {
				if (entity != this && !entity.isDead() && entity.getLocation().add(new Vector(0, 1, 0)).distance(at) <= 1) {
					break flight;
				}
			}
		}
		Arrow arrow = new Arrow(at, this);
		getWorld().getEntities().add(arrow);
		System.out.println(name + " shoots " + arrow + ", it stops at " + at);
		return arrow;
	}

	@Override
	public String toString() {
		return name;
	}
}
