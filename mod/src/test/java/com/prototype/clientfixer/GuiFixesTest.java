/*
 * Checks visible client GUI and text behaviour, from language list colours and wrapped text to
 * option limits and the screenshot message. Each test builds the screen or object it needs
 * directly and reads or injects private state through Client's reflection helpers. Tests that
 * touch state other tests share restore it in finally blocks: the FOV setting, the render distance
 * maximum, and files in the run folder.
 */
package com.prototype.clientfixer;

import static com.prototype.clientfixer.Client.get;
import static com.prototype.clientfixer.Client.mc;
import static com.prototype.clientfixer.Client.set;
import static net.minecraft.client.settings.GameSettings.Options.FOV;
import static net.minecraft.client.settings.GameSettings.Options.RENDER_DISTANCE;
import static net.minecraft.util.ChatAllowedCharacters.func_71566_a;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiBossOverlay;
import net.minecraft.client.gui.GuiControls;
import net.minecraft.client.gui.GuiKeyBindingList;
import net.minecraft.client.gui.GuiLanguage;
import net.minecraft.client.gui.GuiOverlayDebug;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.GuiVideoSettings;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.ScreenShotHelper;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.event.ClickEvent;

import org.junit.jupiter.api.Test;

class GuiFixesTest {
    @Test
    void commonLanguagesComeFirstInGold() throws Exception {
        GuiLanguage gui = new GuiLanguage();
        FontRenderer font = new FontRenderer();
        set(gui, "field_146289_q", font);
        GuiLanguage.List list = gui.new List(mc());
        // Every entry of the list's private language list is drawn in index order. The expected
        // result pairs each language code with its colour: five codes in #FFAA00 come ahead of the
        // rest in #FFFFFF.
        for (int i = 0; i < Client.<List<?>>get(list, "field_148176_l").size(); i++) {
            list.func_192637_a(i, 0, 0, 18, 0, 0, 1);
        }
        assertEquals(List.of("en_us #FFAA00", "ru_ru #FFAA00", "uk_ua #FFAA00", "be_by #FFAA00", "pl_pl #FFAA00",
                "de_de #FFFFFF", "fr_fr #FFFFFF"), font.drawn);
    }

    @Test
    void debugScreenShowsBiomeNameInAqua() {
        // The formatting code §b is expected directly before the biome name in the first returned
        // line.
        assertEquals("Biome: \u00a7bPlains", new GuiOverlayDebug(mc()).call().get(0));
    }

    @Test
    void textFieldMovesAndDeletesSurrogatePairsWhole() throws Exception {
        GuiTextField field = new GuiTextField();
        set(field, "field_146216_j", "a\uD83D\uDE00b");
        field.func_146190_e(2);
        // Index 2 lies between the two halves of the pair, and the expected 3 is just past the
        // pair rather than inside it.
        assertEquals(3, (int) get(field, "field_146224_r"));
        field.func_146199_i(2);
        // The expected 1 is where the pair starts. This is again a boundary, never the split point
        // 2.
        assertEquals(1, (int) get(field, "field_146223_s"));
        // With -1, and then with 1 on a reset text, both chars of the pair go together and leave
        // "ab".
        field.func_146175_b(-1);
        assertEquals("ab", get(field, "field_146216_j"));
        set(field, "field_146216_j", "a\uD83D\uDE00b");
        field.func_146175_b(1);
        assertEquals("ab", get(field, "field_146216_j"));
    }

    @Test
    void loneSurrogatesAreNotAllowed() {
        // Each half of a surrogate pair is rejected on its own, and so is the section sign, while
        // a plain letter passes.
        assertFalse(func_71566_a('\uD83D'));
        assertFalse(func_71566_a('\uDE00'));
        assertTrue(func_71566_a('a'));
        assertFalse(func_71566_a('\u00a7'));
    }

