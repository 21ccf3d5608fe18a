/* Stand-in for Minecraft's ItemStack: only the members this mod uses. */
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack(null, 0, 0);
    private final Item item;
    private int count;
    private final int damage;
    public NBTTagCompound tag;

    public ItemStack(Item item, int count, int damage) {
        this.item = item;
        this.count = count;
        this.damage = damage;
    }

    public Item func_77973_b() { return item; }

    public boolean isEmpty() { return item == null || count <= 0; }

    public int func_190916_E() { return count; }

    public void func_190920_e(int count) { this.count = count; }

    /**
     * Fixed at 64; Minecraft's asks the item.
     */
    public int func_77976_d() { return 64; }

    public int func_77952_i() { return damage; }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count, damage);
        // Shares the tag; Minecraft's copy copies it.
        copy.tag = tag;
        return copy;
    }
}
