// Stand-in for the host.
package net.minecraft.world.item;

/**
 * The game has more contexts, such as FIXED, HEAD and hand views.
 */
public enum ItemDisplayContext { GUI, GROUND }
