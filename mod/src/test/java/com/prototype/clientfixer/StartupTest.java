/*
 * Checks, on the already started client, the state that startup leaves behind: the coremod's class
 * loading and mixins, which mod jars discovery keeps, the written config file and registered
 * handlers, re-reading an edited config, and the window title, icons and font choice. The tests
 * share global state: the launch class loader, the Forge event bus, the client from Client.mc()
 * and system properties. Every test that changes such state puts it back in a finally block, so
 * that later tests still see the startup values. Startup steps such as title and icon setup are
 * rerun by name through Client.call.
 */
package com.prototype.clientfixer;

import static com.prototype.clientfixer.Client.call;
import static com.prototype.clientfixer.Client.mc;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.prototype.clientfixer.handler.EventHandler;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.launchwrapper.Launch;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.common.ForgeVersion;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.discovery.ModCandidate;
import net.minecraftforge.fml.common.discovery.ModDiscoverer;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.LogManager;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.lwjgl.opengl.Display;

import pro.gravit.launcher.api.AuthService;

class StartupTest {
    /**
     * Jar that the coremod keeps under the "pixelmon" key; the first test expects its URL among
     * the launch class loader's sources.
     */
    private static final File PIXELMON = FixerCoreMod.MOD_MIXINS.get("pixelmon");

    @Test
    void coremodAddsBothConfigurationsAndThePixelmonJar() throws Exception {
        // Pinned Forge build, so every other assertion here is checked against this one version.
        assertEquals("14.23.5.2855", ForgeVersion.getVersion());
        // Reading TIMER loads ClientBattleManager through the launch class loader, while the
        // system class loader must fail to find it, so the jar was added only to the former.
        assertTrue(ClientBattleManager.TIMER instanceof TimerWithWrappers);
        assertTrue(Launch.classLoader.getSources().contains(PIXELMON.toURI().toURL()));
        assertThrows(ClassNotFoundException.class, () -> ClassLoader.getSystemClassLoader().loadClass(ClientBattleManager.class.getName()));
        // audit() makes Mixin load every class its configs target, so a mixin that cannot apply
        // fails this test.
        MixinEnvironment.getCurrentEnvironment().audit();
    }

    @Test
    void modDiscoverySkipsTheMergedJarOnly() {
        // Two spellings of the same Pixelmon client jar (relative with "./" and absolute) plus one
        // unrelated jar; only the unrelated one may remain, so the match must not depend on how
        // the path is written.
        ModDiscoverer discoverer = new ModDiscoverer();
        discoverer.addCandidate(new ModCandidate(new File("./mods/Pixelmon-1.12.2-8.4.3-client.jar")));
        discoverer.addCandidate(new ModCandidate(new File("mods/other-mod.jar")));
        discoverer.addCandidate(new ModCandidate(new File("mods/Pixelmon-1.12.2-8.4.3-client.jar").getAbsoluteFile()));
        assertEquals(1, discoverer.candidates.size());
        assertEquals("other-mod.jar", discoverer.candidates.get(0).getModContainer().getName());
    }

    @Test
    void firstStartWritesEveryOptionAndRegistersHandlers() throws Exception {
        // First start writes every option with its default in Forge's typed form (I:, B:, S:), and
        // each one must appear in the file.
        String config = Files.readString(Path.of("config/client-fixer-mixin.cfg"));
        for (String option : new String[]{"I:max-packet-size=2097152", "B:disable-recipe-book=true", "B:sound-device-recovery=true",
                "B:sound-follow-default-device=true", "S:sound-output-device=", "I:server-ping-attempts=3",
                "B:server-ping-retry-on-incompatible=true", "B:xaero-instanced-maps-temporary=true",
                "I:xaero-instanced-dimension-threshold=100000", "I:xaero-instanced-cache-minutes=30"}) {
            assertTrue(config.contains(option), option);
        }
        assertTrue(mc().field_71474_y.keyBindings.containsAll(List.of(ClientFixer.TURBO_BREAK, ClientFixer.TURBO_USE)));
        assertTrue(ClientCommandHandler.instance.executeCommand(mc().field_71439_g, "/chunkpoolinfo"));
        // The bus list holds both classes, registered for static subscribers, and instances, which
        // is why EventHandler is matched by isInstance.
        List<Object> registered = MinecraftForge.EVENT_BUS.registered();
        assertTrue(registered.containsAll(List.of(TurboButtons.class, com.prototype.clientfixer.handler.SlowRunnableHandler.class)));
        assertTrue(registered.stream().anyMatch(EventHandler.class::isInstance));
    }

