/* Stand-in for Minecraft's Biome: only the members this mod uses. */
package net.minecraft.world.biome;

public class Biome {
    private final String name;

    public Biome(String name) {
        this.name = name;
    }

    public String func_185359_l() { return name; }
}
