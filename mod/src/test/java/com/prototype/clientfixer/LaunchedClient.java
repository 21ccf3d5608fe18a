package com.prototype.clientfixer;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.launchwrapper.Launch;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

/**
 * Boots the stand-in client once per test JVM the way the game starts (LaunchWrapper, Mixin's
 * tweaker, FML's tweaker with the coremod), then runs every test method inside the
 * LaunchClassLoader, so the classes a test touches are the ones Mixin transformed.
 */
public class LaunchedClient implements InvocationInterceptor {
    private static boolean booted;

    @Override
    public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context,
                                    ExtensionContext extensionContext) throws Throwable {
        invocation.skip();
        if (!booted) {
            booted = true;
            // A fresh run folder, as on a first start; mods/ holds the Pixelmon jar the build put there.
            for (File file : new File(".").listFiles((dir, name) -> !name.equals("mods"))) {
                try (Stream<Path> paths = Files.walk(file.toPath())) {
                    paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
                }
            }
            Launch.main(new String[]{"--tweakClass", "org.spongepowered.asm.launch.MixinTweaker",
                    "--tweakClass", "net.minecraftforge.fml.common.launcher.FMLTweaker", "--gameDir", ".", "--username", "Tester"});
        }
        Method method = context.getExecutable();
        Class<?> testClass = Class.forName(method.getDeclaringClass().getName(), true, Launch.classLoader);
        Method inLaunch = testClass.getDeclaredMethod(method.getName());
        inLaunch.setAccessible(true);
        Constructor<?> constructor = testClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        try {
            inLaunch.invoke(constructor.newInstance());
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
