/* Stand-in for Minecraft's ChunkRenderDispatcher: a queue of free render builders and its workers. */
package net.minecraft.client.renderer.chunk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.client.renderer.RegionRenderCacheBuilder;

public class ChunkRenderDispatcher {
    private final BlockingQueue<RegionRenderCacheBuilder> field_178520_e = new LinkedBlockingQueue<>();
    private final int field_188249_c;
    private final List<Thread> field_188250_d = new ArrayList<>();

    public ChunkRenderDispatcher(int countRenderBuilders) {
        field_188249_c = countRenderBuilders;
        for (int i = 0; i < countRenderBuilders; i++) {
            field_178520_e.add(new RegionRenderCacheBuilder());
            // Created but never started; Minecraft starts each with a ChunkRenderWorker.
            field_188250_d.add(new Thread("Chunk Batcher " + i));
        }
    }

    public String func_178504_a() { return "pC: " + field_178520_e.size() + "/" + field_188249_c; }

    public boolean func_178516_a(long finishTimeNano) { return false; }

    /**
     * Does nothing; Minecraft stops and joins its worker threads.
     */
    public void func_178513_e() {
    }

    public void func_178514_b() { func_178513_e(); }

    public boolean func_188248_h() { return field_178520_e.isEmpty(); }

    public void func_188244_g() { field_178520_e.clear(); }

    public void func_178512_a(RegionRenderCacheBuilder builder) { field_178520_e.add(builder); }

    public RegionRenderCacheBuilder func_178515_c() throws InterruptedException { return field_178520_e.take(); }
}
