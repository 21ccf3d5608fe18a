/* Stand-in for Minecraft's EntityRenderer: pause on lost focus, screen drawing, mouse-over target. */
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.crash.CrashReport;
import net.minecraft.entity.Entity;
import net.minecraft.util.ReportedException;
import net.minecraft.util.math.Vec3d;

import org.lwjgl.opengl.Display;

public class EntityRenderer {
    private final Minecraft field_78531_r;
    private Entity field_78528_u;

    public EntityRenderer(Minecraft mc) { field_78531_r = mc; }

    public void func_181560_a(float partialTicks, long finishTimeNano) {
        // Opens a plain GuiScreen at once; Minecraft opens the in-game menu after half a second
        // unfocused.
        if (!Display.isActive() && field_78531_r.field_71462_r == null && field_78531_r.field_71474_y.field_82881_y) {
            field_78531_r.func_147108_a(new GuiScreen());
        }
        if (field_78531_r.field_71462_r != null) {
            try {
                field_78531_r.field_71462_r.func_73863_a(0, 0, partialTicks);
            } catch (Throwable t) {
                CrashReport report = new CrashReport("Rendering screen", t);
                report.func_85058_a("Screen render details");
                throw new ReportedException(report);
            }
        }
    }

    public void func_78473_a(float partialTicks) {
        Entity view = field_78531_r.func_175606_aa();
        Vec3d eyes = view.func_174824_e(partialTicks);
        Vec3d look = view.func_70676_i(partialTicks);
        double reach = field_78531_r.field_71442_b.func_78757_d();
        Vec3d end = eyes.func_72441_c(look.field_72450_a * reach, look.field_72448_b * reach, look.field_72449_c * reach);
        field_78531_r.field_71476_x = field_78531_r.field_71441_e.func_147447_a(eyes, end, false, false, true);
        // Blocks only; Minecraft also picks the pointed entity within reach.
        field_78528_u = null;
    }
}
