/*
 * Exercises render resource handling: the tiered buffer pool lending to chunk workers and its
 * /chunkpoolinfo command, freeing model display lists, dropping image data after use, framebuffer
 * support, drawing nearby blocks and Tessellator thread warnings. Shared values are saved before
 * each test changes them and put back in finally blocks. These include TieredBufferPool.INSTANCE,
 * ClientFixer.logger, System.err, chat lines and fields of the Minecraft instance. Private members
 * are reached by name through Client.get and set.
 */
package com.prototype.clientfixer;

import static com.prototype.clientfixer.Client.get;
import static com.prototype.clientfixer.Client.lastChat;
import static com.prototype.clientfixer.Client.mc;
import static com.prototype.clientfixer.Client.set;
import static com.prototype.clientfixer.Client.tick;
import static com.prototype.clientfixer.render.TieredBufferPool.SMALL_CAPS;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prototype.clientfixer.render.TieredBufferPool;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GLAllocation;
import net.minecraft.client.renderer.ImageBufferDownload;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RegionRenderCacheBuilder;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.ThreadDownloadImageData;
import net.minecraft.client.renderer.chunk.ChunkCompileTaskGenerator;
import net.minecraft.client.renderer.chunk.ChunkRenderDispatcher;
import net.minecraft.client.renderer.chunk.ChunkRenderWorker;
import net.minecraft.client.renderer.chunk.RenderChunk;
import net.minecraft.entity.Entity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.ClientCommandHandler;

import org.apache.logging.log4j.Logger;
import org.junit.jupiter.api.Test;

class RenderResourcesTest {
    @Test
    void tieredPoolLendsAndTakesBackByTier() throws Exception {
        TieredBufferPool saved = TieredBufferPool.INSTANCE;
        try {
            // A one-worker dispatcher starts with the pool full: 8 of 8 small and 2 of 2 large
            // buffers, with pC at 0 of 10.
            ChunkRenderDispatcher d = new ChunkRenderDispatcher(1);
            assertEquals("pC: 0/10 | sB: 8/8, lB: 2/2", d.func_178504_a());
            ChunkRenderWorker w = new ChunkRenderWorker(d, null);
            RenderChunk chunk = new RenderChunk();
            ChunkCompileTaskGenerator g = new ChunkCompileTaskGenerator(chunk), g2 = new ChunkCompileTaskGenerator(chunk);
            // Between g's two worker calls, the solid-layer buffer is swapped for one allocated a
            // byte larger than the first small capacity.
            w.func_178474_a(g);
            BufferBuilder solid = ((BufferBuilder[]) get(g.func_178545_d(), "field_179040_a"))[0];
            set(solid, "field_179001_a", GLAllocation.func_74524_c(SMALL_CAPS[0] + 1));
            // When g is handed back, the oversized buffer is expected to come back trimmed to
            // SMALL_CAPS[0] and to be counted once as misrouted from small to large.
            w.func_178473_b(g);
            assertEquals(SMALL_CAPS[0], solid.func_178966_f().capacity());
            assertTrue(TieredBufferPool.INSTANCE.getDetailedDebugInfo().contains("Misrouted (small->large): 1 "));
            w.func_178474_a(g2);
            RegionRenderCacheBuilder b = d.func_178515_c();
            // With g2 taken by the worker and one builder taken from the dispatcher, one small and
            // one large buffer are on loan.
            assertEquals("pC: 0/10 | sB: 7/8, lB: 1/2", d.func_178504_a());
            // Another thread returns the builder and finishes g2 50 ms later. The full counts
            // checked after func_178514_b only hold if that call waited for those returns.
            CompletableFuture.delayedExecutor(50, MILLISECONDS).execute(() -> {
                d.func_178512_a(b);
                w.func_178473_b(g2);
            });
            d.func_178514_b();
            assertEquals("pC: 0/10 | sB: 8/8, lB: 2/2", d.func_178504_a());
        } finally {
            TieredBufferPool.INSTANCE = saved;
        }
    }

