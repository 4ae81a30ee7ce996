// Stand-in for the host.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;

public abstract class SingleQuadParticle extends Particle {
  public enum Layer { TRANSLUCENT }
  protected TextureAtlasSprite sprite;
  protected float quadSize, rCol = 1, gCol = 1, bCol = 1, alpha = 1, roll, oRoll;
  protected SingleQuadParticle(ClientLevel level, double x, double y, double z, TextureAtlasSprite sprite) {
    super(level, x, y, z);
    this.sprite = sprite;
    quadSize = 0.1F * (random.nextFloat() * 0.5F + 0.5F) * 2;
  }
  protected void setSprite(TextureAtlasSprite sprite) { this.sprite = sprite; }
  public void setColor(float r, float g, float b) { rCol = r; gCol = g; bCol = b; }
  protected abstract Layer getLayer();
  protected int getLightCoords(float partialTick) {
    // block light from the block the particle is in, full sky light
    BlockPos pos = BlockPos.containing(x, y, z);
    // Sky light is fixed at its maximum here, while the real particle reads both light values from
    // the level's light data at that position.
    return 15 << 20 | level.getBlockState(pos).getLightEmission(level, pos) << 4;
  }
  public void submit(SubmitNodeCollector collector, float partialTick) {
    int c = Math.round(alpha * 255) << 24 | Math.round(rCol * 255) << 16 | Math.round(gCol * 255) << 8 | Math.round(bCol * 255);
    collector.submitParticle(new SubmitNodeCollector.ParticleNode(String.valueOf(sprite.name()),
        xo + (x - xo) * partialTick, yo + (y - yo) * partialTick, zo + (z - zo) * partialTick,
        quadSize, oRoll + (roll - oRoll) * partialTick, c, getLightCoords(partialTick), getLayer().name()));
  }
}
