/* Stand-in for OptiFine's performance settings screen: its list of options. */
package net.optifine.gui;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.settings.GameSettings;

public class GuiPerformanceSettingsOF extends GuiScreen {
    private static GameSettings.Options[] enumOptions = {GameSettings.Options.RENDER_DISTANCE, GameSettings.Options.FAST_RENDER, GameSettings.Options.FOV};
}
