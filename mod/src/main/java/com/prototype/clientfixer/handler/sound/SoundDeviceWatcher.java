package com.prototype.clientfixer.handler.sound;

import com.prototype.clientfixer.ClientFixer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SoundHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Restarts the sound engine when the audio device goes away or the system default output changes.
 *
 * <p>Polled on the client tick.</p>
 */
public class SoundDeviceWatcher {

    private static final Logger LOGGER = LogManager.getLogger("ClientFixer/Audio");

    /** 1 second at 20 TPS. */
    private static final int POLL_INTERVAL_TICKS = 20;

    /** Do not restart more than once per this interval, however often recovery is requested. */
    private static final long MIN_RELOAD_INTERVAL_MS = 5_000L;

    /**
     * After this many consecutive reloads without the engine staying healthy for
     * {@link #HEALTHY_RESET_MS}, stop trying.
     */
    private static final int MAX_CONSECUTIVE_RELOADS = 3;

    /** The engine is considered recovered once it stays healthy for this long. */
    private static final long HEALTHY_RESET_MS = 60_000L;

    /**
     * Consecutive matching polls required before acting on a default-device change.
     */
    private static final int DEFAULT_CHANGE_SETTLE_POLLS = 3;

    /**
     * A single instance, so the static entry points and the event-bus subscriber share one set of
     * state.
     */
    private static final SoundDeviceWatcher INSTANCE = new SoundDeviceWatcher();

    /**
     * Apart from the two volatile fields, these are only touched on the client thread.
     */
    private int tickCounter;
    /** May be set from other threads; consumed on the client thread. */
    private volatile boolean recoveryRequested;
    private volatile String recoveryReason;

    private long lastReloadAt;
    private int consecutiveReloads;
    /** Consecutive polls over which the system default differed from the context device. */
    private int defaultChangedPolls;
    /** Whether recovery is waiting for a playback device to appear. */
    private boolean waitingForDevice;
    private boolean gaveUp;
    /** Ticks left until a scheduled reload, or negative when none is pending. */
    private int pendingReloadTicks = -1;

    private SoundDeviceWatcher() {
    }

    public static SoundDeviceWatcher instance() {
        return INSTANCE;
    }

    /**
     * Flag recovery from any thread. This does not reload the engine itself; the reload happens on
     * the client thread from {@link #onClientTick}.
     */
    public static void requestRecovery(String reason) {
        // The first reason wins; further requests made while one is pending are dropped.
        if (INSTANCE.recoveryRequested) {
            return;
        }
        // The reason is written before the volatile flag, so a thread that sees the flag also sees
        // the reason.
        INSTANCE.recoveryReason = reason;
        INSTANCE.recoveryRequested = true;
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase counts, so each game tick is counted once.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        // Checked every tick, not only on polls. A value of 2 drops to -1, and reloads, on the
        // third tick after it is set.
        if (pendingReloadTicks >= 0 && --pendingReloadTicks < 0) {
            forceReload();
        }

        // With 20 ticks per poll, detection and recovery run about once a second.
        if (++tickCounter < POLL_INTERVAL_TICKS) {
            return;
        }
        tickCounter = 0;
        poll();
    }

    private void poll() {
        long now = System.currentTimeMillis();

        // Once 60 s pass since the last reload, the retry budget and the give-up latch reset, even
        // after giving up.
        if (consecutiveReloads > 0 && now - lastReloadAt > HEALTHY_RESET_MS) {
            consecutiveReloads = 0;
            gaveUp = false;
        }

        // While a request or a wait is pending, detection is skipped and recovery is retried on
        // every poll.
        if (recoveryRequested || waitingForDevice) {
            // recovery is already pending, so detection is skipped
        } else {
            String lostReason = detectDeviceLoss();
            if (lostReason == null) {
                return;
            }
            recoveryReason = lostReason;
            recoveryRequested = true;
        }
        attemptRecovery(now);
    }

    /**
     * Checks run from the strongest signal down: reported disconnect, then absence from the device
     * list, then a change of the system default.
     */
    private String detectDeviceLoss() {
        if (!SoundDeviceState.hasDevice()) {
            return null;
        }
        if (!SoundDeviceState.isConnected()) {
            return "device reported disconnected (ALC_CONNECTED = false)";
        }
        if (!SoundDeviceState.isStillEnumerated()) {
            return "device '" + SoundDeviceState.currentDeviceName() + "' is no longer present";
        }
        return detectDefaultDeviceChange();
    }

