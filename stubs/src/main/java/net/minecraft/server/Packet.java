// Stand-in for the Minecraft server's network packets: a plain replacement written for this project, not the real server.
package net.minecraft.server;

public abstract class Packet {
}
