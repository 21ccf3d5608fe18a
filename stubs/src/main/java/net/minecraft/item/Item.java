/* Stand-in for Minecraft's Item: only the members this mod uses. */
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.NBTTagCompound;

public class Item {
    private static final List<Item> ITEMS = new ArrayList<>();
    public final int id;

    /**
     * Ids count constructions here, not registry entries as in Minecraft.
     */
    public Item() {
        id = ITEMS.size();
        ITEMS.add(this);
    }

    public static Item func_150899_d(int id) { return id < ITEMS.size() ? ITEMS.get(id) : null; }

    public void readNBTShareTag(ItemStack stack, NBTTagCompound nbt) { stack.tag = nbt; }
}
