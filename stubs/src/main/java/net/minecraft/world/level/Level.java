// Stand-in for the host.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeAccess;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.*;

public abstract class Level {
  public record PlayedSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
  /** Sounds are recorded, not played. */
  public final List<PlayedSound> sounds = new ArrayList<>();
  private final boolean clientSide;
  private final Map<Long, BlockState> blocks;
  private final Map<Long, BlockEntity> blockEntities;
  protected final List<Entity> entities;
  protected long gameTime;
  private final RandomSource random = RandomSource.create();
  private final DamageSources damageSources = new DamageSources();

  protected Level(boolean clientSide) { this.clientSide = clientSide; blocks = new HashMap<>(); blockEntities = new HashMap<>(); entities = new ArrayList<>(); }
  /** A client view of a server level in the same process: it shares the server's blocks and entities. */
  protected Level(Level server) { clientSide = true; blocks = server.blocks; blockEntities = server.blockEntities; entities = server.entities; }
  public boolean isClientSide() { return clientSide; }
  public RegistryAccess registryAccess() { return RegistryAccess.INSTANCE; }
  /**
   * This always returns null here, while Minecraft's levels supply a recipe access.
   */
  public RecipeAccess recipeAccess() { return null; }
  public long getGameTime() { return gameTime; }
  public RandomSource getRandom() { return random; }
  public DamageSources damageSources() { return damageSources; }

  /**
   * An unset position reads as air at any height here, while Minecraft gives void air outside the
   * build height.
   */
  public BlockState getBlockState(BlockPos pos) { BlockState s = blocks.get(pos.asLong()); return s == null ? Blocks.AIR.defaultBlockState() : s; }
  public boolean isEmptyBlock(BlockPos pos) { return getBlockState(pos).isAir(); }
  /**
   * The flags are ignored and no neighbour updates or block callbacks run, unlike Minecraft, and
   * only an identical state returns false.
   */
  public boolean setBlock(BlockPos pos, BlockState state, int flags) {
    BlockState old = getBlockState(pos);
    if (old == state) return false;
    long k = pos.asLong();
    if (state.isAir()) blocks.remove(k); else blocks.put(k, state);
    if (old.getBlock() != state.getBlock()) blockEntities.remove(k);
    if (state.hasBlockEntity()) getBlockEntity(pos);
    return true;
  }
  /** A state with a block entity gets a fresh one when none is stored, as the host's chunk does. */
  public BlockEntity getBlockEntity(BlockPos pos) {
    long k = pos.asLong(); BlockEntity be = blockEntities.get(k); BlockState s = getBlockState(pos);
    if (be == null && s.getBlock() instanceof EntityBlock eb && (be = eb.newBlockEntity(pos.immutable(), s)) != null) { be.setLevel(this); blockEntities.put(k, be); }
    return be;
  }
  public void removeBlockEntity(BlockPos pos) { blockEntities.remove(pos.asLong()); }
  public Collection<BlockEntity> blockEntities() { return Collections.unmodifiableCollection(blockEntities.values()); }

  public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(new PlayedSound(player, pos, sound, source, volume, pitch)); }
  /**
   * This is empty here, while Minecraft notifies game event listeners.
   */
  public void gameEvent(Holder<GameEvent> event, BlockPos pos, GameEvent.Context context) {}

  /**
   * This always returns true here, while Minecraft's server level refuses an entity whose UUID is
   * already present.
   */
  public boolean addFreshEntity(Entity entity) { if (!entities.contains(entity)) entities.add(entity); return true; }
  public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
    List<T> out = new ArrayList<>();
    for (Entity e : entities) if (!e.isRemoved() && type.isInstance(e) && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
    return out;
  }

  /** Walks the voxels along the segment; the first one that stops the ray is hit on the face it was entered through. */
  public BlockHitResult clip(ClipContext c) {
    Vec3 from = c.from(), d = c.to().subtract(from);
    int x = Mth.floor(from.x), y = Mth.floor(from.y), z = Mth.floor(from.z);
    if (stops(c, new BlockPos(x, y, z))) return new BlockHitResult(from, Direction.getApproximateNearest(d).getOpposite(), new BlockPos(x, y, z), true);
    int sx = (int) Math.signum(d.x), sy = (int) Math.signum(d.y), sz = (int) Math.signum(d.z);
    double ix = 1 / Math.abs(d.x), iy = 1 / Math.abs(d.y), iz = 1 / Math.abs(d.z);
    double tx = sx == 0 ? Double.POSITIVE_INFINITY : (sx > 0 ? x + 1 - from.x : from.x - x) * ix;
    double ty = sy == 0 ? Double.POSITIVE_INFINITY : (sy > 0 ? y + 1 - from.y : from.y - y) * iy;
    double tz = sz == 0 ? Double.POSITIVE_INFINITY : (sz > 0 ? z + 1 - from.z : from.z - z) * iz;
    while (true) {
      double t; Direction face;
      if (tx <= ty && tx <= tz) { t = tx; tx += ix; x += sx; face = sx > 0 ? Direction.WEST : Direction.EAST; }
      else if (ty <= tz) { t = ty; ty += iy; y += sy; face = sy > 0 ? Direction.DOWN : Direction.UP; }
      else { t = tz; tz += iz; z += sz; face = sz > 0 ? Direction.NORTH : Direction.SOUTH; }
      if (!(t <= 1)) break;
      BlockPos p = new BlockPos(x, y, z);
      if (stops(c, p)) return new BlockHitResult(from.add(d.scale(t)), face, p, false);
    }
    return BlockHitResult.miss(c.to(), Direction.getApproximateNearest(d).getOpposite(), BlockPos.containing(c.to().x, c.to().y, c.to().z));
  }
  private boolean stops(ClipContext c, BlockPos p) {
    BlockState s = getBlockState(p);
    // Only the water block counts as fluid here, while Minecraft reads each block's fluid state.
    if (s.is(Blocks.WATER)) return c.fluid() == ClipContext.Fluid.ANY;
    return c.block() == ClipContext.Block.COLLIDER ? s.blocksMotion() : !s.isAir();
  }
}
