/*
 * Drives the running client through the LWJGL keyboard and mouse event queues, one tick at a time,
 * and then checks the turbo flags, the key bindings' held flags and press counts, and the chat.
 * The turbo test changes a lot of shared state: the key codes, the turbo flags, the binding
 * counts, display focus, the current screen and the player. Its finally block puts each of these
 * back. The slow task test checks both when queued tasks run within a tick and how many run per
 * tick.
 */
package com.prototype.clientfixer;

import static com.prototype.clientfixer.Client.lastChat;
import static com.prototype.clientfixer.Client.mc;
import static com.prototype.clientfixer.Client.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prototype.clientfixer.handler.SlowRunnableHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.settings.KeyBinding;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

class InputTest {
    /**
     * Queues a press and a release of the same key and then runs one tick, so the client handles
     * both events in that tick.
     */
    private static void press(int key) throws Exception {
        Keyboard.addEvent(key, ' ', true);
        Keyboard.addEvent(key, ' ', false);
        tick(1);
    }

    @Test
    void turboKeyHoldsTheActionUntilAnotherKeyOrClickAndKeepsTheGameRunning() throws Exception {
        KeyBinding attack = mc().field_71474_y.field_74312_F, use = mc().field_71474_y.field_74313_G;
        int attacks = attack.field_151474_i, uses = use.field_151474_i;
        EntityPlayerSP player = mc().field_71439_g;
        // The two turbo bindings get key codes 34 and 35 for this test only, and finally resets
        // both to 0.
        ClientFixer.TURBO_BREAK.keyCode = 34;
        ClientFixer.TURBO_USE.keyCode = 35;
        try {
            press(34);
            assertTrue(TurboButtons.turboBreak && attack.field_74513_e);
            // Turning turbo on counts as exactly one attack press.
            assertEquals(attacks + 1, attack.field_151474_i);
            assertEquals("Turbo break enabled", lastChat());
            // The attack binding's held flag is cleared so the test can show that later ticks set
            // it again while turbo is on.
            attack.field_74513_e = false;
            // Keys 15, 56 and 0 must not cancel turbo. After them turbo is still on and attack is
            // held again.
            press(15);
            press(56);
            press(0);
            assertTrue(TurboButtons.turboBreak && attack.field_74513_e);
            // With the display unfocused, a render pass while turbo is on opens no screen. Once
            // turbo is off, the same call does open one.
            Display.active = false;
            mc().entityRenderer.func_181560_a(1, 0);
            assertNull(mc().field_71462_r);
            // Another key, here 30, ends turbo break, releases attack and reports the change in
            // chat.
            press(30);
            assertFalse(TurboButtons.turboBreak || attack.field_74513_e);
            assertEquals("Turbo break disabled", lastChat());
            mc().entityRenderer.func_181560_a(1, 0);
            assertNotNull(mc().field_71462_r);
            mc().field_71462_r = null;
            press(35);
            assertTrue(TurboButtons.turboUse && use.field_74513_e);
            // A press and release of mouse button 1 ends turbo use in the same way a key does.
            Mouse.addEvent(1, true, 0, 0);
            Mouse.addEvent(1, false, 0, 0);
            tick(1);
            assertFalse(TurboButtons.turboUse || use.field_74513_e);
            assertEquals("Turbo use disabled", lastChat());
            // Turbo break is switched on again and the player is then removed. The next key must
            // still end turbo and release attack even with no player.
            press(34);
            mc().field_71439_g = null;
            press(30);
            assertFalse(TurboButtons.turboBreak || attack.field_74513_e);
        } finally {
            mc().field_71439_g = player;
            Display.active = true;
            mc().field_71462_r = null;
            TurboButtons.turboBreak = TurboButtons.turboUse = false;
            // Clears the held flags and press counts on all four bindings, then restores the two
            // counts saved at the start.
            for (KeyBinding key : List.of(attack, use, ClientFixer.TURBO_BREAK, ClientFixer.TURBO_USE)) {
                key.field_74513_e = false;
                key.field_151474_i = 0;
            }
            attack.field_151474_i = attacks;
            use.field_151474_i = uses;
            ClientFixer.TURBO_BREAK.keyCode = ClientFixer.TURBO_USE.keyCode = 0;
        }
    }

    @Test
    void slowTasksRunOnePerTickAtTickStart() throws Exception {
        List<Integer> queuedKeys = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Each task records Keyboard.pending() at the moment it runs.
            SlowRunnableHandler.add(() -> queuedKeys.add(Keyboard.pending()));
        }
        // Each round queues one key event and then ticks once. A recorded 1 every time shows the
        // task ran before the tick consumed the event, and i entries after i ticks shows that one
        // task runs per tick.
        for (int i = 1; i <= 3; i++) {
            Keyboard.addEvent(0, ' ', false);
            tick(1);
            assertEquals(Collections.nCopies(i, 1), queuedKeys);
        }
    }
}
