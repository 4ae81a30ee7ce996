// Stand-in for the host.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class ItemModelResolver {
  /**
   * Level, owner and seed are ignored here.
   */
  public void updateForTopItem(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Level level, LivingEntity owner, int seed) {
    state.stack = stack.copy();
    state.context = context;
  }
}
