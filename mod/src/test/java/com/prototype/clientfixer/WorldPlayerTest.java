/*
 * Exercises player and world behaviour the mod changes: the flags around func_191986_a and
 * func_70636_d, repeated func_71150_b calls, lightning sound volumes, loot tables read from the
 * game folder, the pick-block event, and FastBreak's area breaking and give-or-drop. The test
 * instance subscribes to PickBlockEvent itself: onPick records what the event carries in seen and
 * overrides its slot, so one test can check both what was posted and that the handler's choice
 * took effect. sp() builds a fresh client player for each test, and block() builds a block state
 * whose drop and pick stack are one given stack.
 */
package com.prototype.clientfixer;

import static com.prototype.clientfixer.Client.mc;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prototype.fixpack.api.fastbreak.FastBreak;
import com.prototype.fixpack.api.fastbreak.FastBreakItem;
import com.prototype.fixpack.api.fastbreak.FastBreakToolAdapter;
import com.prototype.fixpack.api.fastbreak.IterationState;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.storage.loot.LootTable;
import net.minecraft.world.storage.loot.LootTableManager;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;

import su.selleria.pickblock.PickBlockEvent;

public class WorldPlayerTest {
    /**
     * Filled only by onPick, in order: player, slot, stack count.
     */
    private final List<Object> seen = new ArrayList<>();

    @SubscribeEvent
    public void onPick(PickBlockEvent e) {
        seen.addAll(List.of(e.getPlayer(), e.getSlot(), e.getStack().func_190916_E()));
        // Overriding the slot lets the test check that the game uses the event's slot, not its own
        // choice.
        e.setSlot(7);
    }

    private static EntityPlayerSP sp() {
        return new EntityPlayerSP(mc(), mc().field_71441_e, mc().func_110432_I());
    }

    /**
     * Material and collision box return null; only getDrops and getPickStack return values, and
     * both give the same stack object.
     */
    private static IBlockState block(ItemStack drop) {
        return new IBlockState() {
            public Material func_185904_a() { return null; }
            public AxisAlignedBB func_185890_d(IBlockAccess w, BlockPos p) { return null; }
            public List<ItemStack> getDrops() { return List.of(drop); }
            public ItemStack getPickStack() { return drop; }
        };
    }

    @Test
    void elytraLandingAndDeployment() {
        EntityPlayerSP p = sp();
        EntityLivingBase other = new EntityLivingBase(mc().field_71441_e);
        // Both entities start with flags 128, but after func_191986_a(0, 0, 0) only the client
        // player's flags drop to 0; the plain living entity keeps 128.
        p.flags = other.flags = 128;
        p.func_191986_a(0, 0, 0);
        other.func_191986_a(0, 0, 0);
        assertEquals(0, p.flags);
        assertEquals(128, other.flags);
        // func_70636_d sets 128 again on a dry player, but leaves 0 once inWater is true.
        p.func_70636_d();
        assertEquals(128, p.flags);
        p.flags = 0;
        p.inWater = true;
        p.func_70636_d();
        assertEquals(0, p.flags);
    }

    @Test
    void healthUpdatesClampedToMax() {
        EntityPlayerSP p = sp();
        // Going from 24 down to 18 must set field_110153_bc to 2, and going back up to 19 must
        // leave field_70172_ad at 10.
        p.func_71150_b(24);
        assertEquals(24, p.func_110143_aJ());
        p.func_71150_b(18);
        assertEquals(2, p.field_110153_bc);
        assertEquals(18, p.func_110143_aJ());
        p.func_71150_b(19);
        assertEquals(19, p.func_110143_aJ());
        assertEquals(10, p.field_70172_ad);
    }

    @Test
    void lightningSoundQuieterAndLimited() {
        // The view entity sits at the origin for the bolts at x 100 and 160, and is cleared before
        // the third bolt; three bolts are ticked but only two volumes, 200 and 2, are expected, so
        // one of them plays no sound.
        World w = new World(true);
        Entity view = mc().renderViewEntity;
        mc().renderViewEntity = new Entity(w);
        try {
            new EntityLightningBolt(w, 100, 0, 0).func_70071_h_();
            new EntityLightningBolt(w, 160, 0, 0).func_70071_h_();
            mc().renderViewEntity = null;
            new EntityLightningBolt(w, 0, 0, 0).func_70071_h_();
            assertEquals(List.of(200F, 2F), w.soundVolumes);
        } finally {
            mc().renderViewEntity = view;
        }
    }

