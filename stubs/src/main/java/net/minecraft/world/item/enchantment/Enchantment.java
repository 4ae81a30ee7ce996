// Stand-in for the host.
package net.minecraft.world.item.enchantment;

public record Enchantment() {
}
