// Stand-in for the host.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.core.BlockPos;
import net.neoforged.bus.api.*;

public class ExtractBlockOutlineRenderStateEvent extends Event implements ICancellableEvent {
  private final SubmitNodeCollector collector;
  public ExtractBlockOutlineRenderStateEvent(SubmitNodeCollector collector) { this.collector = collector; }
  public void addOutline(BlockPos pos, int argb) { collector.submitOutline(pos, argb); }
}
