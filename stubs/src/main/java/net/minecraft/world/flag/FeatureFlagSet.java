// Stand-in for the host.
package net.minecraft.world.flag;

public final class FeatureFlagSet {}
