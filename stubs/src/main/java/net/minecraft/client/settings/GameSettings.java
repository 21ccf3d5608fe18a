/*
 * Stand-in for Minecraft's GameSettings: the key bindings the mod reads, the pause-on-lost-focus
 * flag and float options kept in a map, loaded from "NAME:value" lines of options.txt.
 */
package net.minecraft.client.settings;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GameSettings {
    public final KeyBinding field_74312_F = new KeyBinding("key.attack", -100, "key.categories.gameplay");
    public final KeyBinding field_74313_G = new KeyBinding("key.use", -99, "key.categories.gameplay");
    public final List<KeyBinding> keyBindings = new ArrayList<>(List.of(field_74312_F, field_74313_G));
    public boolean field_82881_y = true;
    public boolean forceUnicodeFont;
    private final Map<Options, Float> values = new EnumMap<>(Options.class);
    private final File optionsFile;

    public GameSettings(File gameDir) {
        optionsFile = new File(gameDir, "options.txt");
        for (Options option : Options.values()) {
            values.put(option, option.defaultValue);
        }
        func_74300_a();
    }

    public void func_74300_a() {
        if (!optionsFile.exists()) {
            return;
        }
        try {
            for (String line : Files.readAllLines(optionsFile.toPath())) {
                String[] parts = line.split(":", 2);
                for (Options option : Options.values()) {
                    // Matches enum names and takes values raw; Minecraft's options.txt has its own
                    // keys and stores the field of view rescaled.
                    if (option.func_74380_a() && parts.length == 2 && option.name().equals(parts[0])) {
                        values.put(option, Float.parseFloat(parts[1]));
                    }
                }
            }
        } catch (IOException e) {
            // Failures throw here; Minecraft logs them and keeps going.
            throw new RuntimeException(e);
        }
    }

    public float func_74296_a(Options option) {
        return values.get(option);
    }

    public void func_74304_a(Options option, float value) {
        values.put(option, value);
    }

    public enum Options {
        FOV(true, 30.0F, 110.0F, 70.0F),
        RENDER_DISTANCE(true, 2.0F, 16.0F, 12.0F),
        FAST_RENDER(false, 0.0F, 1.0F, 0.0F);

        private final boolean isFloat;
        private final float valueMin;
        private float valueMax;
        final float defaultValue;

        Options(boolean isFloat, float valueMin, float valueMax, float defaultValue) {
            this.isFloat = isFloat;
            this.valueMin = valueMin;
            this.valueMax = valueMax;
            this.defaultValue = defaultValue;
        }

        public boolean func_74380_a() {
            return isFloat;
        }

        public float func_186707_e() {
            return valueMin;
        }

        public float func_148267_f() {
            return valueMax;
        }

        public void func_148263_a(float value) {
            valueMax = value;
        }
    }
}
