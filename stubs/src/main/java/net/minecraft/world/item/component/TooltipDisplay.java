// Stand-in for the host.
package net.minecraft.world.item.component;

public record TooltipDisplay(boolean hideTooltip) {
  public static final TooltipDisplay DEFAULT = new TooltipDisplay(false);
}
