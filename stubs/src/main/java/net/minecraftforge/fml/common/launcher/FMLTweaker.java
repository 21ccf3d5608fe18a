/*
 * Stand-in for FML's tweaker: loads the coremods named by -Dfml.coreMods.load or by an
 * FMLCorePlugin manifest entry of a classpath jar, runs their setup class and injectData, and
 * names the client as the launch target.
 */
package net.minecraftforge.fml.common.launcher;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import net.minecraft.launchwrapper.ITweaker;
import net.minecraft.launchwrapper.LaunchClassLoader;
import net.minecraftforge.fml.relauncher.IFMLCallHook;
import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

public class FMLTweaker implements ITweaker {
    private File gameDir;

    @Override
    public void acceptOptions(List<String> args, File gameDir, File assetsDir, String profile) {
        this.gameDir = gameDir;
    }

    @Override
    public void injectIntoClassLoader(LaunchClassLoader classLoader) {
        classLoader.addClassLoaderExclusion("net.minecraftforge.fml.relauncher.");
        List<String> coreMods = new ArrayList<>();
        for (String name : System.getProperty("fml.coreMods.load", "").split(",")) {
            if (!name.isEmpty()) {
                coreMods.add(name);
            }
        }
        for (URL source : classLoader.getSources()) {
            if (source.getPath().endsWith(".jar")) {
                try (JarFile jar = new JarFile(new File(source.toURI()))) {
                    String plugin = jar.getManifest() == null ? null : jar.getManifest().getMainAttributes().getValue("FMLCorePlugin");
                    if (plugin != null && !coreMods.contains(plugin)) {
                        coreMods.add(plugin);
                    }
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot read " + source, e);
                }
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("mcLocation", gameDir);
        data.put("classLoader", classLoader);
        // Each plugin's ASM transformer and access transformer classes go unregistered here,
        // unlike FML, which adds them to the class loader, so they rewrite no classes.
        for (String name : coreMods) {
            try {
                IFMLLoadingPlugin plugin = (IFMLLoadingPlugin) Class.forName(name, true, classLoader).getConstructor().newInstance();
                if (plugin.getSetupClass() != null) {
                    IFMLCallHook hook = (IFMLCallHook) Class.forName(plugin.getSetupClass(), true, classLoader).getConstructor().newInstance();
                    hook.injectData(data);
                    hook.call();
                }
                plugin.injectData(data);
            } catch (Exception e) {
                throw new IllegalStateException("Coremod " + name + " failed to load", e);
            }
        }
    }

    @Override
    public String getLaunchTarget() {
        return "net.minecraft.client.main.Main";
    }

    @Override
    public String[] getLaunchArguments() {
        return new String[0];
    }
}
