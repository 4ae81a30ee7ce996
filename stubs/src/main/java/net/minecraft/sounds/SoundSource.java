// Stand-in for the host.
package net.minecraft.sounds;

/**
 * Only two of the real sources.
 */
public enum SoundSource { BLOCKS, PLAYERS }
