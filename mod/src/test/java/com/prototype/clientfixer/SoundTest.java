/*
 * Tests sound device recovery and the device choice in sound options. SoundDeviceWatcher restarts
 * the engine when the output device is lost, vanishes or changes, waiting longer after repeated
 * restarts. Other tests cover the config switch that leaves the watcher off, OpenAL error logging,
 * a playing check with no sources and the device button on GuiScreenOptionsSounds. sound()
 * snapshots every static and instance field it may change, plus the ALC lists and event-bus
 * listeners, then runs the body and restores them all. check() makes the next tick run a device
 * check and reports whether the AL device object changed, and ago() sets how long ago the last
 * restart happened.
 */
package com.prototype.clientfixer;

import static com.prototype.clientfixer.Client.get;
import static com.prototype.clientfixer.Client.mc;
import static com.prototype.clientfixer.Client.set;
import static com.prototype.clientfixer.Client.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prototype.clientfixer.handler.sound.SoundDeviceState;
import com.prototype.clientfixer.handler.sound.SoundDeviceWatcher;
import com.prototype.clientfixer.handler.xaero.InstancedWorldMaps;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.minecraft.client.audio.SoundManager;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiScreenOptionsSounds;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Mouse;
import org.lwjgl.openal.AL;
import org.lwjgl.openal.ALC10;
import org.lwjgl.openal.ALCdevice;

import paulscode.sound.SoundSystem;

class SoundTest {
    /**
     * The single watcher instance, reused by every test and by sound()'s snapshot.
     */
    private static final SoundDeviceWatcher W = SoundDeviceWatcher.instance();

    interface Body {
        void run() throws Exception;
    }

    private static void sound(Body body) throws Exception {
        // The live listener list is kept so it can be refilled in place from the copy afterwards.
        List<Object> listeners = get(MinecraftForge.EVENT_BUS, "listeners"), bus = new ArrayList<>(listeners);
        List<String> devices = new ArrayList<>(ALC10.devices), extensions = new ArrayList<>(ALC10.extensions);
        List<Object[]> saved = new ArrayList<>();
        for (Object o : new Object[]{W, AL.getDevice(), mc().soundHandler.field_147694_f, AL.class, ALC10.class, SoundDeviceState.class,
                SoundSystem.class, ClientFixer.class, InstancedWorldMaps.class}) {
            for (Field f : (o instanceof Class ? (Class<?>) o : o.getClass()).getDeclaredFields()) {
                // Instance fields are taken from objects and static fields from Class entries,
                // since comparing isStatic with instanceof Class selects exactly that. Final
                // fields are skipped.
                if (!Modifier.isFinal(f.getModifiers()) && Modifier.isStatic(f.getModifiers()) == o instanceof Class) {
                    f.setAccessible(true);
                    saved.add(new Object[]{f, o, f.get(o)});
                }
            }
        }
        try {
            body.run();
        } finally {
            // A blank screen is opened and cleared, and pending mouse events drained, so clicks
            // from a test do not reach later ones.
            mc().func_147108_a(new GuiScreen());
            mc().field_71462_r = null;
            while (Mouse.next()) {
                Thread.onSpinWait();
            }
            for (Object[] s : saved) {
                ((Field) s[0]).set(s[1], s[2]);
            }
            ALC10.devices.clear();
            ALC10.devices.addAll(devices);
            ALC10.extensions.clear();
            ALC10.extensions.addAll(extensions);
            listeners.clear();
            listeners.addAll(bus);
            // The restored device setting is saved again so the config file matches it.
            ClientFixer.saveSoundOutputDevice(ClientFixer.soundOutputDevice);
        }
    }

    private static void restart() {
        // Calls func_148596_a on the sound manager; the tests then read the opened device from AL.
        mc().soundHandler.field_147694_f.func_148596_a();
    }

    /**
     * Setting tickCounter to 19 means the one tick below is expected to run a device check. The
     * result is true when AL now holds a different device object.
     */
    private static boolean check() throws Exception {
        ALCdevice before = AL.getDevice();
        set(W, "tickCounter", 19);
        tick(1);
        return AL.getDevice() != before;
    }

    /**
     * Moves lastReloadAt back by ms to simulate time passed since the last restart, for the
     * backoff checks.
     */
    private static void ago(long ms) throws Exception {
        set(W, "lastReloadAt", System.currentTimeMillis() - ms);
    }

    @Test
    void startedLibraryCapturesTheDeviceAndOpensTheConfiguredOne() throws Exception {
        sound(() -> {
            // With the configured device present, the engine is expected to open it by name.
            ALC10.devices.add("Phones");
            ClientFixer.soundOutputDevice = "Phones";
            restart();
            assertEquals("Phones", AL.getDevice().name);
            ClientFixer.soundOutputDevice = "";
            // Without the disconnect extension, a disconnected device is expected to go unnoticed,
            // so no restart happens.
            ALC10.extensions.remove("ALC_EXT_disconnect");
            restart();
            AL.getDevice().connected = false;
            assertFalse(check());
        });
    }

