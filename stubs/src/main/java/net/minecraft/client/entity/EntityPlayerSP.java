/* Stand-in for Minecraft's EntityPlayerSP: only the members this mod uses. */
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.command.ICommandSender;
import net.minecraft.stats.RecipeBook;
import net.minecraft.util.Session;
import net.minecraft.util.text.ITextComponent;

public class EntityPlayerSP extends AbstractClientPlayer implements ICommandSender {
    public final NetHandlerPlayClient connection;
    private final Minecraft mc;
    private final RecipeBook recipeBook = new RecipeBook();
    private boolean field_175169_bQ;

    public EntityPlayerSP(Minecraft mc, WorldClient world, Session session) {
        super(world, new GameProfile(null, session.func_111285_a()));
        this.mc = mc;
        connection = new NetHandlerPlayClient(world);
    }

    public void func_70636_d() { connection.func_147297_a(null); }

    /**
     * Sets the health outright every time; the real client does so only the first time, then
     * treats a drop as damage with hurt effects.
     */
    public void func_71150_b(float health) {
        func_70606_j(health);
        field_175169_bQ = true;
    }

    public RecipeBook func_192035_E() { return recipeBook; }

    public void func_145747_a(ITextComponent message) { mc.addChat(message); }
}
