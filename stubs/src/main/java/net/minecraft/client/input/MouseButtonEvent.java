// Stand-in for the host.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button, boolean shift) {}
