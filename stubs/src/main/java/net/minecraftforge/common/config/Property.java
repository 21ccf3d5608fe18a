/* Stand-in for Forge's config property: a typed value with its comment. */
package net.minecraftforge.common.config;

public class Property {
    final char type;
    final String name;
    String value;
    String comment;
    private final Configuration owner;

    Property(Configuration owner, char type, String name, String value) {
        this.owner = owner;
        this.type = type;
        this.name = name;
        this.value = value;
    }

    public String getString() {
        return value;
    }

    public void set(String value) {
        this.value = value;
        owner.changed = true;
    }
}
