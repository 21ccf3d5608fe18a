/* Stand-in for Minecraft's SPacketJoinGame: only the members this mod uses. */
package net.minecraft.network.play.server;

public class SPacketJoinGame {
    private final int dimension;

    public SPacketJoinGame(int dimension) {
        this.dimension = dimension;
    }

    public int getDimension() { return dimension; }
}
