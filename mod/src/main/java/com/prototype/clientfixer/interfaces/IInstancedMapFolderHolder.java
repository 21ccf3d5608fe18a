/*
 * One accessor that hands out a folder as a Path, with the location chosen by the implementer.
 */
package com.prototype.clientfixer.interfaces;

import java.nio.file.Path;

public interface IInstancedMapFolderHolder {
    Path clientFixer$getInstancedMapFolder();
}
