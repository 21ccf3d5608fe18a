/*
 * Lets loot tables come from JSON files on disk when the original lookup returned null. The
 * injection runs as the loader's lookup method returns. A non-null result is kept, and a missing
 * file keeps the null result. Otherwise the file is read as UTF-8 and parsed by
 * ForgeHooks.loadLootTable, using the Gson from LootTableManagerAccessor and the enclosing
 * manager. Any read or parse failure that is caught is logged and answered with
 * LootTable.field_186464_a instead of null.
 */
package com.prototype.clientfixer.mixin.loottableOverrides;

import com.google.common.io.Files;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootTable;
import net.minecraft.world.storage.loot.LootTableManager;
import net.minecraftforge.common.ForgeHooks;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net/minecraft/world/storage/loot/LootTableManager$Loader")
public class MixinLootTableManagerLoader_lootTableOverrides {

    @Unique
    private static final Logger borealis$LOGGER = LogManager.getLogger();

    /**
     * This is the enclosing LootTableManager of the inner Loader, matched through the alias
     * field_186519_a. It is passed to ForgeHooks.loadLootTable as the manager argument.
     */
    @Shadow(aliases = "field_186519_a")
    @Final
    LootTableManager this$0;

    /**
     * Runs at every return of func_186517_b. require = 1 makes the mixin fail to apply if no
     * injection point is found, and cancellable is what lets setReturnValue replace the result.
     */
    @Inject(at = @At(value = "RETURN"), cancellable = true, require = 1, method = {"Lnet/minecraft/world/storage/loot/LootTableManager$Loader;func_186517_b(Lnet/minecraft/util/ResourceLocation;)Lnet/minecraft/world/storage/loot/LootTable;", "func_186517_b"})
    public void loadLootTable(ResourceLocation resource, CallbackInfoReturnable<LootTable> cir) {
        //Don't load anything if it was already handled by another coremod/mixin
        if (cir.getReturnValue() != null) return;
        // Example: for a location whose func_110624_b is "mymod" and whose func_110623_a is
        // "chests/vault", the file is resources/mymod/loot_tables/chests/vault.json under the
        // absolute path of field_71412_D.
        File file = new File(Minecraft.func_71410_x().field_71412_D.getAbsolutePath(), "resources" + File.separator + resource.func_110624_b() + File.separator + "loot_tables" + File.separator + resource.func_110623_a() + ".json");
        // A missing file is not an error. The method returns without touching cir, so the caller
        // still gets null.
        if (!file.exists()) return;
        // A directory at that path counts as present but unreadable, so it gets the fallback table
        // rather than null.
        if (!file.isFile()) {
            borealis$LOGGER.warn("Expected to find loot table {} at {} but it was a folder.", resource, file);
            cir.setReturnValue(LootTable.field_186464_a);
            return;
        }

        String data;
        try {
            data = Files.toString(file, StandardCharsets.UTF_8);
        } catch (IOException exception) {
            borealis$LOGGER.warn("Couldn't load loot table {} from {}", resource, file, exception);
            cir.setReturnValue(LootTable.field_186464_a);
            return;
        }

        try {
            // Only JsonParseException and IllegalArgumentException are caught here. Any other
            // exception thrown while parsing propagates to the caller of func_186517_b.
            cir.setReturnValue(ForgeHooks.loadLootTable(LootTableManagerAccessor.getGSONInstance(), resource, data, true, this.this$0));
        } catch (JsonParseException | IllegalArgumentException exception) {
            borealis$LOGGER.error("Couldn't load loot table {} from {}", resource, file, exception);
            cir.setReturnValue(LootTable.field_186464_a);
        }
    }
}
