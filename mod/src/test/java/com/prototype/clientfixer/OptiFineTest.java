/*
 * Checks three client rendering behaviours: choosing a shader pack goes through a yes/no restart
 * prompt, the performance options screen lists only two options, and rotated quads are cached per
 * rotation. The shader test replaces the current screen, clears the client's running flag and
 * writes optionsshaders.txt. Its finally block therefore closes the screen, sets running back to
 * true and deletes the file.
 */
package com.prototype.clientfixer;

import static com.prototype.clientfixer.Client.get;
import static com.prototype.clientfixer.Client.mc;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiYesNo;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings.Options;
import net.optifine.NaturalProperties;
import net.optifine.gui.GuiPerformanceSettingsOF;
import net.optifine.shaders.Shaders;

import org.junit.jupiter.api.Test;

class OptiFineTest {
    @Test
    void choosingAShaderPackAsksForARestart() throws Exception {
        GuiScreen previous = new GuiScreen();
        // The previous screen is opened first so the test can check that declining the prompt
        // returns to it.
        mc().func_147108_a(previous);
        try {
            Shaders.setShaderPack("Soft");
            GuiYesNo question = (GuiYesNo) mc().field_71462_r;
            assertEquals(I18n.func_135052_a("shaders.mustRestart"), question.line1);
            // Declining brings back the previous screen and leaves the pack unchanged. Accepting
            // sets the pack, saves shaderPack=Soft to optionsshaders.txt and clears the running
            // flag.
            question.callback.func_73878_a(false, 0);
            assertSame(previous, mc().field_71462_r);
            assertFalse("Soft".equals(Shaders.currentShaderName));
            Shaders.setShaderPack("Soft");
            ((GuiYesNo) mc().field_71462_r).callback.func_73878_a(true, 0);
            assertEquals("Soft", Shaders.currentShaderName);
            assertTrue(Files.readString(Path.of("optionsshaders.txt")).contains("shaderPack=Soft"));
            assertFalse(mc().running);
        } finally {
            mc().running = true;
            mc().func_147108_a(null);
            Files.deleteIfExists(Path.of("optionsshaders.txt"));
        }
    }

    @Test
    void fastRenderIsRemovedFromThePerformanceOptions() throws Exception {
        // enumOptions is static, so the class itself is passed to get and the field is read with a
        // null receiver.
        assertArrayEquals(new Options[]{Options.RENDER_DISTANCE, Options.FOV}, get(GuiPerformanceSettingsOF.class, "enumOptions"));
    }

    @Test
    void rotatedQuadsAreCachedPerRotation() {
        NaturalProperties properties = new NaturalProperties("4");
        BakedQuad quad = new BakedQuad(new int[28], 0, null, null, null);
        // Rotation 0 returns the input quad itself. Rotation 1 builds a new quad once and returns
        // that same object on repeat calls, while passing true gives a different quad.
        assertSame(quad, properties.getQuad(quad, 0, false));
        BakedQuad rotated = properties.getQuad(quad, 1, false);
        assertNotSame(quad, rotated);
        assertSame(rotated, properties.getQuad(quad, 1, false));
        assertNotSame(rotated, properties.getQuad(quad, 1, true));
    }
}
