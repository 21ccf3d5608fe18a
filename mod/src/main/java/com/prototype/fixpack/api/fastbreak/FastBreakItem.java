/*
 * Holds an ItemStack template and a separate count, both fixed at construction and returned
 * unchanged by the getters.
 */
package com.prototype.fixpack.api.fastbreak;

import net.minecraft.item.ItemStack;

public final class FastBreakItem {
    private final ItemStack template;
    private final int count;

    public FastBreakItem(ItemStack template, int count) {
        this.template = template;
        this.count = count;
    }

    public ItemStack getTemplate() {
        return template;
    }

    public int getCount() {
        return count;
    }
}
