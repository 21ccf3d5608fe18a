package com.prototype.clientfixer;

import com.prototype.clientfixer.handler.EventHandler;

import java.io.File;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(modid = ClientFixer.MOD_ID, name = ClientFixer.MOD_NAME, version = ClientFixer.MOD_VERSION, clientSideOnly = true)
public class ClientFixer {
	public static final String MOD_ID = "clientfixermixin";
	public static final String MOD_NAME = "ClientFixerMixin";
	public static final String MOD_VERSION = "1.0";

	public static int max = 0x200000;

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) {
		event.getModLog().info("Initialization Client Fixer Mixin Mod");

		final Configuration configuration = new Configuration(new File(event.getModConfigurationDirectory(), "client-fixer-mixin.cfg"));
		configuration.load();
		max = configuration.getInt("max-packet-size", "general", 0x200000, 0, Integer.MAX_VALUE, "Max packet size for read");
		final boolean disableRecipeBook = configuration.getBoolean("disable-recipe-book", "general", true, "Disable recipe book");
		if (disableRecipeBook) MinecraftForge.EVENT_BUS.register(new EventHandler());
		if (configuration.hasChanged()) {
			configuration.save();
		}
	}
}
