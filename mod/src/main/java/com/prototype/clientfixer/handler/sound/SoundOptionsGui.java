/*
 * Adds a reload button and an output-device button to the sound options screen through Forge GUI
 * events. onInitGui lays out the new row and moves the screen's own done button lower. Left clicks
 * come through onActionPerformed and right clicks through onMouseInput, and both device paths end
 * in cycleDevice. cycleDevice stores the choice on ClientFixer, relabels the button and asks
 * SoundDeviceWatcher for a reload. deviceButton is set each time this screen initialises and
 * cleared when any other screen does.
 */
package com.prototype.clientfixer.handler.sound;

import com.prototype.clientfixer.ClientFixer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiScreenOptionsSounds;
import net.minecraft.client.resources.I18n;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.input.Mouse;

public class SoundOptionsGui {

    /**
     * Ids for the added buttons. onActionPerformed matches buttons only by these values, so they
     * must differ from the screen's own ids, including VANILLA_DONE_ID.
     */
    private static final int BUTTON_RELOAD = 300;
    private static final int BUTTON_DEVICE = 301;
    private static final int VANILLA_DONE_ID = 200;

    private static final String SYSTEM_DEFAULT = "";
    /**
     * Both offsets are added to a sixth of field_146295_m. With 240 there, the new row sits at 40
     * + 156 = 196 and the done button moves to 40 + 180 = 220, just below the 20-high row.
     */
    private static final int ADDED_ROW_Y = 156;
    private static final int MOVED_DONE_Y = 180;

    private static final int BUTTON_WIDTH = 150;
    private static final int BUTTON_HEIGHT = 20;
    private static final int BUTTON_GAP = 10;

    private static final String OPENAL_PREFIX = "OpenAL Soft on ";
    private static final int MAX_LABEL_CHARS = 22;
    private static final String KEY_RELOAD = "gui.borealis.sound.reload";
    private static final String KEY_OUTPUT = "gui.borealis.sound.output";
    private static final String KEY_OUTPUT_DEFAULT = "gui.borealis.sound.output.default";

    private static final int RELOAD_DELAY_TICKS = 5;

    private GuiButton deviceButton;

    @SubscribeEvent
    public void onInitGui(GuiScreenEvent.InitGuiEvent.Post event) {
        GuiScreen screen = event.getGui();
        if (!(screen instanceof GuiScreenOptionsSounds)) {
            // Cleared so that onMouseInput stops hit-testing a button left over from an earlier
            // sound screen.
            this.deviceButton = null;
            return;
        }

        for (GuiButton button : event.getButtonList()) {
            if (button.field_146127_k == VANILLA_DONE_ID) {
                button.field_146129_i = (screen.field_146295_m / 6) + MOVED_DONE_Y;
            }
        }

        int rowY = (screen.field_146295_m / 6) + ADDED_ROW_Y;
        // The two 150-wide buttons straddle the centre with a gap of 10. For a field_146294_l of
        // 320, leftX is 160 - 150 - 5 = 5 and rightX is 160 + 5 = 165.
        int leftX = (screen.field_146294_l / 2) - BUTTON_WIDTH - (BUTTON_GAP / 2);
        int rightX = (screen.field_146294_l / 2) + (BUTTON_GAP / 2);

        this.deviceButton = new GuiButton(BUTTON_DEVICE, rightX, rowY, BUTTON_WIDTH, BUTTON_HEIGHT, deviceButtonLabel());
        event.getButtonList().add(new GuiButton(BUTTON_RELOAD, leftX, rowY, BUTTON_WIDTH, BUTTON_HEIGHT, I18n.func_135052_a(KEY_RELOAD)));
        event.getButtonList().add(this.deviceButton);
    }

    @SubscribeEvent
    public void onActionPerformed(GuiScreenEvent.ActionPerformedEvent.Pre event) {
        if (!(event.getGui() instanceof GuiScreenOptionsSounds)) {
            return;
        }
        GuiButton button = event.getButton();
        if (button.field_146127_k == BUTTON_RELOAD) {
            SoundDeviceWatcher.scheduleReload(RELOAD_DELAY_TICKS);
        } else if (button.field_146127_k == BUTTON_DEVICE) {
            cycleDevice(1);
        }
    }

    @SubscribeEvent
    public void onMouseInput(GuiScreenEvent.MouseInputEvent.Pre event) {
        if (!(event.getGui() instanceof GuiScreenOptionsSounds) || this.deviceButton == null) {
            return;
        }
        // Right click on the device button cycles backwards
        if (Mouse.getEventButton() != 1 || !Mouse.getEventButtonState()) {
            return;
        }

        GuiScreen screen = event.getGui();
        Minecraft mc = Minecraft.func_71410_x();
        // LWJGL counts event Y from the bottom of the window, so Y is flipped after scaling. The
        // minus one keeps the result between 0 and field_146295_m - 1.
        int mouseX = Mouse.getEventX() * screen.field_146294_l / mc.field_71443_c;
        int mouseY = screen.field_146295_m - Mouse.getEventY() * screen.field_146295_m / mc.field_71440_d - 1;

        if (!isOver(this.deviceButton, mouseX, mouseY)) {
            return;
        }
        this.deviceButton.func_146113_a(mc.func_147118_V());
        cycleDevice(-1);
    }

    private static boolean isOver(GuiButton button, int mouseX, int mouseY) {
        return button.field_146125_m && mouseX >= button.field_146128_h && mouseX < button.field_146128_h + button.field_146120_f
                && mouseY >= button.field_146129_i && mouseY < button.field_146129_i + button.field_146121_g;
    }

    private void cycleDevice(int direction) {
        List<String> devices = new ArrayList<>();
        devices.add(SYSTEM_DEFAULT);
        devices.addAll(SoundDeviceState.availableDevices());

        String current = ClientFixer.soundOutputDevice == null ? SYSTEM_DEFAULT : ClientFixer.soundOutputDevice;
        // A current device that is no longer listed (indexOf gives -1) is treated as index 0. With
        // [default, A, B], +1 from B gives floorMod(3, 3) = 0, the default, and -1 from the
        // default gives floorMod(-1, 3) = 2, which is B.
        int index = Math.max(devices.indexOf(current), 0);
        int next = Math.floorMod(index + direction, devices.size());
        String selected = devices.get(next);

        ClientFixer.soundOutputDevice = selected;
        ClientFixer.saveSoundOutputDevice(selected);
        if (this.deviceButton != null) {
            this.deviceButton.field_146126_j = deviceButtonLabel();
        }
        SoundDeviceWatcher.scheduleReload(RELOAD_DELAY_TICKS);
    }

    private static String deviceButtonLabel() {
        String selected = ClientFixer.soundOutputDevice;
        String name = (selected == null || selected.isEmpty())
                ? I18n.func_135052_a(KEY_OUTPUT_DEFAULT) : shorten(selected);
        return I18n.func_135052_a(KEY_OUTPUT, name);
    }

    private static String shorten(String deviceName) {
        String name = deviceName.startsWith(OPENAL_PREFIX)
                ? deviceName.substring(OPENAL_PREFIX.length()) : deviceName;
        // The prefix is stripped before measuring. A name over 22 characters keeps its first 19
        // and gains three dots, so a 30-character name becomes 19 + 3 = 22 characters.
        return name.length() <= MAX_LABEL_CHARS ? name : name.substring(0, MAX_LABEL_CHARS - 3) + "...";
    }
}
