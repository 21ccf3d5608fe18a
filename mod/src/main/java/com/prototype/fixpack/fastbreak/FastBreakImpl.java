package com.prototype.fixpack.fastbreak;

import com.prototype.fixpack.api.fastbreak.FastBreak;
import com.prototype.fixpack.api.fastbreak.FastBreakItem;
import com.prototype.fixpack.api.fastbreak.FastBreakToolAdapter;
import com.prototype.fixpack.api.fastbreak.IterationState;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class FastBreakImpl implements FastBreak {
    /**
     * Visits every block of the box between start and end; air is passed over without asking the
     * adapter. The drops of all broken blocks go to afterBreak, one entry per kind of item.
     */
    @Override
    public void breakSquare(EntityPlayer player, World world, BlockPos start, BlockPos end, ItemStack anchor, FastBreakToolAdapter adapter) {
        List<FastBreakItem> items = new ArrayList<>();
        visit:
        for (int y = Math.min(start.y(), end.y()); y <= Math.max(start.y(), end.y()); y++) {
            for (int x = Math.min(start.x(), end.x()); x <= Math.max(start.x(), end.x()); x++) {
                for (int z = Math.min(start.z(), end.z()); z <= Math.max(start.z(), end.z()); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (world.isAirBlock(pos)) continue;
                    IBlockState state = world.func_180495_p(pos);
                    IterationState iteration = adapter.canBreak(player, world, anchor, state, pos);
                    if (iteration == IterationState.STOP) break visit;
                    if (iteration == IterationState.SKIP) continue;
                    for (ItemStack drop : state.getDrops()) {
                        addDrop(items, drop);
                    }
                    world.removeBlock(pos);
                    adapter.damageTool(player, anchor);
                }
            }
        }
        adapter.afterBreak(player, anchor, items);
    }

    /**
     * Hands the item over in stacks of at most the item's maximum size; a stack the inventory
     * cannot take is dropped at the player.
     */
    @Override
    public void giveOrDropAt(EntityPlayer player, FastBreakItem item) {
        ItemStack template = item.getTemplate();
        int left = item.getCount();
        while (left > 0) {
            ItemStack stack = template.copy();
            stack.func_190920_e(Math.min(left, template.func_77976_d()));
            left -= stack.func_190916_E();
            if (!player.inventory.addStack(stack)) {
                player.dropItem(stack);
            }
        }
    }

    // Same item and metadata count as one kind; its count may grow past one stack.
    private static void addDrop(List<FastBreakItem> items, ItemStack drop) {
        for (int i = 0; i < items.size(); i++) {
            FastBreakItem item = items.get(i);
            ItemStack template = item.getTemplate();
            if (template.func_77973_b() == drop.func_77973_b() && template.func_77952_i() == drop.func_77952_i()) {
                items.set(i, new FastBreakItem(template, item.getCount() + drop.func_190916_E()));
                return;
            }
        }
        items.add(new FastBreakItem(drop.copy(), drop.func_190916_E()));
    }
}
