/*
 * Shows a screen with three buttons, for sharing globally, sharing nearby or cancelling, and
 * reports the choice to a GuiYesNoCallback as true or false with id 0. Cancel and Escape both
 * report false. When the global option is chosen, the screen remembers it, and later messages sent
 * through func_175281_b get "!" put in front. The flag is set before the callback fires, so any
 * message sent as a result already sees the choice.
 */
package com.prototype.clientfixer.handler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiYesNoCallback;
import net.minecraft.client.resources.I18n;

import org.lwjgl.input.Keyboard;

public class GuiShareWaypointScope extends GuiScreen {
    /**
     * In the click handler, only CANCEL_ID is checked for a refusal. Any other id counts as
     * confirmation, and only SHARE_GLOBALLY_ID turns on the prefix.
     */
    private static final int SHARE_GLOBALLY_ID = 0;
    private static final int SHARE_NEARBY_ID = 1;
    private static final int CANCEL_ID = 2;

    // Prefix prepended to a message when sharing globally.
    private static final String GLOBAL_CHAT_PREFIX = "!";

    private final GuiYesNoCallback sharingHandler;
    private final List<String> descriptionLines = new ArrayList<>();
    /**
     * Starts as false, so a message sent before any button is pressed goes out without the prefix.
     */
    private boolean shareGlobally;

    public GuiShareWaypointScope(GuiYesNoCallback sharingHandler) {
        this.sharingHandler = sharingHandler;
    }

    @Override
    public void func_73866_w_() {
        // Buttons are stacked 24 pixels apart from one sixth of the height plus 84. For a height
        // of 240 they sit at 124, 148 and 172.
        int firstButtonY = this.field_146295_m / 6 + 84;
        this.field_146292_n.add(
            new GuiButton(
                SHARE_GLOBALLY_ID,
                this.field_146294_l / 2 - 100,
                firstButtonY,
                I18n.func_135052_a("gui.borealis.share_waypoint.globally")
            )
        );
        this.field_146292_n.add(
            new GuiButton(
                SHARE_NEARBY_ID,
                this.field_146294_l / 2 - 100,
                firstButtonY + 24,
                I18n.func_135052_a("gui.borealis.share_waypoint.nearby")
            )
        );
        this.field_146292_n.add(
            new GuiButton(
                CANCEL_ID,
                this.field_146294_l / 2 - 100,
                firstButtonY + 48,
                I18n.func_135052_a("gui.borealis.share_waypoint.cancel")
            )
        );

        // Cleared first so that a repeated call does not add a second copy of the wrapped lines.
        descriptionLines.clear();
        // Wrapped to the screen width minus 50. A width of 400 gives lines at most 350 wide.
        descriptionLines.addAll(
            this.field_146289_q.func_78271_c(
                I18n.func_135052_a("gui.borealis.share_waypoint.warning"),
                this.field_146294_l - 50
            )
        );
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == CANCEL_ID) {
            sharingHandler.func_73878_a(false, 0);
        } else {
            // Set before the callback, so a message sent from it through func_175281_b gets the
            // right prefix.
            this.shareGlobally = button.field_146127_k == SHARE_GLOBALLY_ID;
            sharingHandler.func_73878_a(true, 0);
        }
    }

    @Override
    public void func_175281_b(String msg, boolean addToChat) {
        // With the global option, "hello" is passed on as "!hello". Otherwise the message is
        // passed on unchanged.
        super.func_175281_b(shareGlobally ? GLOBAL_CHAT_PREFIX + msg : msg, addToChat);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Escape cancels sharing.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            // Escape reports false to the callback instead of going to the superclass. Every other
            // key goes to the superclass.
            sharingHandler.func_73878_a(false, 0);
        } else {
            super.func_73869_a(typedChar, keyCode);
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();

        func_73732_a(
            this.field_146289_q,
            I18n.func_135052_a("gui.borealis.share_waypoint.question"),
            this.field_146294_l / 2,
            70,
            0xFFFFFF
        );

        // Lines start below the title at 70 and step down by field_78288_b. With a step of 9 they
        // land at 90, 99 and 108.
        int y = 90;
        for (String line : descriptionLines) {
            func_73732_a(this.field_146289_q, line, this.field_146294_l / 2, y, 0xFFFFFF);
            y += this.field_146289_q.field_78288_b;
        }

        // Called last, so whatever the superclass draws appears over the background and text drawn
        // above.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
