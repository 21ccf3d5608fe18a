/* Stand-in for Minecraft's GuiScreen: only the members this mod uses, with Forge's screen events. */
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen {
    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    protected final List<GuiButton> field_146292_n = new ArrayList<>();
    protected FontRenderer field_146289_q;

    public void open(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.fontRenderer;
        field_146294_l = width;
        field_146295_m = height;
        // Only the Post init event is fired; Forge first fires a cancellable Pre event, which can
        // skip clearing the buttons and the init.
        field_146292_n.clear();
        func_73866_w_();
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(this, field_146292_n));
    }

    public void func_73866_w_() {
    }

    /** Called by the client on every tick while the screen is open. */
    public void tickScreen() {
    }

    /** Called by the client when another screen, or none, replaces this one. */
    public void onClosed() {
    }

    public void func_146269_k() throws IOException {
        while (Mouse.next()) {
            if (MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.MouseInputEvent.Pre(this)) || Mouse.getEventButton() != 0 || !Mouse.getEventButtonState()) {
                continue;
            }
            int x = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
            int y = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;
            for (GuiButton b : new ArrayList<>(field_146292_n)) {
                if (b.field_146125_m && x >= b.field_146128_h && y >= b.field_146129_i && x < b.field_146128_h + b.field_146120_f
                        && y < b.field_146129_i + b.field_146121_g && !MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.ActionPerformedEvent.Pre(this, b))) {
                    func_146284_a(b);
                }
            }
        }
        // Keys post no keyboard events here, unlike Forge, which posts a keyboard input Pre and
        // Post event around each one.
        while (Keyboard.next()) {
            if (Keyboard.getEventKeyState()) {
                func_73869_a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
            }
        }
    }

    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == 1) {
            field_146297_k.func_147108_a(null);
        }
    }

    protected void func_146284_a(GuiButton button) throws IOException {
    }

    public void func_175281_b(String msg, boolean addToChat) {
        field_146297_k.addChat(new TextComponentString(msg));
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    public void func_146276_q_() {
    }

    public void func_73732_a(FontRenderer fontRenderer, String text, int x, int y, int color) {
        fontRenderer.drawString(text, x, y, color);
    }
}
