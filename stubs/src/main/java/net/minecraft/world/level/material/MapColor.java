// Stand-in for the host.
package net.minecraft.world.level.material;

public final class MapColor {
  public static final MapColor NONE = new MapColor(0), GRASS = new MapColor(0x7FB238),
  WATER = new MapColor(0x4040FF), WOOD = new MapColor(0x8F7748), PLANT = new MapColor(0x007C00),
  STONE = new MapColor(0x707070), DIRT = new MapColor(0x976D4D), COLOR_BLACK = new MapColor(0x191919);
  /**
   * Minecraft's colors also carry a palette id, and only the RGB value is kept here.
   */
  public final int col;
  private MapColor(int col) { this.col = col; }
}
