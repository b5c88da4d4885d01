// Stand-in for the Minecraft server API (Bukkit): a plain replacement written for this project, not the real server.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only seven of Bukkit's sixteen colours.
	 */
	DARK_RED('4'), GOLD('6'), GRAY('7'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), AQUA('b');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	/** The text without its colour codes, as the console prints it. */
	public static String stripColor(String text) {
		return text.replaceAll("\u00A7.", "");
	}
}