    @Test
    void lootTablesOverriddenFromGameFolder() throws Exception {
        // A directory named dir.json covers the case where a path ending in .json is not a file.
        Path dir = Files.createDirectories(Path.of("resources/h8test/loot_tables/dir.json"));
        LootTableManager manager = new LootTableManager();
        LootTableManager.Loader loader = manager.new Loader();
        try {
            Files.writeString(dir.resolveSibling("ok.json"), "{}");
            Files.writeString(dir.resolveSibling("bad.json"), "{");
            // A valid file gives a new table; malformed JSON and the directory both give the
            // shared field_186464_a table; a missing file gives null.
            LootTable ok = loader.func_186517_b(new ResourceLocation("h8test:ok"));
            assertNotNull(ok);
            assertNotSame(LootTable.field_186464_a, ok);
            assertSame(LootTable.field_186464_a, loader.func_186517_b(new ResourceLocation("h8test:bad")));
            assertSame(LootTable.field_186464_a, loader.func_186517_b(new ResourceLocation("h8test:dir")));
            assertNull(loader.func_186517_b(new ResourceLocation("h8test:none")));
            // Once a built-in table exists under the same name, the loader must return it instead
            // of the file.
            manager.builtInTables.put(new ResourceLocation("h8test:ok"), new LootTable());
            assertSame(manager.builtInTables.values().iterator().next(), loader.func_186517_b(new ResourceLocation("h8test:ok")));
        } finally {
            // The h8test tree is deleted, then resources; File.delete on a directory only succeeds
            // when it is empty, so resources is removed only if nothing else is in it.
            FileUtils.deleteDirectory(dir.getParent().getParent().toFile());
            dir.getParent().getParent().getParent().toFile().delete();
        }
    }

    @Test
    void pickBlockPostsEventWhoseSlotIsUsed() {
        World w = new World(true);
        EntityPlayer p = new EntityPlayer(w);
        ItemStack stack = new ItemStack(new Item(), 1, 0);
        // The block at (1, 2, 3) drops a one-item stack, and slot 4 holds a copy of it, so the
        // event should report slot 4.
        w.blocks.put(new BlockPos(1, 2, 3), block(stack));
        p.inventory.slots[4] = stack.copy();
        // Registered only around the call, so this handler cannot affect other tests.
        MinecraftForge.EVENT_BUS.register(this);
        try {
            assertTrue(ForgeHooks.onPickBlock(new RayTraceResult(null, new BlockPos(1, 2, 3)), p, w));
        } finally {
            MinecraftForge.EVENT_BUS.unregister(this);
        }
        // The event reports player, slot 4 and a stack count of 64; the hand switches to the
        // handler's slot 7; the block's own stack still counts 1.
        assertEquals(List.of(p, 4, 64), seen);
        assertEquals(7, p.inventory.selected);
        assertEquals(1, stack.func_190916_E());
    }

    @Test
    void fastBreakBreaksAreaAndGivesOrDrops() {
        World w = new World(false);
        EntityPlayer p = new EntityPlayer(w);
        Item dirt = new Item(), stone = new Item();
        // Blocks at x 0 to 6 with a gap at 2; x 4 drops 40 stone, every other block drops 40 dirt.
        for (int x = 0; x < 7; x++) {
            if (x != 2) w.blocks.put(new BlockPos(x, 0, 0), block(new ItemStack(x == 4 ? stone : dirt, 40, 0)));
        }
        List<Integer> asked = new ArrayList<>();
        List<Object> done = new ArrayList<>();
        // Adapter: position 1 is skipped, position 5 stops the walk, every other position is
        // followed.
        FastBreak.get().breakSquare(p, w, new BlockPos(0, 0, 0), new BlockPos(6, 0, 0), null, new FastBreakToolAdapter() {
            public IterationState canBreak(EntityPlayer pl, World wo, ItemStack t, IBlockState s, BlockPos pos) {
                asked.add(pos.x());
                return pos.x() == 1 ? IterationState.SKIP : pos.x() == 5 ? IterationState.STOP : IterationState.FOLLOW;
            }
            public void afterBreak(EntityPlayer pl, ItemStack t, Collection<FastBreakItem> items) {
                items.forEach(i -> done.addAll(List.of(i.getTemplate().func_77973_b(), i.getCount())));
            }
            public void damageTool(EntityPlayer pl, ItemStack t) {
                done.add("damage");
            }
        });
        // 2 has no block, so it is never asked about; 6 is never reached because 5 returned STOP.
        assertEquals(List.of(0, 1, 3, 4, 5), asked);
        // Only 0, 3 and 4 break, giving three damage calls, and then one afterBreak with merged
        // drops: dirt 40 + 40 = 80 and stone 40.
        assertEquals(List.of("damage", "damage", "damage", dirt, 80, stone, 40), done);
        // Blocks left: the skipped 1, the stopping 5 and the unreached 6.
        assertEquals(3, w.blocks.size());
        // Slots 0 to 34 are filled with full stone stacks, leaving only slot 35 free for dirt.
        Arrays.fill(p.inventory.slots, 0, 35, new ItemStack(stone, 64, 0));
        FastBreak.get().giveOrDropAt(p, new FastBreakItem(new ItemStack(dirt, 1, 0), 150));
        // Giving 150 dirt fills slot 35 with 64; the other 86 are dropped as a full stack of 64
        // and then 22.
        assertEquals(64, p.inventory.slots[35].func_190916_E());
        assertEquals(List.of(64, 22), p.dropped.stream().map(ItemStack::func_190916_E).toList());
    }
}
