/*
 * Declares a single check for whether a given resource location is available.
 */
package com.prototype.clientfixer.interfaces;

import net.minecraft.util.ResourceLocation;

public interface CheckableResourceManager
{

    boolean hasResource(ResourceLocation raw);

}
