// Stand-in for the host.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/**
 * No fixed range, unlike the real record.
 */
public record SoundEvent(Identifier location) {}
