package com.prototype.clientfixer;

import com.prototype.clientfixer.command.ChunkPoolInfoCommand;
import com.prototype.clientfixer.handler.EventHandler;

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

    public static int max = 2097152;

    public static Logger logger;

    /**
     * Both bindings start unbound (key code 0) and are registered during init.
     */
    public static final KeyBinding TURBO_BREAK = new KeyBinding("key.turbo_break", KeyConflictContext.IN_GAME, KeyModifier.NONE, 0, "key.categories.gameplay");
    public static final KeyBinding TURBO_USE = new KeyBinding("key.turbo_use", KeyConflictContext.IN_GAME, KeyModifier.NONE, 0, "key.categories.gameplay");

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        logger = event.getModLog();

        event.getModLog().info("Initialization Client Fixer Mixin Mod");

        Configuration configuration = new Configuration(new File(event.getModConfigurationDirectory(), "client-fixer-mixin.cfg"));
        configuration.load();

        // Falls back to 2097152 when absent, and the range check forbids negative values.
        max = configuration.getInt("max-packet-size", "general", 2097152, 0, Integer.MAX_VALUE,
                "Max packet size for read");

        boolean disableRecipeBook = configuration.getBoolean("disable-recipe-book", "general",
                true, "Disable recipe book");
        // The handler is registered only while the option is true, so turning it off takes effect
        // on the next launch.
        if (disableRecipeBook) {
            MinecraftForge.EVENT_BUS.register(new EventHandler());
        }

        // Writes the file only when loading added defaults or changed it, so an unchanged file is
        // left as it is.
        if (configuration.hasChanged()) {
            configuration.save();
        }
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        ClientRegistry.registerKeyBinding(TURBO_BREAK);
        ClientRegistry.registerKeyBinding(TURBO_USE);

        // Client-side command, handled locally and never sent to the server.
        ClientCommandHandler.instance.func_71560_a(new ChunkPoolInfoCommand());
    }
}
