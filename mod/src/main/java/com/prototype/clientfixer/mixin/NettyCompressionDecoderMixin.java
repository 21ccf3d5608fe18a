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
    protected void decode(ChannelHandlerContext p_decode_1_, ByteBuf p_decode_2_, List<Object> p_decode_3_) throws DataFormatException, Exception {
        if (p_decode_2_.readableBytes() != 0) {
            PacketBuffer packetbuffer = new PacketBuffer(p_decode_2_);
            int i = packetbuffer.func_150792_a();

            // Zero marks an uncompressed frame, so its remaining bytes are forwarded without
            // touching the inflater.
            if (i == 0) {
                p_decode_3_.add(packetbuffer.readBytes(packetbuffer.readableBytes()));
            } else {
                if (i < this.field_179304_b) {
                    throw new DecoderException("Badly compressed packet - size of " + i + " is below server threshold of " + this.field_179304_b);
                }

                // A size above 2097152 is only logged to standard output. The limit actually
                // enforced is ClientFixer.maxPacketSize, checked next.
                if (i > 2097152) {
                    System.out.println("Badly compressed packet - size of " + i + " is larger than protocol maximum of " + 2097152);
                }

                if (i > ClientFixer.maxPacketSize) {
                    throw new DecoderException("Badly compressed packet - size of " + i + " is larger than protocol maximum of " + ClientFixer.maxPacketSize);
                }

                byte[] abyte = new byte[packetbuffer.readableBytes()];
                packetbuffer.readBytes(abyte);
                this.field_179305_a.setInput(abyte);
                // The output array is sized from the declared length, so the bound checks above
                // cap how much is allocated per packet.
                byte[] abyte1 = new byte[i];
                this.field_179305_a.inflate(abyte1);
                p_decode_3_.add(Unpooled.wrappedBuffer(abyte1));
                // Resetting the shared inflater lets the next packet start from fresh input and
                // state.
                this.field_179305_a.reset();
            }
        }
    }
}
