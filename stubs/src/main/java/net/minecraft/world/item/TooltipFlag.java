// Stand-in for the host.
package net.minecraft.world.item;

public interface TooltipFlag {
  TooltipFlag NORMAL = () -> false;
  boolean isAdvanced();
}
