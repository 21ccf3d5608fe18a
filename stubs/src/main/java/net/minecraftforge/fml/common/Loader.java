/*
 * Stand-in for FML's mod loading: discovers candidates (jars in the mods folder, classpath
 * folders, and classpath jars whose manifest says they hold a mod), constructs each @Mod class,
 * registers each @Mod.EventBusSubscriber class on the event bus, then fires pre-init and init.
 */
package net.minecraftforge.fml.common;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.launchwrapper.Launch;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.discovery.ModCandidate;
import net.minecraftforge.fml.common.discovery.ModDiscoverer;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.LogManager;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public class Loader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    /**
     * This is a plain static list of mod objects, whereas FML keeps mods as containers reached
     * through Loader.instance().
     */
    public static final List<Object> mods = new ArrayList<>();

    /**
     * Only pre-init and init are fired, in discovery order with no dependency sorting, whereas FML
     * also fires construction, post-init and load-complete events and orders mods by their
     * declared dependencies.
     */
    public static void loadMods(File gameDir) throws Exception {
        ModDiscoverer discoverer = new ModDiscoverer();
        discoverer.findModDirMods(new File(gameDir, "mods").getCanonicalFile());
        for (URL source : Launch.classLoader.getSources()) {
            File file = new File(source.toURI());
            if (file.isDirectory() || containsMod(file)) {
                discoverer.addCandidate(new ModCandidate(file));
            }
        }
        List<String> modClasses = new ArrayList<>();
        List<String> subscribers = new ArrayList<>();
        for (ModCandidate candidate : discoverer.candidates) {
            for (byte[] bytes : classesOf(candidate.getModContainer())) {
                new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
                    private String name;

                    @Override
                    public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                        this.name = name.replace('/', '.');
                    }

                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        if (MOD.equals(descriptor)) {
                            modClasses.add(name);
                        } else if (SUBSCRIBER.equals(descriptor)) {
                            subscribers.add(name);
                        }
                        return null;
                    }
                }, ClassReader.SKIP_CODE);
            }
        }
        for (String name : modClasses) {
            mods.add(Class.forName(name, true, Launch.classLoader).getConstructor().newInstance());
        }
        // Every subscriber class is registered whatever side it names, unlike FML, which skips
        // subscribers not meant for the running side.
        for (String name : subscribers) {
            MinecraftForge.EVENT_BUS.register(Class.forName(name, true, Launch.classLoader));
        }
        for (Object mod : mods) {
            String modid = mod.getClass().getAnnotation(Mod.class).modid();
            fire(mod, new FMLPreInitializationEvent(LogManager.getLogger(modid), new File(gameDir, "config")));
        }
        for (Object mod : mods) {
            fire(mod, new FMLInitializationEvent());
        }
    }

    private static void fire(Object mod, Object event) throws Exception {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                method.invoke(mod, event);
            }
        }
    }

    private static boolean containsMod(File jar) throws IOException {
        try (JarFile file = new JarFile(jar)) {
            return file.getManifest() != null && "true".equals(file.getManifest().getMainAttributes().getValue("FMLCorePluginContainsFMLMod"));
        }
    }

    private static List<byte[]> classesOf(File container) throws IOException {
        List<byte[]> classes = new ArrayList<>();
        if (container.isDirectory()) {
            try (Stream<Path> files = Files.walk(container.toPath())) {
                for (Path path : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                    classes.add(Files.readAllBytes(path));
                }
            }
            return classes;
        }
        try (JarFile jar = new JarFile(container)) {
            for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                JarEntry entry = entries.nextElement();
                if (entry.getName().endsWith(".class") && !entry.getName().startsWith("META-INF")) {
                    try (InputStream in = jar.getInputStream(entry)) {
                        classes.add(in.readAllBytes());
                    }
                }
            }
        }
        return classes;
    }
}
