/* Stand-in for Forge's registry type. */
package net.minecraftforge.registries;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> {
}
