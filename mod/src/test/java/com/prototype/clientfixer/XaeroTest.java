/*
 * Checks the mod's changes to the Xaero minimap and world map: update and Patreon checks that do
 * nothing, region outlines from WorldRenderer on the world map and the minimap, one id for two
 * server spellings, the radar icon id when a renderer throws, map colours taken from block model
 * quads, the disk error surfaced by failed saves, temporary folders for instanced dimensions and
 * their expiry, opacity steps, and the waypoint sharing prompt. Rendering is observed through two
 * shared lists: GlStateManager.calls, the GL calls as strings, and WorldRenderer.INSTANCE's
 * regions and drawn. Tests note the GL list size first, and clear() trims back to it and empties
 * both region lists, so no test sees another's output. The helpers at the end build block states,
 * upward square quads and a zip stream whose flush fails.
 */
package com.prototype.clientfixer;

import static com.prototype.clientfixer.Client.*;
import static org.junit.jupiter.api.Assertions.*;

import com.prototype.clientfixer.handler.xaero.BlockModelQuads;
import com.prototype.clientfixer.handler.xaero.InstancedWorldMaps;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import java.util.zip.ZipOutputStream;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.*;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.*;
import net.minecraft.world.IBlockAccess;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.*;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.junit.jupiter.api.Test;

import su.selleria.regionModuleUtils.WorldRenderer;
import xaero.common.minimap.MinimapProcessor;
import xaero.common.minimap.render.MinimapRenderer;
import xaero.common.minimap.render.radar.EntityIconDefinitions;
import xaero.common.minimap.waypoints.*;
import xaero.common.patreon.Patreon;
import xaero.map.*;
import xaero.map.cache.BlockStateColorTypeCache;
import xaero.map.element.MapElementRenderHandler;
import xaero.map.file.MapSaveLoad;
import xaero.map.gui.GuiMap;
import xaero.map.region.*;
import xaero.map.world.*;

class XaeroTest {
    /**
     * Shared by every test; regions holds what should be outlined, and drawn holds what was.
     */
    static final WorldRenderer R = WorldRenderer.INSTANCE;
    static final List<String> GL = GlStateManager.calls;

    @Test
    void updateAndPatreonChecksDoNothing() {
        // Starts true, so the assertion shows the callback either never ran or passed false.
        boolean[] outdated = {true};
        xaero.common.misc.Internet.checkModVersion(o -> outdated[0] = o);
        xaero.map.misc.Internet.checkModVersion();
        Patreon.checkPatreon();
        xaero.map.patreon.Patreon.checkPatreon();
        assertFalse(outdated[0] || xaero.map.misc.Internet.outdated || Patreon.checked || xaero.map.patreon.Patreon.checked);
    }

    @Test
    void worldMapDrawsRegionsAroundTheCameraUntilToggledOff() throws Exception {
        GuiMap map = new GuiMap();
        int n = GL.size();
        R.regions.add(new int[]{250, 0, 260, 10});
        // The camera is at 5, 5, and the first two GL calls of a draw must be a push and a
        // translate by -5 -5 -990.
        Runnable draw = () -> new MapElementRenderHandler().render(map, 5, 5, 300, 200, 1, 0.5, 0, 0, 1, false, null, mc(), 1, null);
        try {
            mc().func_147108_a(map);
            GuiButton b = Client.<List<GuiButton>>get(map, "field_146292_n").get(0);
            // Opening the map adds the toggle as its first button at 380, 80.
            assertEquals(List.of(380, 80), List.of(b.field_146128_h, b.field_146129_i));
            draw.run();
            assertEquals(List.of("pushMatrix", "translate -5.0 -5.0 -990.0"), GL.subList(n, n + 2));
            // The region is drawn, then the button toggles outlines off and on again; three draws
            // therefore give only two outlines, each with border 4.0.
            call(map, "func_146284_a", b);
            draw.run();
            call(map, "func_146284_a", b);
            draw.run();
            assertEquals(Collections.nCopies(2, "250,0 to 260,10 border 4.0"), R.drawn);
        } finally {
            mc().func_147108_a(null);
            clear(n);
        }
    }

