/* Stand-in for the world map's tooltip box: only the members this mod uses. */
package xaero.map.gui;

import net.minecraft.util.text.ITextComponent;

public class CursorBox {
    public final ITextComponent text;

    public CursorBox(ITextComponent text) { this.text = text; }
}