    @Test
    void lostVanishedOrChangedDeviceRestartsTheEngineWithBackoffAndGiveUp() throws Exception {
        sound(() -> {
            // A lost device is expected to restart the engine on the first check.
            AL.getDevice().connected = false;
            assertTrue(check());
            ALC10.devices.set(0, "Phones");
            ALC10.defaultDevice = "Phones";
            // 4500 ms since the last restart is too soon, while 5000 ms is enough to follow the
            // new default.
            ago(4500);
            assertFalse(check());
            ago(5000);
            assertTrue(check());
            assertEquals("Phones", SoundDeviceState.currentDeviceName());
            ALC10.devices.add("Speakers");
            ALC10.defaultDevice = "Speakers";
            ago(5000);
            // A default change is expected to be ignored, over three checks each, when following
            // the default is off or a specific device is configured.
            ClientFixer.soundFollowDefaultDevice = false;
            assertFalse(check() || check() || check());
            ClientFixer.soundFollowDefaultDevice = true;
            ClientFixer.soundOutputDevice = "Phones";
            assertFalse(check() || check() || check());
            ClientFixer.soundOutputDevice = "";
            // With both settings back, the change is expected to be acted on only at the third
            // consecutive check.
            assertFalse(check() || check());
            assertTrue(check());
            // Right after that restart, a lost device waits longer: 5000 and 59000 ms are not
            // enough, while 60001 ms is.
            AL.getDevice().connected = false;
            ago(5000);
            assertFalse(check());
            ago(59000);
            assertFalse(check());
            ago(60001);
            assertTrue(check());
            // With no devices listed, checks do not restart; as soon as one reappears, the next
            // check does.
            ALC10.devices.clear();
            ago(5000);
            assertFalse(check() || check());
            ALC10.devices.add("Speakers");
            assertTrue(check());
        });
    }

    @Test
    void recoveryOffLeavesTheWatcherUnregistered() throws Exception {
        sound(() -> {
            // Writes a config with recovery off into a separate directory. preInit must not
            // register W, and the files are deleted afterwards.
            Path dir = Files.createDirectories(Path.of("config-sound")), file = dir.resolve("client-fixer-mixin.cfg");
            Files.writeString(file, "general {\n    B:sound-device-recovery=false\n}\n");
            MinecraftForge.EVENT_BUS.unregister(W);
            new ClientFixer().preInit(new FMLPreInitializationEvent(LogManager.getLogger("test"), dir.toFile()));
            assertFalse(MinecraftForge.EVENT_BUS.registered().contains(W));
            Files.delete(file);
            Files.delete(dir);
        });
    }

    @Test
    void openAlErrorIsLoggedWithItsCallSiteAndRestartsOnTheNextCheck() throws Exception {
        // An appender on the root logger collects every event so the logged stack trace can be
        // inspected.
        LoggerConfig root = ((LoggerContext) LogManager.getContext(false)).getConfiguration().getRootLogger();
        List<LogEvent> events = new ArrayList<>();
        AbstractAppender appender = new AbstractAppender("sound", null, null, true, null) {
            @Override
            public void append(LogEvent event) {
                events.add(event.toImmutable());
            }
        };
        appender.start();
        root.addAppender(appender, null, null);
        try {
            sound(() -> {
                // An empty OpenAL message and a codec error do not restart. The first event
                // carries a throwable whose stack shows the SoundManager logger call site.
                SoundSystem.logger.errorMessage("LWJGL OpenAL", "", 0);
                SoundSystem.logger.errorMessage("Codec", "bad file", 0);
                assertFalse(check());
                assertTrue(Arrays.toString(events.get(0).getThrown().getStackTrace()).contains("SoundManager$1$1.errorMessage"));
                // An "AL error" message from the OpenAL source is expected to make the next check
                // restart.
                SoundSystem.logger.errorMessage("LWJGL OpenAL", "AL error", 0);
                assertTrue(check());
            });
        } finally {
            root.removeAppender("sound");
        }
    }

    @Test
    void playingCheckWithoutSourcesAnswersNotPlaying() {
        SoundManager.SoundSystemStarterThread system = mc().soundHandler.field_147694_f.soundSystem;
        HashMap<String, Object> sources = system.library.sources;
        // With sources null, playing must answer false; the map is restored in finally.
        system.library.sources = null;
        try {
            assertFalse(system.playing("music"));
        } finally {
            system.library.sources = sources;
        }
    }

    @Test
    void soundOptionsReloadAndStepThroughDevicesSavingTheChoice() throws Exception {
        sound(() -> {
            // A device name with the "OpenAL Soft on " prefix is expected to be shown as just
            // "Phones" on the button.
            ALC10.devices.add("OpenAL Soft on Phones");
            mc().func_147108_a(new GuiScreenOptionsSounds());
            List<GuiButton> buttons = get(mc().field_71462_r, "field_146292_n");
            // Each entry is the button id, then x only for ids above 200, then y: buttons 300 and
            // 301 share row 196, while 200 is at y 220.
            assertEquals("[200 220, 300 45 196, 301 205 196]", buttons.stream().map(b -> b.field_146127_k + (b.field_146127_k > 200 ? " " + b.field_146128_h : "")
                    + " " + b.field_146129_i).toList().toString());
            GuiButton device = buttons.get(2);
            assertEquals("Output: System default", device.field_146126_j);
            // A right click (button 1) on the device button steps to Phones. The full device name
            // is saved in the config and opened.
            Mouse.addEvent(1, true, 598, 78);
            tick(6);
            assertEquals("Output: Phones", device.field_146126_j);
            assertTrue(Files.readString(Path.of("config/client-fixer-mixin.cfg")).contains("S:sound-output-device=OpenAL Soft on Phones\n"));
            assertEquals("OpenAL Soft on Phones", AL.getDevice().name);
            // A left click (button 0) steps back to the system default, which is expected to open
            // Speakers.
            Mouse.addEvent(0, true, 598, 78);
            tick(6);
            assertEquals("Output: System default", device.field_146126_j);
            assertEquals("Speakers", AL.getDevice().name);
            ALCdevice before = AL.getDevice();
            // A click at x 214 is expected to replace the device only after a sixth tick, not
            // after five.
            Mouse.addEvent(0, true, 214, 78);
            tick(5);
            assertSame(before, AL.getDevice());
            tick(1);
            assertNotSame(before, AL.getDevice());
        });
    }
}
