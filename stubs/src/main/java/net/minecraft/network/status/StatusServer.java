/*
 * Stand-in for a game server's status answers (the game's server cannot be had): listens on
 * 127.0.0.1 and answers each status query with the message, players, version and mod list it is
 * given. Its first requests it can refuse, leave unanswered or answer with its mod list marked
 * incompatible, as a server that is still starting does.
 */
package net.minecraft.network.status;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.util.concurrent.DefaultThreadFactory;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.network.NetworkManager;

public class StatusServer implements AutoCloseable {
    /** What the server does with its first requests. */
    public enum Mode { REFUSE, SILENT, INCOMPATIBLE }

    private final AtomicInteger requests = new AtomicInteger();
    private final EventLoopGroup group = new NioEventLoopGroup(1, new DefaultThreadFactory("Status Server", true));
    private final Channel channel;

    public StatusServer(String motd, int online, int max, List<String> players, String version, int protocol,
                        List<String> mods, Mode mode, int first) {
        channel = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class).childHandler(new ChannelInitializer<Channel>() {
            @Override
            protected void initChannel(Channel connection) {
                boolean early = requests.incrementAndGet() <= first;
                if (early && mode == Mode.REFUSE) {
                    connection.close();
                    return;
                }
                NetworkManager.lines(connection, packet -> {
                    if (packet instanceof StatusPackets.Query && !(early && mode == Mode.SILENT)) {
                        StatusPackets.Answer answer = new StatusPackets.Answer();
                        answer.motd = motd;
                        answer.online = online;
                        answer.max = max;
                        answer.players = players;
                        answer.version = version;
                        answer.protocol = protocol;
                        answer.modType = "FML";
                        answer.mods = mods;
                        answer.modsCompatible = !(early && mode == Mode.INCOMPATIBLE);
                        connection.writeAndFlush(StatusPackets.write(answer));
                    } else if (packet instanceof StatusPackets.Ping) {
                        connection.writeAndFlush(StatusPackets.write(new StatusPackets.Pong(((StatusPackets.Ping) packet).time)));
                    }
                });
            }
        }).bind("127.0.0.1", 0).syncUninterruptibly().channel();
    }

    public int port() {
        return ((InetSocketAddress) channel.localAddress()).getPort();
    }

    /** Connections taken so far, one a status ping. */
    public int requests() {
        return requests.get();
    }

    @Override
    public void close() {
        channel.close().syncUninterruptibly();
        group.shutdownGracefully(0, 1, TimeUnit.SECONDS).syncUninterruptibly();
    }
}
