/* Stand-in for Forge's key modifiers. */
package net.minecraftforge.client.settings;

public enum KeyModifier {
    CONTROL,
    SHIFT,
    ALT,
    NONE
}
