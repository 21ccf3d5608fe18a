/*
 * Declares a getter and setter for one boolean large-pool membership flag.
 */
package com.prototype.clientfixer.interfaces;

public interface ILargePoolMarker {

    boolean clientFixer$isLargePoolMember();

    void clientFixer$setLargePoolMember(boolean value);
}
