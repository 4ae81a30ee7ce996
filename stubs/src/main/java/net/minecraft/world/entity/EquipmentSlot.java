// Stand-in for the host.
package net.minecraft.world.entity;

import java.util.Locale;

public enum EquipmentSlot {
  HEAD, CHEST, LEGS, FEET, MAINHAND, OFFHAND, BODY;
  public String getName() { return name().toLowerCase(Locale.ROOT); }
}
