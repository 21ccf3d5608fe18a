/*
 * Checks a set of client rendering and resource behaviours, one scenario per test: batched
 * tile-entity drawing, the chest renderer's seasonal flag, entity picking past passable and solid
 * blocks, the shared missing model, vanilla animation lookup, selective resource reloads,
 * concurrent Ingredient creation and sprite multithreading support. Tests that replace shared
 * state save the old values first and restore them in finally blocks, so later tests see the state
 * they started with. This covers the Minecraft instance from Client.mc(), the default time zone
 * and the reload predicate. Private members are reached by name through Client.get, set and call.
 */
package com.prototype.clientfixer;

import static com.prototype.clientfixer.Client.call;
import static com.prototype.clientfixer.Client.get;
import static com.prototype.clientfixer.Client.mc;
import static com.prototype.clientfixer.Client.set;
import static net.minecraftforge.client.resource.VanillaResourceType.LANGUAGES;
import static net.minecraftforge.client.resource.VanillaResourceType.MODELS;
import static net.minecraftforge.client.resource.VanillaResourceType.SOUNDS;
import static net.minecraftforge.client.resource.VanillaResourceType.TEXTURES;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.tileentity.TileEntityChestRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.client.model.ModelLoaderRegistry;
import net.minecraftforge.client.model.animation.ModelBlockAnimation;
import net.minecraftforge.client.resource.ISelectiveResourceReloadListener;
import net.minecraftforge.client.resource.SelectiveReloadStateHandler;

import org.junit.jupiter.api.Test;

import su.selleria.rendering.RenderStage;
import su.selleria.rendering.TeBatchRendering;

class RenderBatchModelsTest {
    @Test
    void shardsOfABatchShareOneEnterExitPair() {
        // The log records stage callbacks and draws in one sequence, so a single list comparison
        // checks both the enter/exit pairing and where each draw falls.
        List<String> log = new ArrayList<>();
        TeBatchRendering rendering = TeBatchRendering.create(new RenderStage() {
            public void onEnter() { log.add("enter"); }

            public void onExit() { log.add("exit"); }
        });
        TileEntityRendererDispatcher dispatcher = new TileEntityRendererDispatcher();
        // Between preDrawBatch and drawBatch the draws are expected to be queued rather than run,
        // so "a" and "b" end up inside one enter/exit pair when drawBatch runs.
        dispatcher.preDrawBatch();
        rendering.drawOrSchedule(() -> log.add("a"));
        rendering.drawOrSchedule(() -> log.add("b"));
        dispatcher.drawBatch();
        // Outside a batch, "c" is expected to draw at once in its own enter/exit pair, which gives
        // the trailing "enter", "c", "exit".
        rendering.drawOrSchedule(() -> log.add("c"));
        assertEquals(List.of("enter", "a", "b", "exit", "enter", "c", "exit"), log);
    }

