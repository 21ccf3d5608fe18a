/* Stand-in for the battle mod's client battle manager: only the members this mod uses. */
package com.pixelmonmod.pixelmon.client.gui.battles;

import java.util.Timer;

import com.pixelmonmod.pixelmon.client.gui.battles.tasks.AFKTask;

public class ClientBattleManager {
    public static final Timer TIMER = new Timer("ClientBattleTimer", true);

    public void setAFKTimer(int time) { TIMER.schedule(new AFKTask(), time * 1000L); }
}
