/* Stand-in for Minecraft's NetworkManager: only the members this mod uses. */
package net.minecraft.network;

import io.netty.channel.Channel;

import java.net.SocketAddress;

public class NetworkManager {
    public Channel channel;

    public boolean func_150724_d() { return channel != null && channel.isOpen(); }

    public SocketAddress func_74430_c() { return channel == null ? null : channel.remoteAddress(); }
}
