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

	@Shadow
	private int field_179304_b;
	@Shadow
	@Final
	private Inflater field_179305_a;

	@Overwrite
	protected void decode(ChannelHandlerContext context, ByteBuf byteBuf, List<Object> objects) throws DataFormatException, Exception {
		if (byteBuf.readableBytes() != 0) {
			PacketBuffer packetbuffer = new PacketBuffer(byteBuf);
			int i = packetbuffer.func_150792_a();

			if (i == 0) {
				objects.add(packetbuffer.readBytes(packetbuffer.readableBytes()));
			} else {
				if (i < this.field_179304_b) {
					throw new DecoderException("Badly compressed packet - size of " + i + " is below server threshold of " + this.field_179304_b);
				}

				// Above the vanilla limit only a warning is printed; the configured limit is enforced below
				if (i > 0x200000) {
					System.out.println("Badly compressed packet - size of " + i + " is larger than protocol maximum of " + 0x200000);
				}

				if (i > ClientFixer.max) {
					throw new DecoderException("Badly compressed packet - size of " + i + " is larger than protocol maximum of " + ClientFixer.max);
				}

				byte[] abyte = new byte[packetbuffer.readableBytes()];
				packetbuffer.readBytes(abyte);
				this.field_179305_a.setInput(abyte);
				byte[] abyte1 = new byte[i];
				this.field_179305_a.inflate(abyte1);
				objects.add(Unpooled.wrappedBuffer(abyte1));
				this.field_179305_a.reset();
			}
		}
	}
}
