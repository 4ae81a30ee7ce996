// Stand-in for the host.
package net.minecraft.client;

import java.util.*;
import net.minecraft.resources.Identifier;

public class KeyMapping {
  public record Category(Identifier id) {
    private static final Set<Identifier> IDS = new HashSet<>();
    public static Category register(Identifier id) {
      if (!IDS.add(id)) throw new IllegalArgumentException("Category '" + id + "' is already registered.");
      return new Category(id);
    }
  }
  private final int key;
  private int clickCount;
  /**
   * Name and category are dropped here, whereas Minecraft's KeyMapping stores both.
   */
  public KeyMapping(String name, int key, Category category) { this.key = key; }
  public int getKey() { return key; }
  public void press() { clickCount++; }
  public boolean consumeClick() {
    if (clickCount == 0) return false;
    clickCount--;
    return true;
  }
}
