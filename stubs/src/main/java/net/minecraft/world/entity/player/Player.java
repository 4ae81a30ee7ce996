// Stand-in for the host.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.*;

public class Player extends LivingEntity {
  private final String name;
  private final Inventory inventory = new Inventory(this);
  private final Abilities abilities = new Abilities();
  private final ItemCooldowns cooldowns = new ItemCooldowns();
  protected GameType gameType = GameType.SURVIVAL;
  public final List<Component> overlayMessages = new ArrayList<>();
  public AbstractContainerMenu containerMenu;

  protected Player(Level level, UUID id, String name) {
    super(EntityType.PLAYER, level);
    uuid = id; this.name = name;
    getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1);
    getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(.1);
  }
  public Component getName() { return Component.literal(name); }
  public Inventory getInventory() { return inventory; }
  public Abilities getAbilities() { return abilities; }
  public ItemCooldowns getCooldowns() { return cooldowns; }
  public boolean isCreative() { return gameType == GameType.CREATIVE; }
  public boolean isSpectator() { return gameType == GameType.SPECTATOR; }
  public void setGameMode(GameType type) {
    gameType = type;
    abilities.mayfly = abilities.invulnerable = type == GameType.CREATIVE || type == GameType.SPECTATOR;
    abilities.flying = type == GameType.SPECTATOR;
  }
  public void onUpdateAbilities() { if (!abilities.mayfly) abilities.flying = false; }
  public void sendOverlayMessage(Component message) { overlayMessages.add(message); }
  public double blockInteractionRange() { return getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE); }
  /**
   * Always true in this stub, unlike Minecraft, which refuses when both players share a team
   * without friendly fire.
   */
  public boolean canHarmPlayer(Player other) { return true; }
  public boolean canInteractWithBlock(BlockPos pos, double extra) {
    Vec3 e = getEyePosition(); double r = blockInteractionRange() + extra;
    return e.distanceToSqr(new Vec3(Math.clamp(e.x, pos.getX(), pos.getX() + 1), Math.clamp(e.y, pos.getY(), pos.getY() + 1), Math.clamp(e.z, pos.getZ(), pos.getZ() + 1))) < r * r;
  }
  public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
    if (stack.isEmpty()) return null;
    ItemEntity item = new ItemEntity(level(), getX(), getEyePosition().y - .3, getZ(), stack);
    // No 40-tick pickup delay is set in this stub, unlike Minecraft, so the dropper can take the
    // item back after ItemEntity's default 10 ticks.
    if (!throwRandomly) item.setDeltaMovement(getLookAngle().scale(.3).add(0, .1, 0));
    level().addFreshEntity(item);
    return item;
  }
  public void closeContainer() { if (containerMenu != null) containerMenu.removed(this); containerMenu = null; }

  public ItemStack getItemBySlot(EquipmentSlot slot) { int i = inventorySlot(slot); return i < 0 ? ItemStack.EMPTY : inventory.getItem(i); }
  public void setItemSlot(EquipmentSlot slot, ItemStack stack) { int i = inventorySlot(slot); if (i >= 0) inventory.setItem(i, stack); }
  private int inventorySlot(EquipmentSlot slot) {
    return switch (slot) { case MAINHAND -> inventory.selected; case FEET -> 36; case LEGS -> 37; case CHEST -> 38; case HEAD -> 39; case OFFHAND -> 40; case BODY -> -1; };
  }

  public void attack(Entity target) {
    // Deals only the attack damage attribute in this stub, unlike Minecraft, which also scales by
    // attack cooldown and adds critical hits, knockback and sweeps.
    if (NeoForge.EVENT_BUS.post(new AttackEntityEvent(this)).isCanceled()) return;
    if (target instanceof LivingEntity living && level() instanceof ServerLevel s)
    living.hurtServer(s, damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
  }
  public float getDestroySpeed(BlockState state) {
    float speed = getMainHandItem().getDestroySpeed(state);
    if (isUnderWater()) speed /= 5;
    if (!onGround() && !abilities.flying) speed /= 5;
    return NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(this, speed)).getNewSpeed();
  }

  /**
   * Drops everything in this stub, unlike Minecraft, which keeps the inventory when the
   * keepInventory game rule is on.
   */
  protected void dropEquipment(List<ItemEntity> drops) {
    for (int i = 0; i < inventory.getContainerSize(); i++) {
      ItemStack s = inventory.removeItemNoUpdate(i);
      if (!s.isEmpty()) drops.add(new ItemEntity(level(), getX(), getEyePosition().y - .3, getZ(), s));
    }
  }
  protected boolean isInvulnerableTo(DamageSource source) { return abilities.invulnerable && !source.getMsgId().equals("outOfWorld"); }
  protected double gravity() { return abilities.flying ? 0 : super.gravity(); }
  protected boolean ignoresFall() { return abilities.flying || super.ignoresFall(); }
  public void tick() { cooldowns.tick(); super.tick(); }
}
