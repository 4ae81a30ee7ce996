// Stand-in for the host.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class AttributeInstance {
  private final Attribute attribute;
  private final Map<Identifier, AttributeModifier> modifiers = new LinkedHashMap<>();
  private double baseValue;

  public AttributeInstance(Holder<Attribute> attribute) { this.attribute = attribute.value(); baseValue = this.attribute.getDefaultValue(); }
  public void setBaseValue(double value) { baseValue = value; }
  public AttributeModifier getModifier(Identifier id) { return modifiers.get(id); }
  public void addTransientModifier(AttributeModifier modifier) {
    if (modifiers.putIfAbsent(modifier.id(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied: " + modifier.id());
  }
  public boolean removeModifier(Identifier id) { return modifiers.remove(id) != null; }
  public double getValue() {
    double add = baseValue, base = 1, total = 1;
    for (AttributeModifier m : modifiers.values()) switch (m.operation()) {
      case ADD_VALUE -> add += m.amount();
      case ADD_MULTIPLIED_BASE -> base += m.amount();
      case ADD_MULTIPLIED_TOTAL -> total *= 1 + m.amount();
    }
    return attribute.sanitizeValue(add * base * total);
  }
}
