/*
 * Chat command that reports the state of the shared TieredBufferPool: it reads the pool's static
 * INSTANCE, asks it for a multi-line debug text and relays that text back to the sender.
 */
package com.prototype.clientfixer.command;

import com.prototype.clientfixer.render.TieredBufferPool;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class ChunkPoolInfoCommand extends CommandBase {
    @Override
    public String func_71517_b() {
        return "chunkpoolinfo";
    }

    @Override
    public String func_71518_a(final ICommandSender sender) {
        return "/chunkpoolinfo";
    }

    @Override
    public int func_82362_a() {
        return 0;
    }

    @Override
    public void func_184881_a(final MinecraftServer server, final ICommandSender sender, final String[] args) {
        TieredBufferPool pool = TieredBufferPool.INSTANCE;
        // INSTANCE can be null before the pool has been set up, so the sender gets a notice
        // instead of the command failing on a null reference.
        if (pool == null) {
            sender.func_145747_a(new TextComponentString("TieredBufferPool not initialized"));
            return;
        }
        
        String info = pool.getDetailedDebugInfo();
        // Splitting on the newline character yields one chat message per line; a text with no
        // newline goes out as a single message.
        String[] lines = info.split("\n");
        for (String line : lines) {
            sender.func_145747_a(new TextComponentString(line));
        }
    }
}
