/* Stand-in for Minecraft's NetworkManager: only the members this mod uses. */
package net.minecraft.network;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.util.concurrent.DefaultThreadFactory;

import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import net.minecraft.network.status.StatusPackets;

public class NetworkManager extends SimpleChannelInboundHandler<Packet<?>> {
    public Channel channel;
    public Object handler;

    public boolean func_150724_d() { return channel != null && channel.isOpen(); }

    public SocketAddress func_74430_c() { return channel == null ? null : channel.remoteAddress(); }

    /**
     * Processes without checking that the channel is open; Minecraft's skips packets once it is
     * closed.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Packet<?> packet) {
        ((Packet<Object>) packet).processPacket(handler);
    }

    // A status connection over Netty.
    private static EventLoopGroup group;
    private ChannelFuture connected;
    private final Queue<Packet<?>> received = new ConcurrentLinkedQueue<>();

    /** Starts connecting and returns at once; a connection that fails closes its channel. */
    public static synchronized NetworkManager connect(InetAddress address, int port, Consumer<Packet<?>> handler) {
        if (group == null) {
            group = new NioEventLoopGroup(1, new DefaultThreadFactory("Netty Client IO", true));
        }
        NetworkManager manager = new NetworkManager();
        manager.handler = handler;
        manager.connected = new Bootstrap().group(group).channel(NioSocketChannel.class).handler(new ChannelInitializer<Channel>() {
            @Override
            protected void initChannel(Channel channel) {
                // Frames packets as JSON lines; Minecraft's connection uses varint-length frames
                // of binary packets with ids.
                lines(channel, manager.received::add);
            }
        }).connect(address, port);
        manager.channel = manager.connected.channel();
        return manager;
    }

    /** Packets as lines (see StatusPackets); each one read goes to the reader on the channel's thread. */
    public static void lines(Channel channel, Consumer<Packet<?>> reader) {
        channel.pipeline().addLast(new LineBasedFrameDecoder(65536), new StringDecoder(StandardCharsets.UTF_8),
                new StringEncoder(StandardCharsets.UTF_8), new SimpleChannelInboundHandler<String>() {
                    @Override
                    protected void channelRead0(ChannelHandlerContext context, String line) {
                        reader.accept(StatusPackets.read(line));
                    }
                });
    }

    /** Sends once connected, in the order of the calls. */
    public void send(Packet<?> packet) {
        String line = StatusPackets.write(packet);
        connected.addListener(future -> {
            if (future.isSuccess()) {
                channel.writeAndFlush(line);
            }
        });
    }

    /** Hands the packets received so far to the handler, on the calling thread. */
    @SuppressWarnings("unchecked")
    public void processReceived() {
        // Minecraft dispatches each packet as it is read; here those from connect wait in a queue
        // for this call.
        for (Packet<?> packet; (packet = received.poll()) != null; ) {
            ((Packet<Object>) packet).processPacket(handler);
        }
    }

    public void close() {
        channel.close();
    }
}
