/* Stand-in for Minecraft's ITextComponent: a styled chat text. */
package net.minecraft.util.text;

public interface ITextComponent {
    Style func_150256_b();

    String getText();
}
