// Stand-in for the host.
package net.minecraft.client.renderer.blockentity.state;

public class BlockEntityRenderState {
}
