/*
 * Wraps the minimap radar's entity-texture lookup so that a renderer which throws yields null
 * instead of an exception. REPORTED limits logging to the first failure for each renderer class.
 */
package com.prototype.clientfixer.handler.xaero;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.util.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import xaero.common.minimap.render.radar.EntityIconDefinitions;

public final class RadarEntityTextures {

    private static final Logger LOGGER = LogManager.getLogger("ClientFixer/XaeroRadar");

    /**
     * Backed by ConcurrentHashMap, so add is atomic and two threads failing at once for the same
     * class still log only once.
     */
    private static final Set<Class<?>> REPORTED = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private RadarEntityTextures() {
    }

    public static ResourceLocation getEntityTexture(Render entityRenderer, Entity entity) {
        try {
            return EntityIconDefinitions.getEntityTexture(entityRenderer, entity);
        } catch (Throwable t) {
            // Report each failing renderer class only once
            if (REPORTED.add(entityRenderer.getClass())) {
                LOGGER.error("Exception while fetching the entity texture of "
                        + EntityList.func_191301_a(entity) + " for the minimap radar. It most likely comes from the mod "
                        + "that owns " + entityRenderer.getClass().getName() + "; the entity gets a generic radar icon.", t);
            }
            // Null is returned on every failure, including repeats that are no longer logged.
            return null;
        }
    }
}