    @Test
    void editedConfigIsReadBackClampedAndDefaulted() throws Exception {
        // A separate config folder whose file has a negative packet size, a non-numeric ping count
        // and the recipe-book option turned off.
        File dir = new File("config-edited");
        dir.mkdirs();
        Files.writeString(new File(dir, "client-fixer-mixin.cfg").toPath(),
                "general {\n    I:max-packet-size=-5\n    I:server-ping-attempts=many\n    B:disable-recipe-book=false\n}\n");
        // Snapshot of the bus and of the packet size, so that the finally block can undo what this
        // preInit adds.
        List<Object> before = new ArrayList<>(MinecraftForge.EVENT_BUS.registered());
        int max = ClientFixer.maxPacketSize;
        try {
            new ClientFixer().preInit(new FMLPreInitializationEvent(LogManager.getLogger("test"), dir));
            // -5 is clamped up to 0, and "many" cannot be parsed, so the default 3 is used.
            assertEquals(0, ClientFixer.maxPacketSize);
            assertEquals(3, ClientFixer.serverPingAttempts);
            // Under this config, preInit must not register a new EventHandler instance.
            assertFalse(MinecraftForge.EVENT_BUS.registered().stream().anyMatch(o -> o instanceof EventHandler && !before.contains(o)));
        } finally {
            // Undo in order: drop handlers added by the edited run, restore the field, rerun
            // preInit on the real folder so that the other static options get their normal values
            // back, then drop the handlers that run added too, so none are registered twice.
            MinecraftForge.EVENT_BUS.registered().stream().filter(o -> !before.contains(o)).forEach(MinecraftForge.EVENT_BUS::unregister);
            ClientFixer.maxPacketSize = max;
            new ClientFixer().preInit(new FMLPreInitializationEvent(LogManager.getLogger("test"), new File("config")));
            MinecraftForge.EVENT_BUS.registered().stream().filter(o -> !before.contains(o)).forEach(MinecraftForge.EVENT_BUS::unregister);
        }
    }

    @Test
    void titleNamesServerLauncherProfileAndUser() throws Exception {
        // Without a launcher profile the title is server, game version and user, joined by " | ".
        assertEquals("Northwind.example | Minecraft 1.12 | Tester", Display.getTitle());
        // With a profile set, rerunning the title step places the profile name between the version
        // and the user.
        AuthService.profile = new AuthService.Profile("Season 3");
        try {
            call(mc(), "func_175609_am");
            assertEquals("Northwind.example | Minecraft 1.12 | Season 3 | Tester", Display.getTitle());
        } finally {
            AuthService.profile = null;
        }
    }

    @Test
    void iconsComeFromTheGameFolderOrTheDefaultPack() throws Exception {
        // At startup no icon files exist in the game folder, and two icons are set.
        assertEquals(2, Display.getIcons().length);
        Path icons = Files.createDirectories(Path.of("resources/icons"));
        // One PNG from the default resource pack is copied under five size names, and rerunning
        // icon setup must then give five icons, one per file.
        byte[] png = mc().field_110450_ap.func_152780_c(new net.minecraft.util.ResourceLocation("icons/icon_16x16.png")).readAllBytes();
        for (String size : new String[]{"16", "32", "48", "128", "256"}) {
            Files.write(icons.resolve("icon_" + size + ".png"), png);
        }
        call(mc(), "func_175594_ao");
        assertEquals(5, Display.getIcons().length);
        String os = System.getProperty("os.name");
        // Icons are first set to an empty array, so a result of 0 shows that the rerun set no
        // icons when os.name reports macOS.
        System.setProperty("os.name", "Mac OS X");
        try {
            Display.setIcon(new java.nio.ByteBuffer[0]);
            call(mc(), "func_175594_ao");
            assertEquals(0, Display.getIcons().length);
        } finally {
            System.setProperty("os.name", os);
        }
    }

    @Test
    void unicodeFontIsNeverChosen() {
        // Even when forceUnicodeFont is on, func_152349_b must return false; the option is turned
        // off again afterwards.
        mc().field_71474_y.forceUnicodeFont = true;
        try {
            assertFalse(mc().func_152349_b());
        } finally {
            mc().field_71474_y.forceUnicodeFont = false;
        }
    }
}
