/* Stand-in for Minecraft's NBTTagCompound: only the members this mod uses. */
package net.minecraft.nbt;

public class NBTTagCompound {
}
