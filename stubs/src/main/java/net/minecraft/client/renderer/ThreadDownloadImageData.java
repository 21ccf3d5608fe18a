/* Stand-in for Minecraft's ThreadDownloadImageData: a downloaded image, uploaded once, reset by a load. */
package net.minecraft.client.renderer;

import java.awt.image.BufferedImage;

import net.minecraft.client.resources.IResourceManager;

public class ThreadDownloadImageData {
    private BufferedImage field_110560_d;
    private Thread field_110561_e;
    private boolean field_110559_g;

    public void func_147640_e() {
        if (!field_110559_g && field_110560_d != null) {
            field_110559_g = true;
        }
    }

    public void func_110551_a(IResourceManager resourceManager) { field_110559_g = false; }
}
