/*
 * The three answers FastBreakToolAdapter.canBreak can return.
 */
package com.prototype.fixpack.api.fastbreak;

public enum IterationState {
    FOLLOW,
    SKIP,
    STOP;
}
