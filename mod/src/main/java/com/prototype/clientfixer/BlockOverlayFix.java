/*
 * Draws the blocks right around the view entity straight through the block renderer into the
 * tessellator, so the blocks nearest the player show even while their chunk's render data is not
 * ready yet. Called in the SOLID layer pass, just before the chunk layer is drawn.
 */
package com.prototype.clientfixer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;

public class BlockOverlayFix {
    @Deprecated
    public static void renderNearbyBlocks(float partialTicks) {
        Minecraft mc = Minecraft.func_71410_x();
        Entity view = mc.func_175606_aa();
        WorldClient world = mc.field_71441_e;
        if (view == null || world == null) {
            return;
        }

        // The camera sits at the view entity's position interpolated between the last tick and
        // this one; blocks are drawn relative to it, as the chunk layers are.
        double camX = view.lastTickPosX + (view.posX - view.lastTickPosX) * partialTicks;
        double camY = view.lastTickPosY + (view.posY - view.lastTickPosY) * partialTicks;
        double camZ = view.lastTickPosZ + (view.posZ - view.lastTickPosZ) * partialTicks;
        Vec3d eyes = view.func_174824_e(partialTicks);
        int eyeX = (int) Math.floor(eyes.field_72450_a);
        int eyeY = (int) Math.floor(eyes.field_72448_b);
        int eyeZ = (int) Math.floor(eyes.field_72449_c);

        BlockRendererDispatcher dispatcher = mc.func_175602_ab();
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.getBuffer();
        buffer.begin(7, DefaultVertexFormats.field_176600_a); // 7 = GL_QUADS
        buffer.setTranslation(-camX, -camY, -camZ);
        // The cube one block around the eye position: 3 x 3 x 3 positions, air skipped.
        for (int x = eyeX - 1; x <= eyeX + 1; x++) {
            for (int y = eyeY - 1; y <= eyeY + 1; y++) {
                for (int z = eyeZ - 1; z <= eyeZ + 1; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (!world.isAirBlock(pos)) {
                        dispatcher.renderBlock(world.func_180495_p(pos), pos, world, buffer);
                    }
                }
            }
        }
        tessellator.func_78381_a();
        buffer.setTranslation(0, 0, 0);
    }
}
