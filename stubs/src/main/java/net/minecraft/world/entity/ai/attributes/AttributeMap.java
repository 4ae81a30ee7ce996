// Stand-in for the host.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;

public class AttributeMap {
  private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

  /**
   * Makes any attribute; Minecraft gives null if unsupported.
   */
  public AttributeInstance getInstance(Holder<Attribute> attribute) { return instances.computeIfAbsent(attribute.value(), a -> new AttributeInstance(attribute)); }
  public double getValue(Holder<Attribute> attribute) { return getInstance(attribute).getValue(); }
}
