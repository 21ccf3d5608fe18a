/*
 * Stand-in for Forge's Configuration: a cfg file of categories holding typed properties
 * ("I:name=value") with comments. Getters add missing properties with their defaults; numbers
 * are clamped to their range and a value that is not a number reads as the default.
 */
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration {
    private final File file;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<>();
    boolean changed;

    /**
     * Unlike Forge, whose constructor loads the file at once, this one reads nothing until load is
     * called.
     */
    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        categories.clear();
        changed = false;
        if (!file.exists()) {
            return;
        }
        try {
            Map<String, Property> category = null;
            for (String raw : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String line = raw.trim();
                if (line.endsWith("{")) {
                    category = category(line.substring(0, line.length() - 1).trim());
                } else if (line.equals("}")) {
                    category = null;
                } else if (category != null && line.length() > 2 && line.charAt(1) == ':' && line.contains("=")) {
                    String name = line.substring(2, line.indexOf('='));
                    category.put(name, new Property(this, line.charAt(0), name, line.substring(line.indexOf('=') + 1)));
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot read " + file, e);
        }
    }

    private Map<String, Property> category(String name) {
        return categories.computeIfAbsent(name, key -> new LinkedHashMap<>());
    }

    private Property get(String category, String key, char type, String defaultValue, String comment) {
        Property property = category(category).get(key);
        if (property == null) {
            property = new Property(this, type, key, defaultValue);
            category(category).put(key, property);
            changed = true;
        }
        if (comment != null) {
            property.comment = comment;
        }
        return property;
    }

    public Property get(String category, String key, String defaultValue) {
        return get(category, key, 'S', defaultValue, null);
    }

    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        Property property = get(category, name, 'I', Integer.toString(defaultValue),
                comment + " [range: " + minValue + " ~ " + maxValue + ", default: " + defaultValue + "]");
        try {
            return Math.max(minValue, Math.min(maxValue, Integer.parseInt(property.value.trim())));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        Property property = get(category, name, 'B', Boolean.toString(defaultValue), comment + " [default: " + defaultValue + "]");
        String value = property.value.trim();
        return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false") ? Boolean.parseBoolean(value) : defaultValue;
    }

    public String getString(String name, String category, String defaultValue, String comment) {
        return get(category, name, 'S', defaultValue, comment + " [default: " + defaultValue + "]").value;
    }

    public boolean hasChanged() {
        return changed;
    }

    public void save() {
        List<String> lines = new ArrayList<>();
        lines.add("# Configuration file");
        for (Map.Entry<String, Map<String, Property>> category : categories.entrySet()) {
            lines.add("");
            lines.add(category.getKey() + " {");
            for (Property property : category.getValue().values()) {
                if (property.comment != null) {
                    lines.add("    # " + property.comment);
                }
                lines.add("    " + property.type + ":" + property.name + "=" + property.value);
                lines.add("");
            }
            lines.add("}");
        }
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
            changed = false;
        } catch (IOException e) {
            throw new RuntimeException("Cannot write " + file, e);
        }
    }
}
