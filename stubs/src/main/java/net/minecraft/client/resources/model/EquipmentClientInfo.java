// Stand-in for the host.
package net.minecraft.client.resources.model;

import net.minecraft.resources.Identifier;

public final class EquipmentClientInfo {
  private EquipmentClientInfo() {}
  public record Layer(Identifier textureId) {}
}
