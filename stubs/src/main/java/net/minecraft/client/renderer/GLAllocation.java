/* Stand-in for Minecraft's GLAllocation: real direct buffers, display lists recorded in a set. */
package net.minecraft.client.renderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class GLAllocation {
    public static final Set<Integer> lists = ConcurrentHashMap.newKeySet();
    private static final AtomicInteger nextList = new AtomicInteger(1);

    public static int func_74526_a(int range) {
        // Counts ids up from 1 without GL; Minecraft asks GL to generate the lists.
        int list = nextList.getAndAdd(range);
        lists.add(list);
        return list;
    }

    public static void func_74523_b(int list) { lists.remove(list); }

    public static ByteBuffer func_74524_c(int size) {
        return ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
    }
}
