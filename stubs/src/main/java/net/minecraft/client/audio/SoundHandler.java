/* Stand-in for Minecraft's SoundHandler: starts the sound engine, restarts it on reload. */
package net.minecraft.client.audio;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.settings.GameSettings;

public class SoundHandler {
    public final SoundManager field_147694_f = new SoundManager();

    public SoundHandler(GameSettings settings) { field_147694_f.func_148596_a(); }

    public void func_110549_a(IResourceManager resourceManager) { field_147694_f.func_148596_a(); }
}
