/*
 * Forge event carrying a player, an ItemStack and a slot; Lombok generates getters for all three
 * but a setter only for slot, so handlers can change it.
 */
package su.selleria.pickblock;

import lombok.Getter;
import lombok.Setter;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.Event;

@Getter
public class PickBlockEvent extends Event {

    private final EntityPlayer player;
    private final ItemStack stack;
    @Setter
    private int slot;

    public PickBlockEvent(final EntityPlayer player, final ItemStack stack, final int slot) {
        this.player = player;
        this.stack = stack;
        this.slot = slot;
    }
}
