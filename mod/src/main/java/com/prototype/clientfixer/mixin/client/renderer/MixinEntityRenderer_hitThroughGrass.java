/*
 * Extends crosshair targeting so that entities behind plants can be hit. After the game's
 * func_78473_a has chosen a target, a block hit is checked with clientfixer$isPassablePlant. If it
 * passes, a fresh ray from the eyes is tested against nearby entities, up to the first block the
 * world trace reports. The nearest entity hit then overwrites field_78528_u and the game's hit
 * result, and also field_147125_j for living entities or item frames.
 */
package com.prototype.clientfixer.mixin.client.renderer;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItemFrame;
import net.minecraft.util.EntitySelectors;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntityRenderer.class)
public class MixinEntityRenderer_hitThroughGrass {
    @Shadow
    @Final
    private Minecraft field_78531_r;

    @Shadow
    private Entity field_78528_u;

    /*
     * When the block under the crosshair is a passable plant without a collision box, an entity
     * behind it along the same ray becomes the target instead.
     */
    @Inject(
            method = "func_78473_a(F)V",
            at = @At("TAIL"))
    private void getMouseOver_hitThroughGrass(float partialTicks, CallbackInfo ci) {
        Entity renderView = field_78531_r.func_175606_aa();
        RayTraceResult rayTraceResult = field_78531_r.field_71476_x;
        // Only a block hit in a loaded world with a view entity is reconsidered; entity hits and
        // misses are left alone.
        if (renderView == null
                || field_78531_r.field_71441_e == null
                || rayTraceResult == null
                || rayTraceResult.field_72313_a != RayTraceResult.Type.BLOCK) {
            return;
        }
        if (!clientfixer$isPassablePlant(
                field_78531_r.field_71441_e.func_180495_p(rayTraceResult.func_178782_a()), rayTraceResult)) {
            return;
        }

        double playerReach = field_78531_r.field_71442_b.func_78757_d();
        // Example: when func_78749_i is true the range is 6.0. Otherwise a reach of 4.5 gives
        // min(4.5, 3.0) = 3.0, while a reach below 3 still limits the range.
        double attackRange =
                field_78531_r.field_71442_b.func_78749_i() ? 6.0D : Math.min(playerReach, 3.0D);
        Vec3d eyes = renderView.func_174824_e(partialTicks);
        Vec3d look = renderView.func_70676_i(1.0F);
        Vec3d reachVec = eyes.func_72441_c(
                look.field_72450_a * attackRange,
                look.field_72448_b * attackRange,
                look.field_72449_c * attackRange);

        // an entity is only targetable if nothing solid blocks the ray before it
        RayTraceResult solidHit = field_78531_r.field_71441_e.func_147447_a(eyes, reachVec, false, true, false);
        // Entities must be closer than this limit. It starts at the block distance, so anything
        // behind a solid block stays untargetable.
        double limit = (solidHit != null) ? eyes.func_72438_d(solidHit.field_72307_f) : attackRange;
        Entity targetEntity = null;
        Vec3d entityHitVec = null;

        // Candidates are searched in the view entity's box, stretched along the look vector by
        // attackRange and grown by 1.0 on every side. The view entity itself, nulls, and any
        // entity failing the EntitySelectors predicate or func_70067_L are excluded.
        for (Entity entity : field_78531_r.field_71441_e.func_175674_a(
                renderView,
                renderView.func_174813_aQ()
                        .func_72321_a(
                                look.field_72450_a * attackRange,
                                look.field_72448_b * attackRange,
                                look.field_72449_c * attackRange)
                        .func_186662_g(1.0D),
                e -> e != null && EntitySelectors.field_180132_d.apply(e) && e.func_70067_L())) {
            // Entities sharing the view entity's func_184208_bv result are skipped unless
            // canRiderInteract allows them.
            if (entity.func_184208_bv() == renderView.func_184208_bv()
                    && !entity.canRiderInteract()) {
                continue;
            }
            // Each hit box is grown by the entity's func_70111_Y margin before the ray is tested;
            // a null intercept means the ray misses that entity.
            AxisAlignedBB hitBox = entity.func_174813_aQ().func_186662_g(entity.func_70111_Y());
            RayTraceResult entityRay = hitBox.func_72327_a(eyes, reachVec);
            if (entityRay == null) {
                continue;
            }
            double distance = eyes.func_72438_d(entityRay.field_72307_f);
            // The strict comparison against a shrinking limit keeps the nearest entity; on an
            // exact tie, the one found first stays.
            if (distance < limit) {
                limit = distance;
                targetEntity = entity;
                entityHitVec = entityRay.field_72307_f;
            }
        }

        // With no entity hit, the original block result is kept.
        if (targetEntity == null) {
            return;
        }

        field_78528_u = targetEntity;
        field_78531_r.field_71476_x = new RayTraceResult(targetEntity, entityHitVec);
        // field_147125_j is set only for these two kinds; other entities still become the hit
        // result.
        if (targetEntity instanceof EntityLivingBase || targetEntity instanceof EntityItemFrame) {
            field_78531_r.field_147125_j = targetEntity;
        }
    }

    @Unique
    private boolean clientfixer$isPassablePlant(IBlockState state, RayTraceResult rayTraceResult) {
        Material material = state.func_185904_a();
        // True only for the two plant materials, and only when the collision box at the hit
        // position is exactly Block.field_185506_k, compared by reference.
        return (material == Material.field_151585_k || material == Material.field_151582_l)
                && state.func_185890_d(field_78531_r.field_71441_e, rayTraceResult.func_178782_a()) == Block.field_185506_k;
    }
}
