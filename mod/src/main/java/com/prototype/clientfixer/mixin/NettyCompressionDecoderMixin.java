/*
 * Replaces the packet decompression step of the network pipeline. Each frame starts with a
 * declared uncompressed size read by func_150792_a. A size of zero passes the rest of the frame on
 * as-is; otherwise the rest is inflated into a new array of exactly that size. Limits come from
 * the shadowed threshold and from ClientFixer.maxPacketSize.
 */
package com.prototype.clientfixer.mixin;

import com.prototype.clientfixer.ClientFixer;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.DecoderException;

import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import net.minecraft.network.NettyCompressionDecoder;
import net.minecraft.network.PacketBuffer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(NettyCompressionDecoder.class)
public class NettyCompressionDecoderMixin {
    /**
     * Compression threshold. A nonzero declared size below it is rejected with a DecoderException.
     */
    @Shadow
    private int field_179304_b;
    @Final
    @Shadow
    private Inflater field_179305_a;

    @Overwrite
    protected void decode(ChannelHandlerContext context, ByteBuf in, List<Object> out) throws DataFormatException, Exception {
        if (in.readableBytes() != 0) {
            PacketBuffer packetbuffer = new PacketBuffer(in);
            int uncompressedSize = packetbuffer.func_150792_a();

            // Zero marks an uncompressed frame, so its remaining bytes are forwarded without
            // touching the inflater.
            if (uncompressedSize == 0) {
                out.add(packetbuffer.readBytes(packetbuffer.readableBytes()));
            } else {
                if (uncompressedSize < this.field_179304_b) {
                    throw new DecoderException("Badly compressed packet - size of " + uncompressedSize + " is below server threshold of " + this.field_179304_b);
                }

                // A size above 2097152 is only logged to standard output. The limit actually
                // enforced is ClientFixer.maxPacketSize, checked next.
                if (uncompressedSize > 2097152) {
                    System.out.println("Badly compressed packet - size of " + uncompressedSize + " is larger than protocol maximum of " + 2097152);
                }

                if (uncompressedSize > ClientFixer.maxPacketSize) {
                    throw new DecoderException("Badly compressed packet - size of " + uncompressedSize + " is larger than protocol maximum of " + ClientFixer.maxPacketSize);
                }

                byte[] compressed = new byte[packetbuffer.readableBytes()];
                packetbuffer.readBytes(compressed);
                this.field_179305_a.setInput(compressed);
                // The output array is sized from the declared length, so the bound checks above
                // cap how much is allocated per packet.
                byte[] inflated = new byte[uncompressedSize];
                this.field_179305_a.inflate(inflated);
                out.add(Unpooled.wrappedBuffer(inflated));
                // Resetting the shared inflater lets the next packet start from fresh input and
                // state.
                this.field_179305_a.reset();
            }
        }
    }
}
