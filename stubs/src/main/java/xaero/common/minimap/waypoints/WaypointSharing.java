/* Stand-in for the minimap's waypoint sharing: a yes/no question, then the share message sent through the open screen. */
package xaero.common.minimap.waypoints;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiYesNo;
import net.minecraft.client.gui.GuiYesNoCallback;

public class WaypointSharing implements GuiYesNoCallback {
    private String message;

    public void shareWaypoint(String message) {
        this.message = message;
        Minecraft.func_71410_x().func_147108_a(new GuiYesNo(this, "Share waypoint?", message, 0));
    }

    @Override
    public void func_73878_a(boolean result, int id) {
        Minecraft mc = Minecraft.func_71410_x();
        if (result) {
            mc.field_71462_r.func_175281_b(message, true);
        }
        mc.func_147108_a(null);
    }
}
