/*
 * Gives callers the TieredBufferPool held by the implementing object.
 */
package com.prototype.clientfixer.interfaces;

import com.prototype.clientfixer.render.TieredBufferPool;

public interface ITieredPoolHolder {
    TieredBufferPool clientFixer$getTieredPool();
}
