/* Stand-in for Minecraft's NettyCompressionDecoder: only the members this mod uses. */
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;
import java.util.zip.Inflater;

public class NettyCompressionDecoder extends ByteToMessageDecoder {
    private final Inflater field_179305_a = new Inflater();
    private int field_179304_b;

    public NettyCompressionDecoder(int threshold) {
        field_179304_b = threshold;
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        PacketBuffer buf = new PacketBuffer(in);
        int size = buf.func_150792_a();
        if (size == 0) {
            out.add(buf.readBytes(buf.readableBytes()));
            return;
        }
        // The size is not checked against the threshold or a maximum; Minecraft's decoder throws
        // DecoderException when either fails.
        byte[] data = new byte[buf.readableBytes()];
        buf.readBytes(data);
        field_179305_a.setInput(data);
        byte[] result = new byte[size];
        field_179305_a.inflate(result);
        field_179305_a.reset();
        out.add(Unpooled.wrappedBuffer(result));
    }
}
