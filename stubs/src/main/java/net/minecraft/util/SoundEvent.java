/* Stand-in for Minecraft's SoundEvent: only the members this mod uses. */
package net.minecraft.util;

public class SoundEvent {
}