    @Test
    void wrapsLongTextWithoutRecursion() {
        FontRenderer font = mc().fontRenderer;
        // In the expected output each new line starts again with the codes active at the break, §c
        // and then §l, so the colour and style carry over.
        assertEquals("\u00a7cab cd\u00a7l\n\u00a7c\u00a7lef\n\u00a7c\u00a7lghij", font.func_78280_d("\u00a7cab cd\u00a7l ef ghij", 30));
        // At width 12 each "ab" gets its own line, which gives 20000 lines from a single call.
        assertEquals("ab\n".repeat(20000), font.func_78280_d("ab ".repeat(20000), 12));
        // The blank line in the middle still starts with §c, so the colour is still in force on
        // the line after it.
        assertEquals("\u00a7cred\n\u00a7c\n\u00a7cstill red", font.func_78280_d("\u00a7cred\n\nstill red", 100));
        // Two spaces leave an empty line between "ab" and "cd" instead of being collapsed into one
        // break.
        assertEquals("ab\n\ncd", font.func_78280_d("ab  cd", 12));
        // A word wider than the width has no space to break at, so it is split between its
        // characters.
        assertEquals("a\nb", font.func_78280_d("ab", 3));
    }

    @Test
    void controlsListHoldsNoEmptyEntries() throws Exception {
        Object[] entries = get(new GuiKeyBindingList(new GuiControls(), mc()), "field_148190_m");
        assertFalse(Arrays.asList(entries).contains(null));
    }

    @Test
    void bossBarsFillAQuarterOfTheScreenLessThirty() {
        GuiBossOverlay overlay = new GuiBossOverlay(mc());
        overlay.bars = 10;
        overlay.func_184051_a();
        assertEquals(3, overlay.drawn);
    }

    @Test
    void screenshotMessageLinksTheFolder() throws Exception {
        File dir = new File(mc().field_71412_D, "screenshots");
        try {
            // A 2×2 image is saved under the screenshots folder. The message carries the file name
            // and an "[Open folder]" part whose OPEN_FILE target is that folder's canonical path.
            ITextComponent message = ScreenShotHelper.func_148259_a(mc().field_71412_D, "shot.png", 2, 2, null);
            assertEquals("Saved screenshot as shot.png [Open folder]", message.getText());
            ClickEvent click = ((ITextComponent) ((TextComponentTranslation) message).args[1]).func_150256_b().clickEvent;
            assertEquals(ClickEvent.Action.OPEN_FILE, click.action);
            assertEquals(dir.getCanonicalPath(), click.value);
            // A 0×0 size is expected to fail and produce the screenshot.failure key instead of a
            // saved-file message.
            assertEquals("screenshot.failure", ((TextComponentTranslation) ScreenShotHelper.func_148259_a(mc().field_71412_D, "bad.png", 0, 0, null)).key);
        } finally {
            // The file is deleted before the folder because File.delete removes only empty
            // directories.
            new File(dir, "shot.png").delete();
            dir.delete();
        }
    }

    @Test
    void floatOptionsStayInRange() throws Exception {
        GameSettings settings = mc().field_71474_y;
        File options = new File(mc().field_71412_D, "options.txt");
        // The current FOV is kept so that finally can restore it whatever the assertions do.
        float fov = settings.func_74296_a(FOV);
        try {
            // Setting 200 must leave the value unchanged, while a FOV of 500 read back from
            // options.txt must load as 30.
            settings.func_74304_a(FOV, 200);
            assertEquals(fov, settings.func_74296_a(FOV));
            Files.writeString(options.toPath(), "FOV:500\n");
            settings.func_74300_a();
            assertEquals(30, settings.func_74296_a(FOV));
        } finally {
            options.delete();
            settings.func_74304_a(FOV, fov);
        }
    }

    @Test
    void videoSettingsCapRenderDistanceAt32() {
        // This maximum is held on the shared option constant, so finally puts it back for later
        // tests.
        float max = RENDER_DISTANCE.func_148267_f();
        try {
            // Opening the screen with the normal maximum leaves the maximum alone. After it is
            // raised to 64, opening the screen lowers it to 32.
            new GuiVideoSettings().open(mc(), 400, 240);
            assertEquals(max, RENDER_DISTANCE.func_148267_f());
            RENDER_DISTANCE.func_148263_a(64);
            new GuiVideoSettings().open(mc(), 400, 240);
            assertEquals(32, RENDER_DISTANCE.func_148267_f());
        } finally {
            RENDER_DISTANCE.func_148263_a(max);
        }
    }
}