    /**
     * Reports a change of the system default output device once it has held for
     * {@link #DEFAULT_CHANGE_SETTLE_POLLS} polls. Only active while following the default and no
     * output device is pinned.
     */
    private String detectDefaultDeviceChange() {
        if (!ClientFixer.soundFollowDefaultDevice) {
            return null;
        }
        if (ClientFixer.soundOutputDevice != null && !ClientFixer.soundOutputDevice.isEmpty()) {
            return null; // a pinned device is not supposed to follow the system default
        }
        String current = SoundDeviceState.currentDeviceName();
        String systemDefault = SoundDeviceState.systemDefaultDeviceName();
        if (current == null || systemDefault == null || current.equals(systemDefault)) {
            defaultChangedPolls = 0;
            return null;
        }
        // Three differing polls in a row, about 3 s, are needed; a single matching or unreadable
        // poll starts the count again.
        if (++defaultChangedPolls < DEFAULT_CHANGE_SETTLE_POLLS) {
            return null;
        }
        // Reset so that the next change has to settle again from zero.
        defaultChangedPolls = 0;
        return "system default output changed to '" + systemDefault + "'";
    }

    private void attemptRecovery(long now) {
        if (gaveUp) {
            return;
        }

        List<String> devices = SoundDeviceState.availableDevices();
        if (devices.isEmpty()) {
            // Nothing to open yet, so wait for a device to appear rather than counting it against
            // the consecutive-reload budget.
            if (!waitingForDevice) {
                LOGGER.warn("Sound device lost ({}) and no playback devices are present; waiting for one to appear", recoveryReason);
            }
            waitingForDevice = true;
            // The request is kept, so every poll checks again until a device appears.
            recoveryRequested = true;
            return;
        }

        // A request arriving within 5 s of the last reload stays pending and is retried on a later
        // poll.
        if (now - lastReloadAt < MIN_RELOAD_INTERVAL_MS) {
            return;
        }

        // For example, after reloads at 0 s, 6 s and 12 s with no 60 s healthy stretch between
        // them, the next request gives up.
        if (consecutiveReloads >= MAX_CONSECUTIVE_RELOADS) {
            LOGGER.error("Sound engine failed to recover after {} attempts; giving up until it stays healthy for {}s",
                consecutiveReloads, HEALTHY_RESET_MS / 1000);
            gaveUp = true;
            recoveryRequested = false;
            waitingForDevice = false;
            return;
        }

        if (waitingForDevice) {
            LOGGER.info("Playback device available again ({}); restarting sound engine", devices.get(0));
        } else {
            LOGGER.warn("Restarting sound engine: {}", recoveryReason);
        }
        // The flags are cleared and the attempt counted before reloading, so a reload that throws
        // still uses up one attempt.
        recoveryRequested = false;
        waitingForDevice = false;
        lastReloadAt = now;
        consecutiveReloads++;
        reloadSoundSystem();
    }

    /**
     * Reload the sound system after {@code delayTicks} game ticks.
     */
    public static void scheduleReload(int delayTicks) {
        // Negative delays are treated as 0, which reloads on the next tick.
        INSTANCE.pendingReloadTicks = Math.max(delayTicks, 0);
    }

    /**
     * Force an immediate reload, ignoring the give-up latch and backoff.
     */
    public static void forceReload() {
        // Setting lastReloadAt makes automatic recovery wait 5 s after a manual reload.
        LOGGER.info("Manual sound engine reload requested");
        INSTANCE.gaveUp = false;
        INSTANCE.consecutiveReloads = 0;
        INSTANCE.recoveryRequested = false;
        INSTANCE.waitingForDevice = false;
        INSTANCE.lastReloadAt = System.currentTimeMillis();
        INSTANCE.reloadSoundSystem();
    }

    /**
     * Reinitialize the sound manager, which rebuilds the OpenAL context.
     */
    private void reloadSoundSystem() {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null) {
            return;
        }
        SoundHandler soundHandler = mc.func_147118_V();
        if (soundHandler == null) {
            return;
        }

        // Catching Throwable keeps a failed restart inside the client tick handler; it is logged,
        // and the state stays cleared until a device is captured again.
        try {
            SoundDeviceState.clear();
            soundHandler.field_147694_f.func_148596_a();
            LOGGER.info("Sound engine restarted");
        } catch (Throwable t) {
            LOGGER.error("Failed to restart sound engine", t);
        }
    }
}
