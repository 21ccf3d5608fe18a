/*
 * Acts as an FML loading plugin that is also its own setup hook. Static setup maps a key to an
 * absolute, normalized mod jar path and keeps only the jars that exist on disk. call() adds those
 * jars to the launch class loader, and injectData registers two mixin configurations. shouldSkip
 * lets other code ask whether a given jar is one of them.
 */
package com.prototype.clientfixer;

import java.io.File;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.launchwrapper.LaunchClassLoader;
import net.minecraftforge.fml.relauncher.IFMLCallHook;
import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

import org.spongepowered.asm.mixin.Mixins;

public class FixerCoreMod implements IFMLLoadingPlugin, IFMLCallHook {

    /**
     * Values are stored absolute and normalized so that shouldSkip can compare them with equals.
     */
    public static final HashMap<String, File> MOD_MIXINS;

    static {
        MOD_MIXINS = new HashMap<>();

        //merge pixelmon
        MOD_MIXINS.put("pixelmon", new File("./mods/Pixelmon-1.12.2-8.4.3-client.jar").toPath().toAbsolutePath().normalize().toFile());
    }

    private static final Set<File> MIXED_MODS;

    static {
        // Built from MOD_MIXINS, so its static block must run first; a jar missing at startup is
        // never added and never skipped.
        MIXED_MODS = new HashSet<>();
        for (File modFile : MOD_MIXINS.values()) {
            if (modFile.exists()) {
                MIXED_MODS.add(modFile);
            }
        }
    }

    /**
     * Compares absolute, normalized files so relative and absolute paths to the same jar match.
     */
    public static boolean shouldSkip(File modContainer) {
        return MIXED_MODS.contains(modContainer.toPath().toAbsolutePath().normalize().toFile());
    }

    @Override
    public Void call() throws MalformedURLException {
        // The cast only succeeds when the plugin is loaded by launchwrapper's LaunchClassLoader;
        // otherwise it throws ClassCastException.
        LaunchClassLoader loader = (LaunchClassLoader) FixerCoreMod.class.getClassLoader();
        for (File mod : MIXED_MODS) {
            // Appends each existing jar to the loader's search path, so its classes can be loaded
            // by the mod's mixins.
            loader.addURL(mod.toURI().toURL());
        }
        return null;
    }

    @Override
    public String[] getASMTransformerClass() {
        // An empty array registers no ASM transformers here.
        return new String[0];
    }

    @Override
    public String getModContainerClass() {
        return null;
    }

    @Nullable
    @Override
    public String getSetupClass() {
        // Naming this class as the setup class makes FML instantiate it and run call() as the
        // setup hook.
        return FixerCoreMod.class.getName();
    }

    @Override
    public void injectData(Map<String, Object> data) {
        // Both mixin configuration files are registered each time FML passes data to the plugin.
        Mixins.addConfiguration("mixins.clientfixer.json");
        Mixins.addConfiguration("mixins.clientfixer.pixelmon.json");
    }

    @Override
    public String getAccessTransformerClass() {
        return null;
    }
}
