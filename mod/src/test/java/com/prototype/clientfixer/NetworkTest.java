/*
 * Checks the client's network behaviour at the packet and handler level. It covers compressed
 * frame decoding against the size limit, item stack encoding, tasks coming from closed
 * connections, respawn and chunk handling, and handshake and reconnect state. Netty's
 * EmbeddedChannel runs a decoder or a NetworkManager without a socket, and inbound bytes or
 * packets are pushed straight into it. Tests that change shared statics, System.out, the event bus
 * or Item's ITEMS list restore them in finally blocks.
 */
package com.prototype.clientfixer;

import static com.prototype.clientfixer.Client.mc;
import static com.prototype.clientfixer.Client.tick;
import static net.minecraftforge.fml.common.network.handshake.NetworkDispatcher.ConnectionType.MODDED;
import static net.minecraftforge.fml.common.network.handshake.NetworkDispatcher.ConnectionType.VANILLA;
import static org.junit.jupiter.api.Assertions.*;

import com.prototype.clientfixer.handler.reconnect.AutoReconnectConfig;
import com.prototype.clientfixer.network.InboundPacketOrigin;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.DecoderException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.zip.Deflater;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NettyCompressionDecoder;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.client.CPacketClickWindow;
import net.minecraft.network.play.server.SPacketJoinGame;
import net.minecraft.network.play.server.SPacketRespawn;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.border.WorldBorder;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.common.network.handshake.NetworkDispatcher;

import org.junit.jupiter.api.Test;

public class NetworkTest {
    /**
     * Records the connection type of each connected event in the order they arrive. It fills only
     * while this instance is registered on the event bus.
     */
    private final List<String> connected = new ArrayList<>();

    @SubscribeEvent
    public void onConnected(FMLNetworkEvent.ClientConnectedToServerEvent event) {
        connected.add(event.connectionType);
    }

    /**
     * Builds one frame in the compressed format and returns whatever the decoder emits. The frame
     * is a VarInt uncompressed size followed by either the raw data, when size is 0, or size zero
     * bytes deflated.
     */
    private static ByteBuf decode(int threshold, int size, byte[] data) {
        ByteBuf in = Unpooled.buffer();
        // Writes size as a VarInt: seven bits per byte, low group first, with the top bit meaning
        // more bytes follow. For example, 100 becomes the single byte 100, and 300 becomes 0xAC
        // 0x02.
        for (int v = size; ; v >>>= 7) {
            in.writeByte(v > 127 ? v & 127 | 128 : v);
            if (v <= 127) break;
        }
        if (size == 0) {
            in.writeBytes(data);
        } else {
            Deflater deflater = new Deflater();
            deflater.setInput(new byte[size]);
            deflater.finish();
            // The buffer is size plus 64 bytes so that the deflated output and its framing bytes
            // fit in one deflate call.
            byte[] out = new byte[size + 64];
            in.writeBytes(out, 0, deflater.deflate(out));
        }
        EmbeddedChannel channel = new EmbeddedChannel(new NettyCompressionDecoder(threshold));
        channel.writeInbound(in);
        // A DecoderException thrown inside the pipeline comes back out of writeInbound.
        // readInbound returns the first decoded buffer.
        return channel.readInbound();
    }

