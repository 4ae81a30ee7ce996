// Stand-in for the host.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.core.HolderLookup;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
  /**
   * The registries are dropped, unlike Minecraft, which keeps them.
   */
  public RegistryFriendlyByteBuf(ByteBuf source, HolderLookup.Provider registries) { super(source); }
}
