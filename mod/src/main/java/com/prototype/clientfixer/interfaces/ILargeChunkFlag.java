/*
 * Declares a getter and setter for one boolean large-chunk flag.
 */
package com.prototype.clientfixer.interfaces;

public interface ILargeChunkFlag {

    boolean clientFixer$isLargeChunk();

    void clientFixer$setLargeChunk(boolean value);
}
