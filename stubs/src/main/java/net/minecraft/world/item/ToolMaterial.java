// Stand-in for the host.
package net.minecraft.world.item;

public record ToolMaterial(int durability, float speed, float attackDamageBonus) {
  public static final ToolMaterial DIAMOND = new ToolMaterial(1561, 8.0F, 3.0F);
}
