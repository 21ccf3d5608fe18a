/*
 * Stand-in for Minecraft's client: starts up (settings, window title and icons, FML mod loading,
 * sound, a world with the player and its chunk render dispatcher), keeps the main-thread task queue and ticks: tasks, then the
 * tick events around the keyboard and mouse handling of the open screen or of the game.
 */
package net.minecraft.client;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.chunk.ChunkRenderDispatcher;
import net.minecraft.client.resources.DefaultResourcePack;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Session;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

/**
 * Keeps a start-up, a task queue and a tick loop but renders nothing and opens no network
 * connection, unlike the real client.
 */
public class Minecraft {
    private static final Logger field_147123_G = LogManager.getLogger();
    private static Minecraft instance;

    public final File field_71412_D;
    public final DefaultResourcePack field_110450_ap;
    private final Session session;
    private final Thread thread = Thread.currentThread();
    private final Queue<ListenableFutureTask<?>> scheduledTasks = new ArrayDeque<>();
    public final List<String> chat = new ArrayList<>();
    public GameSettings field_71474_y;
    public GuiScreen field_71462_r;
    public FontRenderer fontRenderer = new FontRenderer();
    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public PlayerControllerMP field_71442_b;
    public RayTraceResult field_71476_x;
    public Entity field_147125_j;
    public Entity renderViewEntity;
    public SoundHandler soundHandler;
    public EntityRenderer entityRenderer;
    public ChunkRenderDispatcher chunkRenderDispatcher;
    public BlockRendererDispatcher blockRenderDispatcher;
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    public float renderPartialTicks = 1.0F;
    public boolean running = true;

    public Minecraft(File gameDir, Session session) {
        instance = this;
        this.field_71412_D = gameDir;
        this.session = session;
        this.field_110450_ap = new DefaultResourcePack();
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public void startGame() throws Exception {
        field_71474_y = new GameSettings(field_71412_D);
        func_175609_am();
        func_175594_ao();
        blockRenderDispatcher = new BlockRendererDispatcher();
        entityRenderer = new EntityRenderer(this);
        Loader.loadMods(field_71412_D);
        soundHandler = new SoundHandler(field_71474_y);
        for (Object mod : Loader.mods) {
            String lang = "assets/" + mod.getClass().getAnnotation(Mod.class).modid() + "/lang/en_us.lang";
            try (InputStream in = getClass().getClassLoader().getResourceAsStream(lang)) {
                if (in != null) {
                    I18n.load(in);
                }
            }
        }
        field_71441_e = new WorldClient();
        field_71442_b = new PlayerControllerMP(this);
        field_71439_g = new EntityPlayerSP(this, field_71441_e, session);
        renderViewEntity = field_71439_g;
        chunkRenderDispatcher = new ChunkRenderDispatcher(1);
    }

    /**
     * Only sets the title; in the real client this step also creates the LWJGL display window.
     */
    private void func_175609_am() {
        Display.setTitle("Minecraft 1.12.2");
    }

    /**
     * Sets only the 16 by 16 icon; the real client also sets a 32 by 32 one and sets none on
     * macOS.
     */
    private void func_175594_ao() {
        try (InputStream icon16 = field_110450_ap.func_152780_c(new ResourceLocation("icons/icon_16x16.png"))) {
            Display.setIcon(new ByteBuffer[]{func_152340_a(icon16)});
        } catch (IOException e) {
            field_147123_G.error("Couldn't set icon", e);
        }
    }

    protected ByteBuffer func_152340_a(InputStream stream) throws IOException {
        BufferedImage image = ImageIO.read(stream);
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        ByteBuffer buffer = ByteBuffer.allocate(4 * pixels.length);
        for (int pixel : pixels) {
            buffer.putInt(pixel << 8 | pixel >> 24 & 255);
        }
        buffer.flip();
        return buffer;
    }

    public boolean func_152349_b() {
        return field_71474_y.forceUnicodeFont;
    }

    public Session func_110432_I() {
        return session;
    }

    /**
     * Opens the screen at a fixed 400 by 240 and posts no GuiOpenEvent; the real client posts that
     * event, which can replace or cancel the screen, and sizes it from the scaled resolution.
     */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) {
            field_71462_r.onClosed();
        }
        field_71462_r = screen;
        if (screen != null) {
            screen.open(this, 400, 240);
        }
    }

    /**
     * Always queues the task, even on the client thread; the real client runs it at once when
     * called from that thread and returns a finished future.
     */
    public <V> ListenableFuture<V> func_152343_a(Callable<V> task) {
        ListenableFutureTask<V> future = ListenableFutureTask.create(task);
        synchronized (scheduledTasks) {
            scheduledTasks.add(future);
        }
        return future;
    }

    public ListenableFuture<Object> func_152344_a(Runnable task) {
        return func_152343_a(Executors.callable(task));
    }

    public boolean func_152345_ab() {
        return Thread.currentThread() == thread;
    }

    public void func_71400_g() {
        running = false;
    }

    public SoundHandler func_147118_V() {
        return soundHandler;
    }

    public BlockRendererDispatcher func_175602_ab() {
        return blockRenderDispatcher;
    }

    public Entity func_175606_aa() {
        return renderViewEntity;
    }

    public float func_184121_ak() {
        return renderPartialTicks;
    }

    /** Shows a chat line as the chat overlay would, and prints it. */
    public void addChat(ITextComponent component) {
        String line = component.getText();
        chat.add(line);
        System.out.println("[CHAT] " + line);
    }

    /** One game tick: queued main-thread tasks, then START, input, the open screen's tick, END. */
    public void runTick() throws IOException {
        while (true) {
            ListenableFutureTask<?> task;
            synchronized (scheduledTasks) {
                task = scheduledTasks.poll();
            }
            if (task == null) {
                break;
            }
            task.run();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (field_71462_r != null) {
            field_71462_r.func_146269_k();
        } else {
            while (Mouse.next()) {
                KeyBinding.onKey(Mouse.getEventButton() - 100, Mouse.getEventButtonState());
                MinecraftForge.EVENT_BUS.post(new InputEvent.MouseInputEvent());
            }
            while (Keyboard.next()) {
                KeyBinding.onKey(Keyboard.getEventKey(), Keyboard.getEventKeyState());
                MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
            }
        }
        if (field_71462_r != null) {
            field_71462_r.tickScreen();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
