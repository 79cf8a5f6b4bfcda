// Stand-in for the server's internals, written for this plug-in: only what it reaches.
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutGameStateChange implements Packet {
    private final int state;
    private final float value;

    public PacketPlayOutGameStateChange(int state, float value) {
        this.state = state;
        this.value = value;
    }

    @Override
    public String toString() {
        return "game state change, state " + state + ", value " + value;
    }
}