    @Test
    void decompressionIsBoundedByMaxPacketSize() {
        // A size prefix of 0 marks an uncompressed frame, which passes through byte for byte.
        assertEquals(Unpooled.wrappedBuffer(new byte[]{1, 2, 3}), decode(64, 0, new byte[]{1, 2, 3}));
        // A declared size of 100 is at or above the threshold of 64 and inflates to 100 bytes. A
        // compressed frame declaring 10, which is below the threshold, is expected to throw.
        assertEquals(100, decode(64, 100, null).readableBytes());
        assertThrows(DecoderException.class, () -> decode(64, 10, null));
        int max = ClientFixer.maxPacketSize;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            // Raising the limit to 3000000 lets a 2500000-byte frame through even though it is
            // over 2097152, with a message printed; 3000001, one byte over the raised limit, still
            // fails.
            ClientFixer.maxPacketSize = 3000000;
            System.setOut(new PrintStream(printed));
            assertEquals(2500000, decode(64, 2500000, null).readableBytes());
            assertTrue(printed.toString().contains("size of 2500000 is larger than protocol maximum of 2097152"));
            assertThrows(DecoderException.class, () -> decode(64, 3000001, null));
        } finally {
            ClientFixer.maxPacketSize = max;
            System.setOut(out);
        }
    }

    @Test
    void stacksOver127SurvivePackets() throws Exception {
        Item item = new Item();
        try {
            ItemStack big = new ItemStack(item, 300, 7);
            big.tag = new NBTTagCompound();
            PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
            buf.func_150788_a(big);
            // Where a one-byte count would go, the written stack holds the marker -100, followed
            // by the full count of 300 as an int. So counts above 127 keep their value.
            assertEquals(-100, buf.getByte(2));
            assertEquals(300, buf.getInt(3));
            ItemStack read = buf.func_150791_c();
            assertEquals(List.of(item, 300, 7), List.of(read.func_77973_b(), read.func_190916_E(), read.func_77952_i()));
            assertNotNull(read.tag);
            buf.func_150788_a(new ItemStack(item, 5, 0));
            // A small stack keeps the short layout of six readable bytes and reads back with its
            // count of 5.
            assertEquals(6, buf.readableBytes());
            assertEquals(5, buf.func_150791_c().func_190916_E());
            // The empty stack round-trips to the same shared instance.
            assertSame(ItemStack.field_190927_a, buf.func_150788_a(ItemStack.field_190927_a).func_150791_c());
        } finally {
            // The test item is taken back out of Item's static ITEMS list so it does not carry
            // over into later tests.
            Client.<List<?>>get(Item.class, "ITEMS").remove(item);
        }
    }

    @Test
    void windowClicksAreSentWithoutNbt() throws Exception {
        Item item = new Item();
        try {
            ItemStack clicked = new ItemStack(item, 3, 2);
            clicked.tag = new NBTTagCompound();
            PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
            // The stack read back from the encoded click keeps its item, count and damage but has
            // no tag, while the clicked stack keeps its own tag.
            new CPacketClickWindow(clicked).func_148840_b(buf);
            ItemStack sent = buf.func_150791_c();
            assertEquals(List.of(item, 3, 2), List.of(sent.func_77973_b(), sent.func_190916_E(), sent.func_77952_i()));
            assertNull(sent.tag);
            assertNotNull(clicked.tag);
            new CPacketClickWindow(ItemStack.field_190927_a).func_148840_b(buf);
            assertSame(ItemStack.field_190927_a, buf.func_150791_c());
        } finally {
            Client.<List<?>>get(Item.class, "ITEMS").remove(item);
        }
    }

    @Test
    void tasksFromAClosedConnectionAreSkipped() throws Exception {
        NetworkManager manager = new NetworkManager();
        EmbeddedChannel channel = new EmbeddedChannel(manager);
        manager.channel = channel;
        List<String> ran = new ArrayList<>();
        // Each packet built here only schedules a task on the client that records its name, so the
        // recorded names show which tasks actually ran.
        Function<String, Packet<Object>> scheduling = name -> handler -> mc().func_152344_a(() -> ran.add(name));
        channel.writeInbound(scheduling.apply("open"));
        // The "open" task runs while the channel is still open.
        tick(1);
        channel.writeInbound(scheduling.apply("closed"));
        // A packet whose handler throws must let the exception out of writeInbound.
        assertThrows(IllegalStateException.class, () -> channel.writeInbound((Packet<Object>) handler -> {
            throw new IllegalStateException();
        }));
        mc().func_152344_a(() -> ran.add("elsewhere"));
        // The channel closes with the "closed" task still queued. The next tick must skip only
        // that task, leave the "elsewhere" task to run, and raise the skipped count by exactly
        // one.
        channel.close();
        long skipped = InboundPacketOrigin.skippedTaskCount();
        tick(1);
        assertEquals(List.of("open", "elsewhere"), ran);
        assertEquals(skipped + 1, InboundPacketOrigin.skippedTaskCount());
    }

    @Test
    void respawnResetsTheWorldBorder() {
        WorldClient world = new WorldClient();
        WorldBorder border = world.func_175723_af();
        border.centerX = 5;
        border.centerZ = 6;
        border.size = 7;
        border.warningTime = 8;
        border.warningDistance = 9;
        // After a respawn packet is handled, every border value set above must match a freshly
        // built WorldBorder.
        new NetHandlerPlayClient(world).func_147280_a(new SPacketRespawn());
        Function<WorldBorder, List<Number>> values = b -> List.of(b.centerX, b.centerZ, b.size, b.warningTime, b.warningDistance);
        assertEquals(values.apply(new WorldBorder()), values.apply(border));
    }

    @Test
    void chunkPacketRemovesInvalidatedTiles() {
        WorldClient world = new WorldClient();
        Chunk chunk = new Chunk(world);
        BlockPos pos = new BlockPos(1, 2, 3);
        TileEntity newer = new TileEntity(pos);
        // Invalidating this entry puts newer at the same position. The expected result keeps newer
        // in the map, while both replaced and other end up in the world's removal list.
        TileEntity replaced = new TileEntity(pos) {
            @Override
            public void func_145843_s() {
                super.func_145843_s();
                chunk.getTileEntityMap().put(pos, newer);
            }
        };
        TileEntity other = new TileEntity(new BlockPos(4, 5, 6));
        chunk.getTileEntityMap().put(pos, replaced);
        chunk.getTileEntityMap().put(other.func_174877_v(), other);
        chunk.func_186033_a(new PacketBuffer(Unpooled.buffer()), 65535, true);
        assertEquals(Map.of(pos, newer), chunk.getTileEntityMap());
        assertEquals(Set.of(replaced, other), Set.copyOf(world.removedTileEntities));
        assertTrue(other.invalid);
    }

    @Test
    void loginOverrideDimensionIsUsedOnce() {
        NetworkDispatcher dispatcher = new NetworkDispatcher(new NetworkManager());
        // After a modded handshake with 5, the first join packet gets 5. The next one gets -1, the
        // dimension its own packet carries, so the override is used only once.
        dispatcher.handshake(MODDED, 5);
        assertEquals(5, dispatcher.getOverrideDimension(new SPacketJoinGame(0)));
        assertEquals(-1, dispatcher.getOverrideDimension(new SPacketJoinGame(-1)));
    }

    @Test
    void joinGameWithoutHandshakePostsConnectedEvent() {
        // Registering makes onConnected collect events for this test alone, and finally
        // unregisters the instance so later tests post into nothing here.
        MinecraftForge.EVENT_BUS.register(this);
        try {
            NetworkDispatcher dispatcher = new NetworkDispatcher(new NetworkManager());
            SPacketJoinGame join = new SPacketJoinGame(0);
            dispatcher.getOverrideDimension(join);
            dispatcher.handshake(VANILLA, 0);
            dispatcher.getOverrideDimension(join);
            dispatcher.completeClientSideConnection(MODDED);
            dispatcher.getOverrideDimension(join);
            dispatcher.getOverrideDimension(join);
            assertEquals(List.of("VANILLA", "MODDED", "MODDED"), connected);
        } finally {
            MinecraftForge.EVENT_BUS.unregister(this);
        }
    }

    @Test
    void reconnectDelaysGrowThenStay() {
        // Expected delays for attempts 0 to 7: they grow up to 300 and then hold at 600 from
        // attempt 6 onwards.
        int[] delays = {10, 20, 30, 60, 120, 300, 600, 600};
        for (int i = 0; i < delays.length; i++) {
            assertEquals(delays[i], AutoReconnectConfig.getInstance().getDelayForAttempt(i));
        }
        assertTrue(AutoReconnectConfig.getInstance().hasAttempts());
    }
}