    @Test
    void minimapDrawsRegionsAroundThePlayer() {
        MinimapRenderer r = new MinimapRenderer();
        r.zoom = 2;
        r.renderAngle = 30;
        EntityPlayer p = new EntityPlayer(null);
        p.posX = 10;
        p.posZ = 20;
        int n = GL.size();
        try {
            // The first drawMap runs with no regions and must add no GL calls; only the next two
            // calls show in the log.
            r.drawMap(new MinimapProcessor(), p, 100, 1, false);
            R.regions.add(new int[]{0, 0, 30, 30});
            r.drawMap(new MinimapProcessor(), p, 100, 1, false);
            r.drawMap(new MinimapProcessor(), p, 100, 1, true);
            assertEquals(Collections.nCopies(2, "0,0 to 30,30 border 1.0"), R.drawn);
            // Player at 10, 20 gives translate -10 -20; with zoom 2 and renderAngle 30 the first
            // draw scales by 2 and rotates -60, while the draw with the last argument true has no
            // rotation; both outline the region with border 1.0.
            String draw = ",translate -10.0 -20.0 0.0,disableTexture2D,enableDepth,enableTexture2D,disableDepth,popMatrix";
            assertEquals("pushMatrix,scale 2.0 2.0 1.0,rotate -60.0 0.0 0.0 1.0" + draw + ",pushMatrix,scale 2.0 2.0 1.0" + draw,
                    String.join(",", GL.subList(n, GL.size())));
        } finally {
            clear(n);
        }
    }

    @Test
    void bothSpellingsOfAServerGiveOneId() {
        // Both play addresses must give the same id and an unrelated address keeps its own; the
        // waypoint container and the map processor must agree.
        for (String ip : new String[]{"play.eu-servers.borealis.su", "play.servers.borealis.gg", "example.org"}) {
            ServerData d = new ServerData();
            d.field_78845_b = ip;
            MapProcessor p = new MapProcessor();
            p.serverData = d;
            String id = ip.startsWith("play") ? "play.servers.borealis.gg" : ip;
            assertEquals(id, new WaypointsManager(d).getMainContainer());
            assertEquals(id, p.getMainId());
        }
    }

    @Test
    void throwingRendererGivesAnIconIdWithoutTextureReportedOnce() {
        // A renderer whose texture lookup always throws.
        Render<Entity> broken = new Render<>() {
            public ResourceLocation getEntityTexture(Entity e) {
                throw new IllegalStateException();
            }
        };
        List<LogEvent> log = new ArrayList<>();
        Logger l = (Logger) LogManager.getLogger("ClientFixer/XaeroRadar");
        // Appender on the logger the radar code uses, so the test can count what it reports; it is
        // removed in finally.
        Appender a = new AbstractAppender("t", null, null, true, null) {
            public void append(LogEvent e) {
                log.add(e);
            }
        };
        a.start();
        l.addAppender(a);
        try {
            // Two lookups both give the id "null", but only one log event is expected, so the
            // failure is reported once.
            for (int i = 0; i < 2; i++) {
                assertEquals("null", EntityIconDefinitions.buildVariantIdString(broken, new Entity(null)));
            }
            assertEquals(1, log.size());
        } finally {
            l.removeAppender(a);
        }
    }

