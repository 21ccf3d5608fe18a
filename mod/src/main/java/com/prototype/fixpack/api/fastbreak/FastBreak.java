/*
 * Exposes one shared FastBreak object through get(). Because interface fields are static final,
 * Main.getFastBreak() runs once, at interface initialization, and every call returns that value.
 */
package com.prototype.fixpack.api.fastbreak;

import com.prototype.fixpack.fastbreak.Main;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface FastBreak {
    FastBreak fastBreak = Main.getFastBreak();

    static FastBreak get() {
        return fastBreak;
    }

    void breakSquare(EntityPlayer player, World world, BlockPos start, BlockPos end, ItemStack anchor, FastBreakToolAdapter adapter);

    void giveOrDropAt(EntityPlayer player, FastBreakItem item);
}
