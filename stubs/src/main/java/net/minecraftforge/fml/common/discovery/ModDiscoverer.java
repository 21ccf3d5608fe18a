/* Stand-in for FML's mod discoverer: collects candidates from the mods folder and the classpath. */
package net.minecraftforge.fml.common.discovery;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ModDiscoverer {
    public final List<ModCandidate> candidates = new ArrayList<>();

    public void addCandidate(ModCandidate candidate) {
        candidates.add(candidate);
    }

    public void findModDirMods(File modsDir) {
        File[] jars = modsDir.listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars != null) {
            for (File jar : jars) {
                addCandidate(new ModCandidate(jar));
            }
        }
    }
}
