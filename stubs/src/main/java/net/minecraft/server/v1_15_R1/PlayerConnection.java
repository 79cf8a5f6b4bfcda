// Stand-in for the server's internals, written for this plug-in: only what it reaches.
package net.minecraft.server.v1_15_R1;

public class PlayerConnection {
    private final String name;

    public PlayerConnection(String name) {
        this.name = name;
    }

    public void sendPacket(Packet packet) {
        System.out.println(name + " connection gets " + packet);
    }
}
