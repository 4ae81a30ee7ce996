// Stand-in for the host.
package net.minecraft.core.component;

public final class DataComponentType<T> {}