    @Test
    void mapColoursComeFromTheBiggestTopQuad() {
        Map<IBlockState, IBakedModel> models = mc().func_175602_ab().func_175023_a().models;
        TextureAtlasSprite small = new TextureAtlasSprite(), big = new TextureAtlasSprite();
        TextureAtlasSprite missing = mc().func_175602_ab().func_175023_a().func_178126_b().func_174952_b().func_174944_f();
        // a has two quads, and b has only a quad with the missing sprite; c has no model at all.
        IBlockState a = state(), b = state(), c = state();
        IBakedModel model = (s, f, r) -> List.of(quad(.5f, 1, small), quad(1, 2, big));
        models.put(a, model);
        models.put(b, (s, f, r) -> List.of(quad(1, 2, missing)));
        // Colour equals the tint index, so each result shows which quad was used.
        BlockColors tint = new BlockColors() {
            public int func_186724_a(IBlockState s, IBlockAccess w, BlockPos p, int t) {
                return t;
            }
        };
        BlockStateColorTypeCache cache = new BlockStateColorTypeCache();
        try {
            // a gives 2, the tint of its larger quad (side 1 against 0.5); b gives 0 because its
            // only quad uses the missing sprite; c gives 0 with no model.
            assertEquals(List.of(2, 2, 0, 0), List.of(cache.getBlockBiomeColour(tint, a, null, null), cache.tryGettingColor(tint, a, null, null),
                    cache.getBlockBiomeColour(tint, b, null, null), cache.getBlockBiomeColour(tint, c, null, null)));
            assertSame(big, new MapWriter().getTopTexture(model, a));
        } finally {
            // Removes the added models and clears cached tints, so other tests start without them.
            models.keySet().removeAll(List.of(a, b));
            BlockModelQuads.clearTints();
        }
    }

    @Test
    void failedSavesReportTheDiskErrorInsteadOfANullPointer() {
        // saveCacheTextures must throw the flush's IOException, message ending ": disk full", and
        // not the NullPointerException from close; saveRegion must return false.
        IOException e = assertThrows(IOException.class, () -> new LeveledRegion<>(new MapDimension(0)).saveCacheTextures(failingZip()));
        assertTrue(e.getMessage().endsWith(": disk full"));
        assertFalse(new MapSaveLoad().saveRegion(new DataOutputStream(failingZip())));
    }