    @Test
    void chunkPoolInfoCommandPrintsThePool() throws Exception {
        TieredBufferPool saved = TieredBufferPool.INSTANCE;
        List<String> chat = mc().chat;
        int n = chat.size();
        try {
            // A null instance checks the not-initialised message before any pool exists.
            TieredBufferPool.INSTANCE = null;
            ClientCommandHandler.instance.executeCommand(mc().field_71439_g, "/chunkpoolinfo");
            assertEquals("TieredBufferPool not initialized", lastChat());
            // Building a dispatcher sets INSTANCE again, which the next assertion depends on when
            // it reads the debug info.
            new ChunkRenderDispatcher(1);
            ClientCommandHandler.instance.executeCommand(mc().field_71439_g, "/chunkpoolinfo");
            // The command's output starts at n + 1, one line after the earlier error message, and
            // must match the debug info line by line.
            assertEquals(List.of(TieredBufferPool.INSTANCE.getDetailedDebugInfo().split("\n")), chat.subList(n + 1, chat.size()));
        } finally {
            TieredBufferPool.INSTANCE = saved;
            // Every chat line added during the test is removed, including the error message at
            // index n.
            chat.subList(n, chat.size()).clear();
        }
    }

    @Test
    void modelListsFreedOnRebuildAndAfterCollection() throws Exception {
        Logger logger = ClientFixer.logger;
        List<String> logged = new ArrayList<>();
        // The proxy logger records only method names and returns null for every call, so logged
        // ends up as the sequence of logging methods used.
        ClientFixer.logger = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(), new Class<?>[]{Logger.class}, (p, m, a) -> {
            logged.add(m.getName());
            return null;
        });
        try {
            ModelRenderer r = new ModelRenderer();
            // Building the display list a second time replaces the first, and one tick is expected
            // to free the replaced list.
            r.func_78788_d(1);
            int first = get(r, "displayList");
            r.func_78788_d(1);
            int list = get(r, "displayList");
            tick(1);
            assertFalse(GLAllocation.lists.contains(first));
            // Dropping the only reference lets the renderer be collected. The loop forces GC up to
            // 500 times, 10 ms apart, about 5 s in all, until a task is queued on the client.
            r = null;
            Queue<?> tasks = get(mc(), "scheduledTasks");
            for (int i = 0; tasks.isEmpty() && i < 500; i++) {
                System.gc();
                Thread.sleep(10);
            }
            // The list stays allocated until the queued task runs on the next tick, which the
            // following assertion checks.
            assertTrue(GLAllocation.lists.contains(list));
            tick(1);
            assertFalse(GLAllocation.lists.contains(list));
            // Exactly two error calls are expected over the whole test, and no other logging
            // method.
            assertEquals(List.of("error", "error"), logged);
        } finally {
            ClientFixer.logger = logger;
        }
    }

    @Test
    void skinBufferDroppedAfterProcessing() throws Exception {
        ImageBufferDownload skin = new ImageBufferDownload();
        set(skin, "field_78438_a", new int[4]);
        set(skin, "field_78436_b", 2);
        set(skin, "field_78437_c", 2);
        // The buffer holds 2 x 2 = 4 pixels. After processing, the array is expected to be null
        // and the width and height zero, checked through their sum.
        skin.func_152634_a();
        assertNull(get(skin, "field_78438_a"));
        assertEquals(0, (int) get(skin, "field_78436_b") + (int) get(skin, "field_78437_c"));
    }

    @Test
    void downloadedImageDroppedOnceUploadedAndNotLoadedAgain() throws Exception {
        ThreadDownloadImageData data = new ThreadDownloadImageData();
        BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        set(data, "field_110560_d", image);
        set(data, "field_110561_e", Thread.currentThread());
        // While field_110561_e holds a thread, func_147640_e is expected to keep the image, and
        // func_110551_a to leave field_110559_g false.
        data.func_147640_e();
        assertSame(image, get(data, "field_110560_d"));
        data.func_110551_a(null);
        assertFalse((boolean) get(data, "field_110559_g"));
        set(data, "field_110561_e", null);
        // With that field cleared, the image is dropped after func_147640_e and the flag is
        // expected to be true after func_110551_a.
        data.func_147640_e();
        assertNull(get(data, "field_110560_d"));
        data.func_110551_a(null);
        assertTrue((boolean) get(data, "field_110559_g"));
    }

    @Test
    void framebuffersOnWhenSupported() {
        // The support flag is forced on to check func_148822_b reports framebuffers, and it is
        // reset to false in finally.
        OpenGlHelper.field_148823_f = true;
        try {
            assertTrue(OpenGlHelper.func_148822_b());
        } finally {
            OpenGlHelper.field_148823_f = false;
        }
    }

    @Test
    void nearbyBlocksDrawnInSolidPassOnly() {
        Minecraft mc = mc();
        Entity view = mc.renderViewEntity;
        WorldClient world = mc.field_71441_e;
        List<String> drawn = mc.func_175602_ab().rendered;
        Tessellator t = Tessellator.func_178181_a();
        int draws = t.draws;
        float partialTicks = mc.renderPartialTicks;
        try {
            mc.field_71441_e = new WorldClient();
            Entity e = mc.renderViewEntity = new Entity(mc.field_71441_e);
            // The eye's y is interpolated from 62 to 64 at partial tick 0.5, giving 63, with x and
            // z at 10.5.
            e.posX = e.posZ = 10.5;
            e.posY = 64;
            e.lastTickPosX = e.lastTickPosZ = 10.5;
            e.lastTickPosY = 62;
            mc.renderPartialTicks = 0.5F;
            // A proxy that returns null for every method is enough as a block state here.
            IBlockState stone = (IBlockState) Proxy.newProxyInstance(IBlockState.class.getClassLoader(), new Class<?>[]{IBlockState.class}, (p, m, a) -> null);
            for (BlockPos pos : new BlockPos[]{new BlockPos(10, 63, 10), new BlockPos(11, 65, 9), new BlockPos(10, 66, 10)}) {
                mc.field_71441_e.blocks.put(pos, stone);
            }
            RenderGlobal render = new RenderGlobal();
            // The cutout pass is expected to draw none of the nearby blocks.
            render.func_174982_a(BlockRenderLayer.CUTOUT);
            assertEquals(List.of(), drawn);
            render.func_174982_a(BlockRenderLayer.SOLID);
            // Each entry is the block position minus the interpolated eye. (10,63,10) gives -0.5
            // 0.0 -0.5 and (11,65,9) gives 0.5 2.0 -1.5. The block at y 66, 3 above the eye, is
            // not drawn, and both drawn blocks go out in a single Tessellator draw.
            assertEquals(List.of("-0.5 0.0 -0.5", "0.5 2.0 -1.5"), drawn);
            assertEquals(draws + 1, t.draws);
        } finally {
            mc.renderViewEntity = view;
            mc.field_71441_e = world;
            mc.renderPartialTicks = partialTicks;
            drawn.clear();
        }
    }

    @Test
    void tessellatorWarnsOffTheClientThreadOnly() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // stderr is redirected to an auto-flushing buffer so the warnings can be read back;
        // finally restores it.
        System.setErr(new PrintStream(out, true));
        try {
            // Getting the instance and drawing from a second thread should each print a warning.
            Thread other = new Thread(() -> Tessellator.func_178181_a().func_78381_a());
            other.start();
            other.join();
            assertTrue(out.toString().contains("getInstance() from non-main") && out.toString().contains("draw() from non-main"));
            out.reset();
            Tessellator.func_178181_a().func_78381_a();
            // The same calls on the test thread are expected to print nothing.
            assertEquals("", out.toString());
        } finally {
            System.setErr(err);
        }
    }
}
