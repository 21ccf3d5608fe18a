/* Stand-in for OptiFine's Shaders: the current pack name and the shader options file. */
package net.optifine.shaders;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.Properties;

import net.minecraft.client.Minecraft;

public class Shaders {
    public static String currentShaderName;
    public static Properties shadersConfig = new Properties();

    /**
     * Only records the name, whereas OptiFine also stores it in shadersConfig and loads the pack.
     */
    public static void setShaderPack(String name) {
        currentShaderName = name;
    }

    public static void storeConfig() {
        try (Writer writer = new FileWriter(new File(Minecraft.func_71410_x().field_71412_D, "optionsshaders.txt"))) {
            shadersConfig.store(writer, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