    @Test
    void instancedDimensionMapsLiveInATemporaryFolderAndExpire() throws Exception {
        // temp is the folder the mod uses for instanced dimension maps.
        Path root = Path.of("xaero-maps").toAbsolutePath(), temp = root.resolve(".clientfixer-instanced");
        WorldMap.saveFolder = root.toFile();
        long ttl = InstancedWorldMaps.cacheTtlMillis;
        MapLimiter limiter = new MapLimiter();
        try {
            // Folder from a fresh MapSaveLoad, compared with the one from a MapProcessor's
            // MapSaveLoad.
            Path old = new MapSaveLoad().getMainFolder("w", "DIM100001");
            MapProcessor p = new MapProcessor();
            // conn is two levels up from the dimension folder, and its grandparent must be the
            // temp folder.
            Path dim = p.mapSaveLoad.getMainFolder("w", "DIM100001"), conn = dim.getParent().getParent();
            assertEquals(temp, conn.getParent().getParent());
            assertNotEquals(conn, old.getParent().getParent());
            // DIM0 stays in the normal save folder; legacy is an instanced folder in the normal
            // location, and dead is a temp entry containing only a .process.lock file.
            Path dim0 = p.mapSaveLoad.getMainFolder("w", "DIM0"), legacy = root.resolve("w/DIM100002"), dead = temp.resolve("dead");
            assertEquals(root.resolve("w/DIM0"), dim0);
            for (Path d : List.of(old, dim, dim0, legacy, dead)) {
                Files.createDirectories(d);
            }
            Files.createFile(dead.resolve(".process.lock"));
            p.mapWorld = new MapWorld();
            p.mapWorld.mainId = p.currentWorldId = "w";
            p.mapWorld.currentDimensionId = 0;
            p.mapWorld.dimensions.put(100001, new MapDimension(100001));
            // A zero TTL makes every cached instanced map expire at once.
            InstancedWorldMaps.cacheTtlMillis = 0;
            limiter.onSessionFinalized();
            // The first check removes nothing from the world's dimensions; only after lastCheck is
            // reset does the next applyLimit clear them.
            limiter.applyLimit(p.mapWorld, p);
            assertEquals(1, p.mapWorld.dimensions.size());
            set(InstancedWorldMaps.class, "lastCheck", 0L);
            limiter.applyLimit(p.mapWorld, p);
            assertTrue(p.mapWorld.dimensions.isEmpty());
            // Every instanced and legacy folder, and dead, are deleted; only DIM0 remains.
            assertEquals(List.of(false, false, false, false, true), Stream.of(old, dim, legacy, dead, dim0).map(Files::exists).toList());
            // With the feature disabled, the instanced dimension goes back to the normal folder.
            InstancedWorldMaps.enabled = false;
            assertEquals(root.resolve("w/DIM100001"), new MapSaveLoad().getMainFolder("w", "DIM100001"));
        } finally {
            // Resets the statics, closes the lock channel the code opened, and lets the next test
            // open a fresh lock and sweep again.
            InstancedWorldMaps.enabled = true;
            InstancedWorldMaps.cacheTtlMillis = ttl;
            limiter.onSessionFinalized();
            Client.<Closeable>get(InstancedWorldMaps.class, "processLockChannel").close();
            for (String f : new String[]{"processFolder", "processLockChannel", "processLock"}) {
                set(InstancedWorldMaps.class, f, null);
            }
            set(InstancedWorldMaps.class, "staleProcessesSwept", false);
            WorldMap.saveFolder = null;
            // Reverse order lists children before their parents, so each directory is empty by the
            // time it is deleted.
            try (Stream<Path> s = Files.walk(root)) {
                s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
        }
    }

    @Test
    void overlayOpacityGrowsAtMost15AtATime() {
        Overlay o = new Overlay();
        // The first step of 40 is capped at 15, and 3 more gives 18.
        o.increaseOpacity(40);
        o.increaseOpacity(3);
        assertEquals(18, o.opacity);
    }

    @Test
    void sharingAWaypointAsksGlobalOrNearby() throws Exception {
        WaypointSharing sharing = new WaypointSharing();
        int n = mc().chat.size();
        try {
            // Four prompts: the first three each click button 0, 1 or 2, and the fourth presses
            // key code 1.
            for (int i = 0; i < 4; i++) {
                sharing.shareWaypoint("wp");
                GuiScreen s = mc().field_71462_r;
                if (i < 3) {
                    call(s, "func_146284_a", Client.<List<?>>get(s, "field_146292_n").get(i));
                } else {
                    call(s, "func_73869_a", ' ', 1);
                }
            }
            // The four actions send only two chat lines, one with a leading '!' and one without,
            // and leave no screen open.
            assertEquals(List.of("!wp", "wp"), mc().chat.subList(n, mc().chat.size()));
            assertNull(mc().field_71462_r);
        } finally {
            mc().func_147108_a(null);
            mc().chat.subList(n, mc().chat.size()).clear();
        }
    }

    /**
     * Trims the GL list back to the size noted before the test and empties both region lists.
     */
    private static void clear(int gl) {
        GL.subList(gl, GL.size()).clear();
        R.regions.clear();
        R.drawn.clear();
    }

    private static IBlockState state() {
        return new IBlockState() {
            public Material func_185904_a() {
                return null;
            }

            public AxisAlignedBB func_185890_d(IBlockAccess w, BlockPos p) {
                return null;
            }
        };
    }

    /**
     * 28 ints hold four vertices of 7 ints each; offsets 0 and 2 are x and z, set to (i % 2) *
     * size and (i / 2) * size. This gives corners (0,0), (s,0), (0,s), (s,s), a square of side s:
     * 0.5 has area 0.25 against 1 for side 1.
     */
    private static BakedQuad quad(float size, int tint, TextureAtlasSprite sprite) {
        int[] v = new int[28];
        for (int i = 0; i < 4; i++) {
            v[i * 7] = Float.floatToIntBits(i % 2 * size);
            v[i * 7 + 2] = Float.floatToIntBits(i / 2 * size);
        }
        return new BakedQuad(v, tint, EnumFacing.UP, sprite, null);
    }

    /**
     * Writes go nowhere, flush fails with "disk full", and close throws NullPointerException, so
     * the tests can tell which error the save code reports.
     */
    private static ZipOutputStream failingZip() {
        return new ZipOutputStream(OutputStream.nullOutputStream()) {
            public void flush() throws IOException {
                throw new IOException("disk full");
            }

            public void close() {
                throw new NullPointerException();
            }
        };
    }
}
