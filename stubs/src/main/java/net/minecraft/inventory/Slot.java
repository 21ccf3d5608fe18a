/* Stand-in for Minecraft's Slot: only the members this mod uses. */
package net.minecraft.inventory;

public class Slot {
}
