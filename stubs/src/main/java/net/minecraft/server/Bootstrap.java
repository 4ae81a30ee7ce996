// Stand-in for the host.
package net.minecraft.server;

import java.util.List;
import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class Bootstrap {
  private static boolean done;

  public static synchronized void bootStrap() {
    if (done) return;
    done = true;
    // Only loads these classes so their static registrations run; Minecraft's bootstrap does much
    // more.
    for (Class<?> c : List.of(DataComponents.class, Attributes.class, MobEffects.class, SoundEvents.class, Blocks.class, Items.class,
        BlockEntityType.class, EntityType.class, MenuType.class, RecipeType.class, RecipeSerializer.class))
    try { Class.forName(c.getName(), true, c.getClassLoader()); }
    catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
  }
  private Bootstrap() {}
}
