/*
 * Exposes MapWorld's private dimensions Hashtable, keyed by Integer with MapDimension values, via
 * a generated getter reached by casting a MapWorld to this interface.
 */
package com.prototype.clientfixer.mixin.xaero.worldmap;

import java.util.Hashtable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import xaero.map.world.MapDimension;
import xaero.map.world.MapWorld;

@Mixin(value = MapWorld.class, remap = false)
public interface MapWorldDimensionsAccessor {

    @Accessor
    Hashtable<Integer, MapDimension> getDimensions();

}
