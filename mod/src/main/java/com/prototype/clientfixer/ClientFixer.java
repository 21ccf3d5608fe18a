/*
 * Loads the mod's settings from a config file during pre-initialisation into public static fields
 * here and on InstancedWorldMaps, and registers event handlers according to those values. Forge
 * calls preInit before init, and init then registers the two key bindings and a client command.
 * The Configuration object is kept after preInit so that saveSoundOutputDevice can write the
 * chosen output device back. A call to it before preInit does nothing. Every setting is read only
 * once, so changing a flag that decides whether a handler is registered takes effect on the next
 * start.
 */
package com.prototype.clientfixer;

import com.prototype.clientfixer.command.ChunkPoolInfoCommand;
import com.prototype.clientfixer.handler.EventHandler;
import com.prototype.clientfixer.handler.sound.SoundDeviceWatcher;
import com.prototype.clientfixer.handler.sound.SoundOptionsGui;
import com.prototype.clientfixer.handler.xaero.InstancedWorldMaps;

import java.io.File;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.Logger;

@Mod(modid = ClientFixer.MOD_ID, name = ClientFixer.MOD_NAME, version = ClientFixer.MOD_VERSION, clientSideOnly = true)
public class ClientFixer {
    public static final String MOD_ID = "clientfixermixin";
    public static final String MOD_NAME = "ClientFixerMixin";
    public static final String MOD_VERSION = "1.0";

    /**
     * The initializer matches the config default, so the value is the same before preInit runs as
     * it is after a fresh config file is created.
     */
    public static int maxPacketSize = 2097152;

    /**
     * See {@link com.prototype.clientfixer.handler.sound.SoundDeviceWatcher}.
     */
    public static boolean soundDeviceRecovery = true;

    /**
     * Follow the system's default output device when it changes.
     *
     * Ignored while an explicit {@link #soundOutputDevice} is pinned.
     */
    public static boolean soundFollowDefaultDevice = true;

    /**
     * Play through this output device rather than the system default. {@code ""} means the system
     * default.
     */
    public static String soundOutputDevice = "";

    /**
     * How many times the multiplayer screen pings a server before giving up.
     *
     * Attempt {@code N} waits {@code N * 5} seconds, so the delays are cumulative:
     * {@code 3} attempts wait 5s, 10s and 15s.
     */
    public static int serverPingAttempts = 3;

    /**
     * Retry when a ping succeeds but reports an incompatible mod list or mismatched protocol.
     */
    public static boolean serverPingRetryOnIncompatible = true;

    /**
     * Null until preInit runs. It is kept so that saveSoundOutputDevice can update and save the
     * same file later.
     */
    private static Configuration configuration;
    /**
     * Shared by the read in preInit and the write in saveSoundOutputDevice, so both address the
     * same property in the general category.
     */
    private static final String SOUND_OUTPUT_DEVICE = "sound-output-device";
    public static Logger logger;

    /**
     * Static and final, so other code can poll these bindings directly. They are registered with
     * the client only in init.
     */
    public static final KeyBinding TURBO_BREAK = new KeyBinding("key.turbo_break", KeyConflictContext.IN_GAME, KeyModifier.NONE, 0, "key.categories.gameplay");
    public static final KeyBinding TURBO_USE = new KeyBinding("key.turbo_use", KeyConflictContext.IN_GAME, KeyModifier.NONE, 0, "key.categories.gameplay");

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Stays null until preInit, so anything that logs through this field must run after it.
        logger = event.getModLog();
        event.getModLog().info("Initialization Client Fixer Mixin Mod");

