// Stand-in for the host.
package net.minecraft.client.particle;

import java.util.*;
import com.google.gson.JsonElement;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.RandomSource;

public final class SpriteSet {
  private final List<TextureAtlasSprite> sprites;
  private SpriteSet(List<TextureAtlasSprite> sprites) { this.sprites = List.copyOf(sprites); }
  // Every sprite named by the json must have its texture at textures/particle/<name>.png.
  public static SpriteSet load(ResourceManager resources, Identifier type) {
    // Reads the sprite list straight from resources on each call, where the real game builds
    // sprite sets from the particle atlas during resource reload.
    Identifier def = Identifier.fromNamespaceAndPath(type.getNamespace(), "particles/" + type.getPath() + ".json");
    List<TextureAtlasSprite> list = new ArrayList<>();
    for (JsonElement e : resources.getResource(def).orElseThrow(() -> new IllegalStateException("Missing particle definition " + def))
        .json().getAsJsonObject().getAsJsonArray("textures")) {
      Identifier name = Identifier.parse(e.getAsString());
      Identifier tex = Identifier.fromNamespaceAndPath(name.getNamespace(), "textures/particle/" + name.getPath() + ".png");
      resources.getResource(tex).orElseThrow(() -> new IllegalStateException("Missing particle texture " + tex));
      list.add(new TextureAtlasSprite(name, tex));
    }
    if (list.isEmpty()) throw new IllegalStateException("No textures in " + def);
    return new SpriteSet(list);
  }
  public TextureAtlasSprite first() { return sprites.getFirst(); }
  public TextureAtlasSprite get(RandomSource random) { return sprites.get(random.nextInt(sprites.size())); }
}
