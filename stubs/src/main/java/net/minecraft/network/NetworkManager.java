/* Stand-in for Minecraft's NetworkManager: only the members this mod uses. */
package net.minecraft.network;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.net.SocketAddress;

public class NetworkManager extends SimpleChannelInboundHandler<Packet<?>> {
    public Channel channel;
    public Object handler;

    public boolean func_150724_d() { return channel != null && channel.isOpen(); }

    public SocketAddress func_74430_c() { return channel == null ? null : channel.remoteAddress(); }

    @SuppressWarnings("unchecked")
    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Packet<?> packet) {
        ((Packet<Object>) packet).processPacket(handler);
    }
}