        configuration = new Configuration(new File(event.getModConfigurationDirectory(), "client-fixer-mixin.cfg"));
        // The file is loaded before any getter, so the getters return stored values. A missing
        // entry is created with its default, which is what the hasChanged check at the end
        // detects.
        configuration.load();
        maxPacketSize = configuration.getInt("max-packet-size", "general", 2097152, 0, Integer.MAX_VALUE, "Max packet size for read");
        boolean disableRecipeBook = configuration.getBoolean("disable-recipe-book", "general", true, "Disable recipe book");
        // Read once here, so turning the recipe book option on or off needs a restart before
        // EventHandler is added or left out.
        if (disableRecipeBook) {
            MinecraftForge.EVENT_BUS.register(new EventHandler());
        }
        // Must be read before the registration check below, which decides whether the watcher is
        // put on the event bus at all.
        soundDeviceRecovery = configuration.getBoolean("sound-device-recovery", "general", true,
            "Restart the sound engine when the audio device is unplugged, disabled or reconfigured. "
                + "Without this, losing the device silences the game until it is restarted.");
        soundFollowDefaultDevice = configuration.getBoolean("sound-follow-default-device", "general", true,
            "Restart the sound engine when the system default output device changes, so the game "
                + "follows it. Requires sound-device-recovery.");
        soundOutputDevice = configuration.getString(SOUND_OUTPUT_DEVICE, "general", "",
            "Audio output device to play through. Empty means the system default. Set this from the "
                + "in-game sound options screen rather than by hand.");
        // The bounds here are 1 to 10, unlike the other integer settings, which allow up to
        // Integer.MAX_VALUE.
        serverPingAttempts = configuration.getInt("server-ping-attempts", "general", 3, 1, 10,
            "How many times the multiplayer screen pings a server before giving up. Attempt N waits "
                + "N*5 seconds, so 3 attempts wait 5s, 10s and 15s. Vanilla pings once and never "
                + "retries, so a ping lost to a restarting server sticks until the list is refreshed "
                + "by hand. Set to 1 for vanilla behaviour.");
        serverPingRetryOnIncompatible = configuration.getBoolean("server-ping-retry-on-incompatible",
            "general", true,
            "Also retry when a ping succeeds but comes back with a rejected mod list or a mismatched "
                + "protocol version. Servers that are still starting up advertise an incomplete mod "
                + "list, which vanilla shows permanently as incompatible.");
        InstancedWorldMaps.enabled = configuration.getBoolean("xaero-instanced-maps-temporary", "general", true,
            "Keep Xaero's world map data for temporary/instanced dimensions in a temporary folder that is "
                + "deleted on the next connection, at the next start, and once the player has been away for "
                + "xaero-instanced-cache-minutes. The server reuses those dimension ids after a restart, so "
                + "a map saved under one id is shown for an unrelated instance, and the folders pile up for "
                + "maps that no longer exist.");
        InstancedWorldMaps.dimensionIdThreshold = configuration.getInt("xaero-instanced-dimension-threshold",
            "general", 100000, 0, Integer.MAX_VALUE,
            "Dimensions with an id above this are treated as instanced.");
        // Minutes are turned into milliseconds. The long literal makes the product a long, so the
        // default 30 gives 1_800_000 and the maximum 1440 gives 86_400_000.
        InstancedWorldMaps.cacheTtlMillis = 60_000L * configuration.getInt("xaero-instanced-cache-minutes",
            "general", 30, 1, 1440,
            "How long an instanced dimension's map is kept after the player leaves it. Re-entering within "
                + "this window keeps the map already drawn.");

        // The watcher is only registered when recovery is on, whereas SoundOptionsGui below is
        // registered in every case.
        if (soundDeviceRecovery) {
            MinecraftForge.EVENT_BUS.register(SoundDeviceWatcher.instance());
        }
        MinecraftForge.EVENT_BUS.register(new SoundOptionsGui());
        // On a first run the getters add every entry, so this writes a complete file holding the
        // defaults. Otherwise the file is saved only when an entry was added or changed.
        if (configuration.hasChanged()) {
            configuration.save();
        }
    }

    /**
     * Persist the chosen output device from the in-game sound options screen.
     */
    public static void saveSoundOutputDevice(String device) {
        if (configuration == null) {
            return; // preInit has not run
        }
        // This updates only the config property and saves the whole file at once. The static
        // soundOutputDevice field is not changed here.
        configuration.get("general", SOUND_OUTPUT_DEVICE, "").set(device);
        configuration.save();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        ClientRegistry.registerKeyBinding(TURBO_BREAK);
        ClientRegistry.registerKeyBinding(TURBO_USE);

        // Adds ChunkPoolInfoCommand to the client-side command handler, so it runs on the client
        // and is not sent to a server.
        ClientCommandHandler.instance.func_71560_a(new ChunkPoolInfoCommand());
    }
}
