/* Stand-in for Minecraft's I18n: formats from loaded "key=value" lang lines, else returns the key. */
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class I18n {
    private static final Map<String, String> translations = new HashMap<>();

    public static void load(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            int i = line.indexOf('=');
            if (i > 0) {
                translations.put(line.substring(0, i), line.substring(i + 1));
            }
        }
    }

    public static String func_135052_a(String key, Object... args) {
        String format = translations.get(key);
        // A bad format throws here; Minecraft returns "Format error: " and the pattern instead.
        return format == null ? key : String.format(format, args);
    }
}
