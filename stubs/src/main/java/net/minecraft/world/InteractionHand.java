// Stand-in for the host.
package net.minecraft.world;

/**
 * No OFF_HAND here, unlike the real enum.
 */
public enum InteractionHand { MAIN_HAND }
