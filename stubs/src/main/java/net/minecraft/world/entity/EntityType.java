// Stand-in for the host.
package net.minecraft.world.entity;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
  public static final EntityType<Cow> COW = register("cow", Cow::new, .9F, 1.4F, 1.3F);
  public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, .25F, .25F, .2125F);
  public static final EntityType<Player> PLAYER = register("player", null, .6F, 1.8F, 1.62F);
  public static final EntityType<Zombie> ZOMBIE = register("zombie", Zombie::new, .6F, 1.95F, 1.74F);

  public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

  private final EntityFactory<T> factory;
  final float width, height, eyeHeight;

  private EntityType(EntityFactory<T> factory, float width, float height, float eyeHeight) { this.factory = factory; this.width = width; this.height = height; this.eyeHeight = eyeHeight; }
  public T create(Level level) { return factory == null ? null : factory.create(this, level); }

  private static <T extends Entity> EntityType<T> register(String name, EntityFactory<T> factory, float w, float h, float eye) {
    EntityType<T> type = new EntityType<>(factory, w, h, eye);
    BuiltInRegistries.ENTITY_TYPE.register(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name)), type);
    return type;
  }
}
