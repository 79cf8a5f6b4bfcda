// Stand-in for the server's internals, written for this plug-in: only what it reaches.
package net.minecraft.server.v1_15_R1;

public class EntityPlayer {
    public final PlayerConnection playerConnection;

    public EntityPlayer(String name) {
        playerConnection = new PlayerConnection(name);
    }
}
