/*
 * Checks screen behaviour on the client: hiding recipe-book buttons, keeping keys queued after a
 * screen closes, naming a screen's origin in crash reports, showing GuiConnecting's screen on the
 * main thread and naming the screen class when a slot click fails. Each test clears field_71462_r
 * in finally, so no screen carries over into the next test.
 */
package com.prototype.clientfixer;

import static com.prototype.clientfixer.Client.mc;
import static com.prototype.clientfixer.Client.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiButtonImage;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.multiplayer.GuiConnecting;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.RecipeBook;
import net.minecraft.util.ReportedException;
import net.minecraft.util.ResourceLocation;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

class ScreenEventsTest {
    /**
     * Builds an image button with id 10 at the origin, 20 by 18. Only the texture differs between
     * the buttons.
     */
    private static GuiButton image(String texture) {
        return new GuiButtonImage(10, 0, 0, 20, 18, new ResourceLocation(texture));
    }

    @Test
    void recipeButtonHiddenAndRecipeBookClosed() {
        RecipeBook book = mc().field_71439_g.func_192035_E();
        GuiButton inventory = image("textures/gui/container/inventory.png"), crafting = image("textures/gui/container/crafting_table.png"),
                other = image("textures/gui/container/furnace.png");
        try {
            mc().func_147108_a(new GuiScreen() {
                @Override
                public void func_73866_w_() {
                    // The buttons are added from func_73866_w_, so they exist when func_147108_a
                    // opens the screen. Only the inventory and crafting-table textures are
                    // expected to be hidden, and the recipe book's open and craftable-filter flags
                    // cleared.
                    field_146292_n.addAll(List.of(inventory, crafting, other));
                }
            });
            assertFalse(inventory.field_146125_m || crafting.field_146125_m || book.guiOpen || book.filteringCraftable);
            assertTrue(other.field_146125_m);
        } finally {
            mc().field_71462_r = null;
            // Both recipe book flags are set back to true afterwards.
            book.guiOpen = book.filteringCraftable = true;
        }
    }

    @Test
    void closedScreenLeavesLaterKeysQueued() throws Exception {
        mc().func_147108_a(new GuiScreen());
        // Escape then 'a' are queued. One tick is expected to close the screen and leave the
        // second key pending for later handling.
        Keyboard.addEvent(Keyboard.KEY_ESCAPE, ' ', true);
        Keyboard.addEvent(30, 'a', true);
        try {
            tick(1);
            assertNull(mc().field_71462_r);
            assertEquals(1, Keyboard.pending());
        } finally {
            mc().field_71462_r = null;
            // Remaining key events are drained so they do not reach later tests.
            while (Keyboard.next()) {
                Thread.onSpinWait();
            }
        }
    }

    @Test
    void crashWhileDrawingNamesTheScreenSource() {
        mc().func_147108_a(new GuiScreen() {
            @Override
            public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
                throw new IllegalStateException();
            }
        });
        try {
            // Drawing throws, and the crash report's "Screen source: " section must name this test
            // method as the place the screen was created.
            String report = assertThrows(ReportedException.class, () -> mc().entityRenderer.func_181560_a(1, 0)).getCrashReport().toString();
            assertTrue(report.split("Screen source: ")[1].contains("ScreenEventsTest.crashWhileDrawingNamesTheScreenSource("), report);
        } finally {
            mc().field_71462_r = null;
        }
    }

    @Test
    void connectingThreadShowsItsScreenOnTheMainThread() throws Exception {
        GuiScreen previous = new GuiScreen();
        try {
            // After joining the connector thread no screen is shown yet. The previous screen
            // appears only after a tick runs on the main thread.
            new GuiConnecting(previous, mc()).connector.join();
            assertNull(mc().field_71462_r);
            tick(1);
            assertSame(previous, mc().field_71462_r);
        } finally {
            mc().field_71462_r = null;
        }
    }

    @Test
    void failingSlotClickNamesTheScreenClass() {
        PlayerControllerMP controller = mc().field_71442_b;
        RuntimeException failure = new RuntimeException();
        // The controller is replaced with one that throws failure on every slot click, and it is
        // restored in finally.
        mc().field_71442_b = new PlayerControllerMP(mc()) {
            @Override
            public ItemStack func_187098_a(int windowId, int slotId, int mouseButton, ClickType type, EntityPlayer player) {
                throw failure;
            }
        };
        GuiContainer screen = new GuiContainer() {
        };
        try {
            screen.open(mc(), 400, 240);
            // The exception is expected to be an IllegalArgumentException whose message ends with
            // the screen class name and whose cause is the original failure.
            IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> screen.func_184098_a(null, 0, 0, ClickType.PICKUP));
            assertTrue(e.getMessage().endsWith(" " + screen.getClass().getName()));
            assertSame(failure, e.getCause());
        } finally {
            mc().field_71442_b = controller;
        }
    }
}
