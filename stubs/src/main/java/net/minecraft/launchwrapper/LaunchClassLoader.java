/*
 * Stand-in for LaunchWrapper's LaunchClassLoader: a child-first URLClassLoader that defines every
 * class outside its exclusions itself and runs the registered transformers (Mixin's among them)
 * on its bytes. Field names are the ones Mixin's LaunchWrapper service reads by reflection.
 */
package net.minecraft.launchwrapper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LaunchClassLoader extends URLClassLoader {
    private final List<URL> sources;
    private final ClassLoader parent = getClass().getClassLoader();
    private final List<IClassTransformer> transformers = new ArrayList<>();
    private final Map<String, Class<?>> cachedClasses = new ConcurrentHashMap<>();
    private final Set<String> invalidClasses = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final Set<String> classLoaderExceptions = new HashSet<>();
    private final Set<String> transformerExceptions = new HashSet<>();

    public LaunchClassLoader(URL[] sources) {
        super(sources, null);
        this.sources = new ArrayList<>(List.of(sources));
        for (String prefix : new String[]{"java.", "javax.", "sun.", "com.sun.", "jdk.", "net.minecraft.launchwrapper.",
                "org.spongepowered.", "org.objectweb.asm.", "org.apache.logging.", "org.junit.", "org.opentest4j."}) {
            addClassLoaderExclusion(prefix);
        }
    }

    public void registerTransformer(String transformerClassName) {
        try {
            // Throws on failure; LaunchWrapper logs the error and goes on without the transformer.
            transformers.add((IClassTransformer) loadClass(transformerClassName).getConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot register transformer " + transformerClassName, e);
        }
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        if (invalidClasses.contains(name)) {
            throw new ClassNotFoundException(name);
        }
        for (String prefix : classLoaderExceptions) {
            if (name.startsWith(prefix)) {
                return parent.loadClass(name);
            }
        }
        Class<?> cached = cachedClasses.get(name);
        if (cached != null) {
            return cached;
        }
        synchronized (getClassLoadingLock(name)) {
            cached = cachedClasses.get(name);
            if (cached != null) {
                return cached;
            }
            try {
                // Transformers also see classes with no bytes: Mixin generates some classes itself.
                byte[] bytes = getClassBytes(name);
                if (transformerExceptions.stream().noneMatch(name::startsWith)) {
                    for (IClassTransformer transformer : transformers) {
                        // Passes the name twice; LaunchWrapper first maps names through a
                        // registered IClassNameTransformer.
                        bytes = transformer.transform(name, name, bytes);
                    }
                }
                if (bytes == null) {
                    invalidClasses.add(name);
                    throw new ClassNotFoundException(name);
                }
                // Defined with no CodeSource or package; LaunchWrapper adds both from the jar's
                // manifest and signers.
                Class<?> defined = defineClass(name, bytes, 0, bytes.length);
                cachedClasses.put(name, defined);
                return defined;
            } catch (IOException e) {
                // Only IOException marks the class invalid; LaunchWrapper does so for any
                // Throwable, a transformer's included.
                invalidClasses.add(name);
                throw new ClassNotFoundException(name, e);
            }
        }
    }

    /** Raw bytes of a class from this loader's own sources, or null when it has none. */
    public byte[] getClassBytes(String name) throws IOException {
        URL resource = findResource(name.replace('.', '/') + ".class");
        if (resource == null) {
            return null;
        }
        try (InputStream in = resource.openStream()) {
            return in.readAllBytes();
        }
    }

    @Override
    public void addURL(URL url) {
        super.addURL(url);
        sources.add(url);
    }

    public List<URL> getSources() {
        return sources;
    }

    public List<IClassTransformer> getTransformers() {
        return Collections.unmodifiableList(transformers);
    }

    public void addClassLoaderExclusion(String toExclude) {
        classLoaderExceptions.add(toExclude);
    }
}
