/* Stand-in for the battle mod's AFK task: records the thread its body ran on. */
package com.pixelmonmod.pixelmon.client.gui.battles.tasks;

import java.util.TimerTask;

public class AFKTask extends TimerTask {
    public volatile Thread ranOn;

    @Override
    public void run() { ranOn = Thread.currentThread(); }
}
