// Stand-in for the host.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.*;

public class ItemStackRenderState {
  ItemStack stack = ItemStack.EMPTY;
  ItemDisplayContext context;
  /**
   * The outlineColor argument is ignored here.
   */
  public void submit(PoseStack pose, SubmitNodeCollector collector, int light, int overlay, int outlineColor) {
    if (!stack.isEmpty()) collector.submitItem(stack, context, pose, light, overlay);
  }
}
