// Stand-in for the host.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
  protected final T menu;
  protected final Component playerInventoryTitle;
  protected int imageWidth, imageHeight, leftPos, topPos, inventoryLabelY;
  public AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
    super(title);
    this.menu = menu; this.imageWidth = imageWidth; this.imageHeight = imageHeight;
    inventoryLabelY = imageHeight - 94;
    playerInventoryTitle = Component.translatable("container.inventory");
  }
  @Override protected void init() { leftPos = (width - imageWidth) / 2; topPos = (height - imageHeight) / 2; }
  private Slot slotAt(double mx, double my) {
    for (Slot s : menu.slots)
    if (mx >= leftPos + s.x && mx < leftPos + s.x + 16 && my >= topPos + s.y && my < topPos + s.y + 16) return s;
    return null;
  }
  @Override public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float dt) {
    super.extractRenderState(g, mx, my, dt);
    g.pose().pushMatrix();
    g.pose().translate(leftPos, topPos);
    Slot hovered = slotAt(mx, my);
    for (Slot s : menu.slots) {
      g.item(s.getItem(), s.x, s.y);
      if (s == hovered) g.fill(s.x, s.y, s.x + 16, s.y + 16, 0x80ffffff);
    }
    extractLabels(g, mx, my);
    g.pose().popMatrix();
    ItemStack carried = menu.getCarried();
    if (!carried.isEmpty()) g.item(carried, mx - 8, my - 8);
  }
  protected void extractLabels(GuiGraphicsExtractor g, int mx, int my) {
    g.text(font, title, 8, 6, 0xff404040, false);
    g.text(font, playerInventoryTitle, 8, inventoryLabelY, 0xff404040, false);
  }
  protected void extractTooltip(GuiGraphicsExtractor g, int mx, int my) {
    Slot s = slotAt(mx, my);
    if (s != null && !s.getItem().isEmpty() && menu.getCarried().isEmpty()) g.setTooltipForNextFrame(font, s.getItem(), mx, my);
  }
  @Override public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
    if (super.mouseClicked(event, doubleClick)) return true;
    // A click that hits no slot does nothing here, where the real screen also handles clicks
    // outside the window, such as dropping the carried stack.
    Slot s = slotAt(event.x(), event.y());
    if (s == null || minecraft.gameMode == null) return false;
    minecraft.gameMode.handleInventoryMouseClick(menu.containerId, menu.slots.indexOf(s), event.button(), event.shift() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
    return true;
  }
  @Override public void removed() { if (minecraft.gameMode != null) minecraft.gameMode.handleContainerClose(menu.containerId); }
}
