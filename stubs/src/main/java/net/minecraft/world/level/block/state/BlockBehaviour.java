// Stand-in for the host.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
  final Properties properties;

  protected BlockBehaviour(Properties properties) {
    // This throws IllegalStateException, while Minecraft fails with a NullPointerException that
    // carries the same message.
    if (properties.id == null) throw new IllegalStateException("Block id not set");
    this.properties = properties;
  }

  protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }

  public static class Properties {
    ResourceKey<Block> id;
    float destroyTime, explosionResistance;
    ToIntFunction<BlockState> lightEmission = s -> 0;
    MapColor mapColor = MapColor.NONE;
    boolean hasCollision = true, requiresCorrectToolForDrops;

    public static Properties of() { return new Properties(); }
    public static Properties ofFullCopy(Block block) {
      Properties o = ((BlockBehaviour) block).properties, p = new Properties();
      p.id = o.id; p.destroyTime = o.destroyTime; p.explosionResistance = o.explosionResistance; p.lightEmission = o.lightEmission;
      p.mapColor = o.mapColor; p.hasCollision = o.hasCollision; p.requiresCorrectToolForDrops = o.requiresCorrectToolForDrops;
      return p;
    }
    public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }
    public Properties strength(float destroyTime, float explosionResistance) { this.destroyTime = destroyTime; this.explosionResistance = Math.max(0, explosionResistance); return this; }
    public Properties strength(float strength) { return strength(strength, strength); }
    public Properties lightLevel(ToIntFunction<BlockState> light) { lightEmission = light; return this; }
    public Properties mapColor(MapColor color) { mapColor = color; return this; }
    public Properties noCollision() { hasCollision = false; return this; }
    public Properties requiresCorrectToolForDrops() { requiresCorrectToolForDrops = true; return this; }
  }
}
