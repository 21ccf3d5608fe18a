/* Stand-in for Minecraft's KeyBinding: a key code with its held state and counted presses. */
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.client.settings.IKeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

public class KeyBinding {
    private static final List<KeyBinding> ALL = new ArrayList<>();

    private final String description;
    private final String category;
    public int keyCode;
    public boolean field_74513_e;
    public int field_151474_i;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
        ALL.add(this);
    }

    public KeyBinding(String description, IKeyConflictContext context, KeyModifier modifier, int keyCode, String category) {
        this(description, keyCode, category);
    }

    /** The game's key handling: every binding on that key takes the new state, and a press counts once. */
    public static void onKey(int keyCode, boolean pressed) {
        for (KeyBinding binding : ALL) {
            if (keyCode != 0 && binding.keyCode == keyCode) {
                binding.field_74513_e = pressed;
                if (pressed) {
                    binding.field_151474_i++;
                }
            }
        }
    }

    public boolean func_151468_f() {
        if (field_151474_i == 0) {
            return false;
        }
        field_151474_i--;
        return true;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }
}
