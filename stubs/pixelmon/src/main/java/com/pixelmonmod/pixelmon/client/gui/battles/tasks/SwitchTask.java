/* Stand-in for the battle mod's switch task: records the thread its body ran on. */
package com.pixelmonmod.pixelmon.client.gui.battles.tasks;

import java.util.TimerTask;

public class SwitchTask extends TimerTask {
    public volatile Thread ranOn;

    @Override
    public void run() { ranOn = Thread.currentThread(); }
}
