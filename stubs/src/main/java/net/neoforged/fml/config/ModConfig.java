// Stand-in for the host.
package net.neoforged.fml.config;

public final class ModConfig {
  /**
   * NeoForge also has COMMON and SERVER.
   */
  public enum Type { CLIENT }
}
