/*
 * Keeps two key bindings held down while their turbo flags are on. The tick handler re-presses
 * them, and the toggle bindings flip them through toggle(), which also messages the player. A
 * mouse button press, or any other non-ignored key press, turns both flags off. All state is in
 * two static flags shared by the handlers.
 */
package com.prototype.clientfixer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

@Mod.EventBusSubscriber(modid = ClientFixer.MOD_ID)
public class TurboButtons {

    public static boolean turboBreak = false;
    public static boolean turboUse = false;

    @SubscribeEvent
    public static void gameTick(TickEvent.ClientTickEvent e) {
        // Only the START phase is handled, so the re-press runs once per tick rather than twice.
        if (e.phase != TickEvent.Phase.START) return;
        // Re-sets the pressed flag every tick while turbo is on, so if the flag was cleared it is
        // set again.
        if (TurboButtons.turboBreak && !Minecraft.func_71410_x().field_71474_y.field_74312_F.field_74513_e) {
            Minecraft.func_71410_x().field_71474_y.field_74312_F.field_74513_e = true;
        }
        if (TurboButtons.turboUse && !Minecraft.func_71410_x().field_71474_y.field_74313_G.field_74513_e) {
            Minecraft.func_71410_x().field_71474_y.field_74313_G.field_74513_e = true;
        }
    }


    @SubscribeEvent
    public static void onMouseEvent(InputEvent.MouseInputEvent e) {
        // Only button presses cancel turbo; releases are ignored.
        if (!Mouse.getEventButtonState()) return;

        TurboButtons.turnTurboOff();

    }

    @SubscribeEvent
    public static void onKeyPress(InputEvent.KeyInputEvent e) {
        if (!Keyboard.getEventKeyState()) return;
        if (Keyboard.getEventKey() == 15 /* TAB */ || Keyboard.getEventKey() == 56 /* ALT */) return;
        // A key code of 0 names no key and is ignored.
        if (Keyboard.getEventKey() == 0) return;
        // The toggle bindings are checked before the catch-all below; returning early keeps the
        // press that enabled turbo from turning it off again.
        if (ClientFixer.TURBO_BREAK.func_151468_f()) {
            turboBreak = toggle(turboBreak, Minecraft.func_71410_x().field_71474_y.field_74312_F, "chat.turbo_break_toggled");
            return;
        }
        if (ClientFixer.TURBO_USE.func_151468_f()) {
            turboUse = toggle(turboUse, Minecraft.func_71410_x().field_71474_y.field_74313_G, "chat.turbo_use_toggled");
            return;
        }
        // Any other pressed key switches both modes off.
        TurboButtons.turnTurboOff();
    }

    private static void turnTurboOff() {
        // Only modes that are on are toggled, so each disabled mode sends exactly one message.
        if (turboBreak) {
            turboBreak = toggle(turboBreak, Minecraft.func_71410_x().field_71474_y.field_74312_F, "chat.turbo_break_toggled");

        }
        if (turboUse) {
            turboUse = toggle(turboUse, Minecraft.func_71410_x().field_71474_y.field_74313_G, "chat.turbo_use_toggled");
        }
    }

    /**
     * Returns the new state for the caller to store, since the boolean argument is a copy.
     */
    private static boolean toggle(boolean state, KeyBinding key, String messageKey) {
        state = !state;

        key.field_74513_e = state;

        if (state) {
            // Enabling also adds one to the binding's field_151474_i counter; disabling leaves it
            // unchanged.
            key.field_151474_i++;
        }

        // The chat message goes to the player entity, so none is sent while there is no player (out of a world).
        if (Minecraft.func_71410_x().field_71439_g != null) Minecraft.func_71410_x().field_71439_g.func_145747_a(new TextComponentTranslation(messageKey,
                new TextComponentTranslation(state ? "chat.turbo_enabled" : "chat.turbo_disabled")));

        return state;

    }


}
