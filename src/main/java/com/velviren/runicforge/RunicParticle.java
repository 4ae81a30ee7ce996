/*
 * Client particle for the runic effects, either a rune glyph or a spark, whose lifetime, size,
 * spin speed and tint come from its type name. It fades and shrinks as it ages. Provider builds
 * one for each registered type and passes the name through.
 */
package com.velviren.runicforge;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

public final class RunicParticle extends SingleQuadParticle {
    private final boolean glyph; private final float initialSize;

    RunicParticle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz, SpriteSet sprites, String type) {
        super(level, x, y, z, sprites.first());
        this.glyph = type.endsWith("rune");
        setSprite(sprites.get(random));
        this.xd = dx; this.yd = dy; this.zd = dz;
        this.hasPhysics = false; this.gravity = 0; this.friction = .96f;
        this.lifetime = glyph ? 28 : 18;
        this.quadSize = initialSize = glyph ? .085f : .045f;
        // The prefix before the first underscore picks the tint, and void or any unknown prefix
        // takes the default. For 0xFFD35C the channels come out as 1.0, 0.83 and 0.36.
        int color = switch (type.split("_")[0]) { case "sunfire" -> 0xFFD35C; case "venom" -> 0x79FFAC; case "echo" -> 0x52DFFF; case "inferno" -> 0xFF653D; default -> 0xB586FF; };
        setColor(((color >> 16) & 255) / 255f, ((color >> 8) & 255) / 255f, (color & 255) / 255f);
        this.oRoll = glyph ? 0f : random.nextFloat() * 6.283f; this.roll = oRoll;
    }

    /**
     * t falls from 1 to 0 over the lifetime, so alpha stays 1 for the first half and then fades,
     * and size eases down to 70%. A glyph at age 21 of 28 has t 0.25, alpha 0.5 and size about
     * 0.066.
     */
    @Override public void tick() { super.tick(); oRoll = roll; roll += glyph ? .025f : .09f; float t = 1f - (float)age / lifetime; alpha = Math.min(1f, t * 2f); quadSize = initialSize * (.7f + .3f * t); }
    @Override protected Layer getLayer() { return Layer.TRANSLUCENT; }
    /**
     * Returns the maximum packed block and sky light, so the particle is drawn at full brightness
     * even in the dark.
     */
    @Override protected int getLightCoords(float partialTick) { return 0xF000F0; }
    public record Provider(SpriteSet sprites, String name) implements ParticleProvider<SimpleParticleType> {
        @Override public Particle createParticle(SimpleParticleType t, ClientLevel l, double x, double y, double z, double dx, double dy, double dz, RandomSource r) { return new RunicParticle(l,x,y,z,dx,dy,dz,sprites,name); }
    }
}
