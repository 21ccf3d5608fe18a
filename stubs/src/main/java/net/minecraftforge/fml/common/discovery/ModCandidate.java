/* Stand-in for FML's mod candidate: a jar or folder that may hold mods. */
package net.minecraftforge.fml.common.discovery;

import java.io.File;

public class ModCandidate {
    private final File modContainer;

    public ModCandidate(File modContainer) {
        this.modContainer = modContainer;
    }

    public File getModContainer() {
        return modContainer;
    }
}
