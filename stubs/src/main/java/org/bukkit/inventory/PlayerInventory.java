// Stand-in for the Minecraft server API (Bukkit): a plain replacement written for this project, not the real server.
package org.bukkit.inventory;

import org.bukkit.Material;

/** 36 slots; an empty slot holds an AIR stack of 0. */
public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];
	private int heldSlot;

	public PlayerInventory() {
		for (int i = 0; i < slots.length; i++) {
			slots[i] = new ItemStack(Material.AIR, 0);
		}
	}

	/** The live stack in the slot. */
	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public ItemStack[] getContents() {
		return slots.clone();
	}

	public void setContents(ItemStack[] contents) {
		System.arraycopy(contents, 0, slots, 0, slots.length);
	}

	public int first(Material type) {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i].getType() == type) {
				return i;
			}
		}
		return -1;
	}

	public ItemStack getItemInHand() {
		return slots[heldSlot];
	}

	public void setHeldItemSlot(int slot) {
		heldSlot = slot;
	}

	/** Adds to the first stack of the type, else fills the first empty slot. */
	public void addItem(Material type, int amount) {
		// Bukkit caps stacks and returns what did not fit; here amounts grow without limit.
		int slot = first(type);
		if (slot == -1) {
			slot = first(Material.AIR);
			slots[slot] = new ItemStack(type, 0);
		}
		slots[slot].setAmount(slots[slot].getAmount() + amount);
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (ItemStack stack : slots) {
			if (stack.getType() != Material.AIR) {
				text.append(text.length() == 0 ? "" : ", ").append(stack.getType()).append(" x").append(stack.getAmount());
			}
		}
		return text.length() == 0 ? "empty" : text.toString();
	}
}