    @Test
    void chestsAreChristmasFrom24DecemberTo12January() throws Exception {
        // The default zone is replaced globally inside the loop, so it is saved here and restored
        // in finally even when an assertion fails.
        TimeZone zone = TimeZone.getDefault();
        try {
            // Each pass shifts the default zone by whole days (86,400,000 ms each), so the local
            // date runs over 49 consecutive days around today. For example, day = 3 gives a raw
            // offset of 259,200,000 ms and an expected date of today in UTC plus 3.
            for (int day = -24; day <= 24; day++) {
                TimeZone.setDefault(new SimpleTimeZone(day * 86_400_000, "shifted"));
                MonthDay date = MonthDay.from(LocalDate.now(ZoneOffset.UTC).plusDays(day));
                // isAfter the day before the start and isBefore the day after the end make both
                // bounds inclusive. The OR handles a range that wraps over the end of the year.
                boolean xmas = date.isAfter(MonthDay.of(12, 23)) || date.isBefore(MonthDay.of(1, 13));
                // A fresh renderer is built for each shifted zone, and the date string is used as
                // the assertion message so a failure names the day that broke.
                assertEquals(xmas, get(new TileEntityChestRenderer(), "field_147509_j"), date.toString());
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    void entityBehindGrassIsHitButNotBehindOrThroughStone() throws Exception {
        // All four pointer and world fields are saved before being replaced. The finally block
        // restores them and also clears field_78528_u on the entity renderer.
        WorldClient world = mc().field_71441_e;
        Entity view = mc().renderViewEntity;
        RayTraceResult over = mc().field_71476_x;
        Entity pointed = mc().field_147125_j;
        try {
            WorldClient w = mc().field_71441_e = new WorldClient();
            Entity eye = mc().renderViewEntity = new Entity(w);
            // The eye sits at the centre of block (0,0,0). The target box spans z 2.5 to 3, past
            // the blocks placed at z 1 and z 2.
            eye.posX = eye.posY = eye.posZ = 0.5;
            EntityLivingBase target = new EntityLivingBase(w);
            target.box = new AxisAlignedBB(0.2, 0, 2.5, 0.8, 1, 3);
            w.entities.add(target);
            BlockPos near = new BlockPos(0, 0, 1), far = new BlockPos(0, 0, 2);
            // A solid material with a full unit collision box, used as the blocking block.
            IBlockState stone = state(new Material(), new AxisAlignedBB(0, 0, 0, 1, 1, 1));
            // A block with material field_151585_k and a null box at near. The pick is expected to
            // go past it and land on the target entity, both as the hit result and as
            // field_147125_j.
            w.blocks.put(near, state(Material.field_151585_k, null));
            mc().entityRenderer.func_78473_a(1);
            assertSame(target, mc().field_71476_x.entityHit);
            assertSame(target, mc().field_147125_j);
            // With stone at far, between the grass and the target, the result is expected to be a
            // block hit reported at near, not the entity.
            w.blocks.put(far, stone);
            mc().entityRenderer.func_78473_a(1);
            assertEquals(near, mc().field_71476_x.func_178782_a());
            // With stone at near and far emptied, the target is still blocked and the hit is again
            // reported at near.
            w.blocks.put(near, stone);
            w.blocks.remove(far);
            mc().entityRenderer.func_78473_a(1);
            assertEquals(near, mc().field_71476_x.func_178782_a());
        } finally {
            mc().field_71441_e = world;
            mc().renderViewEntity = view;
            mc().field_71476_x = over;
            mc().field_147125_j = pointed;
            set(mc().entityRenderer, "field_78528_u", null);
        }
    }

    /**
     * Builds a minimal block state that answers only material and bounding-box queries from the
     * given values. box may be null to stand for no collision shape.
     */
    private static IBlockState state(Material material, AxisAlignedBB box) {
        return new IBlockState() {
            public Material func_185904_a() { return material; }

            public AxisAlignedBB func_185890_d(IBlockAccess world, BlockPos pos) { return box; }
        };
    }

    @Test
    void failedModelsGetTheSharedMissingModel() {
        // Asking for a model at a location that failed with an IOException is expected to return
        // the very instance the no-argument call returns, not a new missing model.
        assertSame(ModelLoaderRegistry.getMissingModel(), ModelLoaderRegistry.getMissingModel(new ResourceLocation("a:b"), new IOException()));
    }

    @Test
    void animationIsLoadedOnlyWhenAPackHoldsIt() throws Exception {
        SimpleReloadableResourceManager manager = new SimpleReloadableResourceManager();
        ResourceLocation held = new ResourceLocation("armatures/chest.json");
        // The pack answers only for a location equal to held, so any other path or namespace
        // misses.
        manager.addPack("minecraft", held::equals);
        // The default animation object, read by name, is the value returned when nothing was
        // loaded.
        Object none = get(ModelBlockAnimation.class, "defaultModelBlockAnimation");
        assertSame(none, ModelBlockAnimation.loadVanillaAnimation(manager, new ResourceLocation("armatures/bed.json")));
        // Same path under another namespace must also miss, so the lookup is expected to use the
        // full location and not just the path.
        assertSame(none, ModelBlockAnimation.loadVanillaAnimation(manager, new ResourceLocation("other:armatures/chest.json")));
        assertNotSame(none, ModelBlockAnimation.loadVanillaAnimation(manager, held));
    }

    @Test
    void languageReloadSkipsModelsAndSounds() throws Exception {
        ModelManager models = new ModelManager();
        SoundHandler sounds = mc().func_147118_V();
        // The model registry map and the sound engine are captured first; the later assertSame
        // calls prove a language-only reload rebuilt neither.
        Object map = models.func_174952_b(), engine = sounds.field_147694_f.soundSystem;
        ((ISelectiveResourceReloadListener) models).onResourceManagerReload(null, LANGUAGES::equals);
        ((ISelectiveResourceReloadListener) sounds).onResourceManagerReload(null, LANGUAGES::equals);
        // Setting current makes the plain func_110549_a call act as a language-only reload.
        // finally resets it to accept every type, so later reloads are not filtered.
        SelectiveReloadStateHandler.INSTANCE.current = LANGUAGES::equals;
        try {
            models.func_110549_a(null);
        } finally {
            SelectiveReloadStateHandler.INSTANCE.current = type -> true;
        }
        assertSame(map, models.func_174952_b());
        assertSame(engine, sounds.field_147694_f.soundSystem);
        ((ISelectiveResourceReloadListener) models).onResourceManagerReload(null, TEXTURES::equals);
        // map is reassigned after the comparison inside the assertion, so the next check compares
        // against the object the texture reload produced.
        assertNotSame(map, map = models.func_174952_b());
        ((ISelectiveResourceReloadListener) models).onResourceManagerReload(null, MODELS::equals);
        assertNotSame(map, models.func_174952_b());
        ((ISelectiveResourceReloadListener) sounds).onResourceManagerReload(null, SOUNDS::equals);
        assertNotSame(engine, sounds.field_147694_f.soundSystem);
    }

    @Test
    void ingredientsAddedFromManyThreadsAreAllKept() throws Exception {
        // Four threads each fill their own 20,000-slot array, 80,000 Ingredients in all. The only
        // state they share is Ingredient.INSTANCES.
        Ingredient[][] made = new Ingredient[4][20_000];
        List<Thread> threads = new ArrayList<>();
        for (Ingredient[] part : made) {
            threads.add(new Thread(() -> {
                for (int i = 0; i < part.length; i++) part[i] = new Ingredient();
            }));
        }
        threads.forEach(Thread::start);
        // Every thread is joined before checking, so all constructions have finished; containsAll
        // on each array shows no Ingredient was lost.
        for (Thread thread : threads) thread.join();
        for (Ingredient[] part : made) assertTrue(Ingredient.INSTANCES.containsAll(List.of(part)));
    }

    @Test
    void onlyPlainSpritesSupportMultithreading() throws Exception {
        assertEquals(true, call(new TextureAtlasSprite(), "supportsMultithreading"));
        // An anonymous subclass is expected to answer false, so support depends on the exact class
        // and not only on the type.
        assertEquals(false, call(new TextureAtlasSprite() {}, "supportsMultithreading"));
    }
}
