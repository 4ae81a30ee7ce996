/*
 * Queues client particles for a weapon ability burst and releases each one after a delay that
 * grows with its distance from the cast, so the effect sweeps outward. emit stores castOrigin and
 * castDirection, then lays out an element-specific shape through add, which uses them to give each
 * point a due tick. tick, called once per client tick, advances the clock, spawns entries that are
 * due and drops those queued for a level that is no longer current.
 */
package com.velviren.runicforge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.phys.Vec3;

/** Time-delayed, directional client particles for weapon abilities. */
public final class WeaponEffects {
    private record Pending(ClientLevel level, String element, boolean glyph, Vec3 position, Vec3 velocity, int due) {}

    /**
     * add stops queuing once 4096 entries are waiting, and later points are dropped rather than
     * delayed.
     */
    private static final List<Pending> PENDING = new ArrayList<>();
    private static int clock;
    private static Vec3 castOrigin = Vec3.ZERO;
    private static Vec3 castDirection = Vec3.ZERO;

    public static void tick() {
        clock++;
        var current = Minecraft.getInstance().level;
        Iterator<Pending> it = PENDING.iterator();
        while (it.hasNext()) {
            Pending p = it.next();
            // Entries from a previous or unloaded level are discarded without spawning.
            if (p.level != current) it.remove();
            else if (p.due <= clock) { spawn(p); it.remove(); }
        }
    }

    public static void emit(Networking.Burst burst) {
        ClientLevel level = Minecraft.getInstance().level;
        if (level == null) return;
        // The element is the weapon name before the first underscore; an element without a
        // registered spark particle shows nothing.
        String element = burst.weapon().split("_")[0];
        if (!RunicForge.FX.containsKey(element + "_spark")) return;
        Vec3 d = burst.direction().normalize();
        castOrigin = burst.origin(); castDirection = d;
        // Near-vertical aim would make the cross product with world up nearly zero, so the x axis
        // is used instead; side and top are then unit vectors perpendicular to d.
        Vec3 up = Math.abs(d.y) > .95 ? new Vec3(1,0,0) : new Vec3(0,1,0);
        Vec3 side = d.cross(up).normalize();
        Vec3 top = side.cross(d).normalize();
        Vec3 s = burst.origin();
        double len = Math.min(16, Math.max(0, burst.length()));
        if (element.equals("echo")) {
            // Echo ignores direction: three rings of 64 points, at radii 1, 2.25 and 3.5, around a
            // spot 1.35 below the origin, all moving outward.
            Vec3 feet = s.add(0, -1.35, 0);
            for (int ring=0; ring<3; ring++) for (int i=0;i<64;i++) {
                double a = i * Math.PI * 2 / 64, r = 1 + ring * 1.25;
                Vec3 n = new Vec3(Math.cos(a), 0, Math.sin(a));
                add(level, element, i % 8 == 0, feet.add(n.scale(r)), n.scale(.055));
            }
            return;
        }
        // The 36-point ring 1.8 blocks ahead appears only when the burst reaches past it.
        if (len > 1.8) for (int i=0;i<36;i++) {
            double a = i * Math.PI * 2 / 36;
            Vec3 n = side.scale(Math.cos(a)).add(top.scale(Math.sin(a)));
            add(level, element, i % 6 == 0, s.add(d.scale(1.8)).add(n.scale(.35)), d.scale(.012));
        }
        if (element.equals("void")) {
            for (double t=1.5; t<len; t+=.15) {
                double a = t * 3.5; Vec3 o = side.scale(Math.cos(a)*.25).add(top.scale(Math.sin(a)*.25));
                add(level, element, false, s.add(d.scale(t)).add(o), d.scale(-.07));
                if ((int)(t*10) % 7 == 0) add(level, element, true, s.add(d.scale(t)).subtract(o), d.scale(-.025));
            }
            for (int i=0;i<48;i++) {
                double a = i * Math.PI * 2 / 48; Vec3 n = side.scale(Math.cos(a)).add(top.scale(Math.sin(a)));
                add(level, element, i % 6 == 0, s.add(d.scale(len)).add(n.scale(.65)), n.scale(-.025));
            }
        } else if (element.equals("venom")) {
            for (double t=1.5; t<len; t+=.22) for (int strand=0; strand<3; strand++) {
                double a = t * 2 + strand * Math.PI * 2 / 3; Vec3 o = side.scale(Math.cos(a)*.28).add(top.scale(Math.sin(a)*.28));
                add(level, element, strand == 0 && (int)(t*10) % 6 == 0, s.add(d.scale(t)).add(o), o.scale(.015));
            }
        } else {
            // Waves start 1.5 blocks out and are 2 blocks apart, so len 10 gives ceil(8.5 / 2) = 5
            // waves, and len 1.5 or less gives none.
            int waves = Math.max(0, (int) Math.ceil((len - 1.5) / 2.0));
            for (int waveIndex=0; waveIndex<waves; waveIndex++) for (int i=0;i<=32;i++) {
                double y = -1.35 + i * 2.7 / 32.0;
                double travel = Math.min(len, 1.5 + waveIndex * 2 + Math.cos(y) * .55);
                Vec3 axis = element.equals("inferno") ? top : side;
                Vec3 at = s.add(d.scale(travel)).add(axis.scale(Math.sin(y)*1.1));
                add(level, element, i % 8 == 0, at, d.scale(.035));
                add(level, element, false, at.add(top.scale(.09)), d.scale(.025));
            }
        }
    }

    /**
     * Other effects wait 0.6 ticks per block ahead, so a point 10 blocks out is due 6 ticks later;
     * echo waits 1.5 ticks per block, so its rings come due after 1, 3 and 5 ticks.
     */
    private static void add(ClientLevel level, String element, boolean glyph, Vec3 pos, Vec3 velocity) {
        // Echo arrives by horizontal distance from the cast origin; other effects arrive
        // by their distance along the cast direction.
        int delay = element.equals("echo")
                ? (int)(pos.subtract(castOrigin).horizontalDistance() * 1.5)
                : (int)Math.max(0, pos.subtract(castOrigin).dot(castDirection) * .6);
        if (PENDING.size() < 4096) PENDING.add(new Pending(level, element, glyph, pos, velocity, clock + delay));
    }

    private static void spawn(Pending p) {
        p.level.addParticle(RunicForge.FX.get(p.element + (p.glyph ? "_rune" : "_spark")).get(),
                p.position.x, p.position.y, p.position.z, p.velocity.x, p.velocity.y, p.velocity.z);
    }
}
