/*
 * Stand-in for the game's status packets (handshake, status query and answer, ping and pong). Each
 * goes as one line: its type's name, a space and its fields as JSON.
 */
package net.minecraft.network.status;

import com.google.gson.Gson;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.Packet;

public final class StatusPackets {
    /** The protocol this client speaks. */
    public static final int PROTOCOL = 340;
    private static final Gson GSON = new Gson();
    private static final List<Class<?>> TYPES = List.of(Handshake.class, Query.class, Answer.class, Ping.class, Pong.class);

    private StatusPackets() {
    }

    public static String write(Packet<?> packet) {
        return packet.getClass().getSimpleName() + " " + GSON.toJson(packet) + "\n";
    }

    public static Packet<?> read(String line) {
        String name = line.substring(0, line.indexOf(' '));
        for (Class<?> type : TYPES) {
            if (type.getSimpleName().equals(name)) {
                return (Packet<?>) GSON.fromJson(line.substring(name.length() + 1), type);
            }
        }
        throw new IllegalArgumentException("Unknown packet " + name);
    }

    /** A status packet's handler is the connection's reader, which takes the packet itself. */
    abstract static class StatusPacket implements Packet<Consumer<Packet<?>>> {
        @Override
        public void processPacket(Consumer<Packet<?>> handler) {
            handler.accept(this);
        }
    }

    public static class Handshake extends StatusPacket {
        public int protocol = PROTOCOL;
        public String host;
        public int port;

        public Handshake(String host, int port) {
            this.host = host;
            this.port = port;
        }
    }

    public static class Query extends StatusPacket {
    }

    public static class Answer extends StatusPacket {
        public String motd;
        public int online;
        public int max;
        public List<String> players;
        public String version;
        public int protocol;
        /** FML's part: the mod list's type (null from a server without it), its mods, and whether it is marked compatible. */
        public String modType;
        public List<String> mods;
        public boolean modsCompatible;
    }

    public static class Ping extends StatusPacket {
        public long time;

        public Ping(long time) {
            this.time = time;
        }
    }

    public static class Pong extends StatusPacket {
        public long time;

        public Pong(long time) {
            this.time = time;
        }
    }
}
