/*
 * Client-side screen for the forge menu that lists forge recipes filtered by mode (craft, engrave,
 * upgrade) and gear category, six per page, and lets the player pick one. The state it keeps is
 * method, category, page and selected; the mode and category buttons reset page and refilter.
 * extractBackground previews the selected recipe as translucent ghost items, or the first recipe
 * matching the current inputs, and colours list rows by whether the main inventory covers their
 * ingredients. Fill recipe sends the selected recipe's position in the full recipes() list, not
 * the filtered one, as a container button id.
 */
package com.velviren.runicforge;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

public final class ForgeScreen extends AbstractContainerScreen<ForgeMenu> {
  /**
   * all holds every recipe from the menu; shown is the subset passing filter(), and all paging and
   * row hit-tests index into shown.
   */
  private List<RecipeHolder<ForgeRecipe>> all = List.of();
  private List<RecipeHolder<ForgeRecipe>> shown = List.of();
  /**
   * Only method starts at 1; category and page start at 0, so the screen opens on Craft and Armor.
   * method runs 1 to 3 and is mapped to mode strings in filter().
   */
  private int category, page, method = 1;
  private RecipeHolder<ForgeRecipe> selected;
  private Button fill;
  private static final String[] CATEGORIES = { "Armor", "Weapons", "Tools", "All gear" };

  public ForgeScreen( ForgeMenu menu, Inventory inv, Component title ) {
    super( menu, inv, title, 370, 235 );
    inventoryLabelY = 87;
  }

  /**
   * Draws one small rune: a 7-pixel vertical stroke centred on y plus one of three stroke patterns
   * chosen by variant % 3, so consecutive indices cycle through the shapes.
   */
  private void glyph( GuiGraphicsExtractor g, int x, int y, int color, int variant ) {
    g.fill( x, y - 3, x + 1, y + 4, color );
    if ( variant % 3 == 0 ) { g.fill( x - 2, y - 2, x, y - 1, color ); g.fill( x + 1, y - 1, x + 3, y, color ); g.fill( x - 2, y + 2, x, y + 3, color ); }
    else if ( variant % 3 == 1 ) { g.fill( x - 2, y - 3, x, y - 2, color ); g.fill( x + 1, y - 3, x + 3, y - 2, color ); g.fill( x + 1, y + 1, x + 3, y + 2, color ); }
    else { g.fill( x - 3, y, x + 4, y + 1, color ); g.fill( x - 2, y + 2, x + 3, y + 3, color ); }
  }

  /**
   * Plots 48 single pixels around a circle, one every π/24 radians (7.5°), with coordinates
   * rounded to whole pixels.
   */
  private void seal( GuiGraphicsExtractor g, int x, int y, int radius, int color ) {
    for ( int i = 0; i < 48; i++ ) {
      double a = i * Math.PI / 24;
      int px = x + (int) Math.round( Math.cos( a ) * radius );
      int py = y + (int) Math.round( Math.sin( a ) * radius );
      g.fill( px, py, px + 1, py + 1, color );
    }
  }

  private Button button( String label, int x, int y, int w, int h, Button.OnPress action ) {
    return new Button( x, y, w, h, Component.literal( label ), action, narration -> narration.get() ) {
      protected void extractContents( GuiGraphicsExtractor g, int mx, int my, float dt ) {
        // Inactive buttons take the dark border whatever the hover state; only active ones switch
        // between hover and idle colours.
        int border = active ? isHoveredOrFocused() ? 0xffb1eff2 : 0xff776095 : 0xff303843;
        g.fill( getX(), getY(), getX() + getWidth(), getY() + getHeight(), border );
        g.fill( getX() + 1, getY() + 1, getX() + getWidth() - 1, getY() + getHeight() - 1, active ? isHoveredOrFocused() ? 0xff3a2851 : 0xff291c3c : 0xff181020 );
        if ( active ) g.fill( getX() + 3, getY() + 2, getX() + getWidth() - 3, getY() + 3, isHoveredOrFocused() ? 0xff91dbe9 : 0xff7c55a7 );
        // The label colour is OR-ed with 0xff000000 so it is always fully opaque.
        g.centeredText( font, getMessage(), getX() + getWidth() / 2, getY() + (getHeight() - 8) / 2, 0xff000000 | ( active ? 0xe6dafa : 0x756485 ) );
      }
    };
  }

  protected void init() {
    super.init(); all = menu.recipes(); filter();
    // The loop index is copied into methodIndex because the lambda needs an effectively final
    // value; method becomes index + 1, giving 1 to 3.
    for ( int i = 0; i < 3; i++ ) { int methodIndex = i; addRenderableWidget( button( new String[] { "Craft", "Engrave", "Upgrade" }[i], leftPos + 188 + i * 58, topPos + 25, 56, 18, b -> { method = methodIndex + 1; page = 0; filter(); } ) ); }
    for ( int i = 0; i < 4; i++ ) { int categoryIndex = i; addRenderableWidget( button( CATEGORIES[i], leftPos + 188 + i * 43, topPos + 47, 42, 18, b -> { category = categoryIndex; page = 0; filter(); } ) ); }
    addRenderableWidget( button( "<", leftPos + 188, topPos + 181, 24, 18, b -> page = Math.max( 0, page - 1 ) ) );
    // The last page index is (size - 1) / 6, so 13 recipes allow pages 0 to 2; with none, Math.max
    // keeps it at 0.
    addRenderableWidget( button( ">", leftPos + 336, topPos + 181, 24, 18, b -> page = Math.min( Math.max( 0, (shown.size() - 1) / 6 ), page + 1 ) ) );
    // all.indexOf is used because the server side receives an index into the unfiltered list;
    // nothing is sent when no recipe is selected.
    fill = addRenderableWidget( button( "Fill recipe", leftPos + 188, topPos + 212, 172, 18, b -> { if ( selected != null ) minecraft.gameMode.handleInventoryButtonClick( menu.containerId, all.indexOf( selected ) ); } ) );
  }

  /**
   * Rebuilds shown from all by matching the recipe mode to method and the result item to category,
   * where category 3 accepts every result.
   */
  private void filter() {
    shown = all.stream().filter( holder -> {
      ForgeRecipe r = holder.value();
      if ( !r.mode().equals( method == 1 ? "craft" : method == 2 ? "engrave" : "upgrade" ) ) return false;
      Item item = r.result().getItem();
      return category == 3 || ( category == 0 ? item instanceof RunicArmorItem : category == 1 ? item instanceof WeaponItem : Equipment.tool( r.result() ) );
    } ).toList();
    // Keeps the current selection while it is still listed; otherwise it falls to the first shown
    // recipe, or null if the list is empty.
    if ( selected == null || !shown.contains( selected ) ) selected = shown.isEmpty() ? null : shown.getFirst();
  }

  /**
   * Simulates paying each of the three ingredient slots from copies of the 36 main inventory
   * stacks, so the real inventory is untouched. Each slot must be paid from stacks identical to
   * the first accepted one, and copies are shrunk as they are used, so one stack cannot count for
   * two slots.
   */
  private boolean available( ForgeRecipe recipe ) {
    ArrayList<ItemStack> copies = new ArrayList<>();
    for ( int i = 0; i < 36; i++ ) copies.add( minecraft.player.getInventory().getItem( i ).copy() );
    for ( int slot = 0; slot < 3; slot++ ) {
      int need = recipe.cost( slot ); ItemStack first = ItemStack.EMPTY;
      for ( ItemStack stack : copies ) {
        if ( stack.isEmpty() || !recipe.accepts( slot, stack ) || !first.isEmpty() && !ItemStack.isSameItemSameComponents( first, stack ) ) continue;
        // first is copied before shrinking; otherwise a stack drained to zero would leave first
        // empty and let later, different stacks match. Example: cost 4 with matching stacks of 3
        // and 2 takes 3, then 1, and need reaches 0.
        if ( first.isEmpty() ) first = stack.copy(); int n = Math.min( need, stack.getCount() ); stack.shrink( n ); need -= n; if ( need == 0 ) break;
      }
      // Any slot left short makes the whole recipe unavailable.
      if ( need > 0 ) return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  public void extractBackground( GuiGraphicsExtractor g, int mx, int my, float tick ) {
    int x = leftPos, y = topPos;
    g.fill( x - 2, y - 2, x + imageWidth + 2, y + imageHeight + 2, 0xff665087 );
    g.fill( x, y, x + imageWidth, y + imageHeight, 0xff141020 );
    g.fill( x + 184, y + 4, x + 185, y + imageHeight - 4, 0xff665087 );
    g.fill( x + 3, y + 3, x + imageWidth - 3, y + 4, 0xffaa7fe0 );
    g.fill( x + 3, y + imageHeight - 4, x + imageWidth - 3, y + imageHeight - 3, 0xff604778 );
    // Draws a three-layer rivet at each of the four panel corners.
    for ( int cx : new int[] { x, x + imageWidth } ) for ( int cy : new int[] { y, y + imageHeight } ) {
      g.fill( cx - 2, cy - 2, cx + 3, cy + 3, 0xff45295f ); g.fill( cx - 1, cy - 1, cx + 2, cy + 2, 0xffab82df ); g.fill( cx, cy, cx + 1, cy + 1, 0xffd9ccff );
    }
    for ( int glyphIndex = 0; glyphIndex < 10; glyphIndex++ ) glyph( g, x + 184, y + 17 + glyphIndex * 22, 0xff7b6497, glyphIndex );
    g.fill( x + 4, y + 20, x + 180, y + 80, 0xff201a30 );
    g.fill( x + 5, y + 21, x + 179, y + 22, 0xff584373 );
    for ( int glyphIndex = 0; glyphIndex < 3; glyphIndex++ ) glyph( g, x + 137 + glyphIndex * 13, y + 13, 0xff8f71b5, glyphIndex );
    seal( g, x + 154, y + 53, 12, 0xff68b7c4 ); seal( g, x + 154, y + 53, 15, 0xff78529f );
    glyph( g, x + 176, y + 53, 0xffa1e3ea, 1 ); glyph( g, x + 154, y + 76, 0xffa1e3ea, 2 );
    // Frames the three input slots and the result slot 40 pixels apart, the same spacing the ghost
    // items and cost labels use.
    for ( int[] slot : new int[][] { { 26, 45 }, { 66, 45 }, { 106, 45 }, { 146, 45 } } ) { g.fill( x + slot[0] - 2, y + slot[1] - 2, x + slot[0] + 18, y + slot[1] + 18, 0xff776095 ); g.fill( x + slot[0] - 1, y + slot[1] - 1, x + slot[0] + 17, y + slot[1] + 17, 0xff0e0b17 ); }
    // Slot headings change with the mode: the first reads Gear outside craft mode and the second
    // reads Boost in upgrade mode.
    for ( int labelIndex = 0; labelIndex < 4; labelIndex++ )
      g.centeredText( font, new String[] { method == 1 ? "Material" : "Gear", method == 3 ? "Boost" : "Rune", "Shards", "Result" }[labelIndex], x + 34 + labelIndex * 40, y + 29, 0xffb7eff4 );
    if ( selected != null ) {
      ForgeRecipe r = selected.value();
      // Once inputs are placed, the preview shows the first recipe in all that matches them,
      // falling back to the selected one.
      if ( !menu.input.isEmpty() )
        r = all.stream().map( RecipeHolder::value ).filter( recipe -> recipe.matches( new ForgeRecipe.Input( menu.input ), minecraft.level ) ).findFirst().orElse( r );
      for ( int i = 0; i < 3; i++ ) {
        // Only empty input slots get a ghost sample, dimmed by a semi-transparent overlay.
        if ( menu.input.getItem( i ).isEmpty() ) { ItemStack stack = r.sample( i ); g.item( stack, x + 26 + i * 40, y + 45 ); g.fill( x + 26 + i * 40, y + 45, x + 42 + i * 40, y + 61, 0x77080d17 ); }
        g.centeredText( font, "×" + r.cost( i ), x + 34 + i * 40, y + 67, 0xffcab5e5 );
      }
      if ( menu.getSlot( 3 ).getItem().isEmpty() ) { g.item( r.result(), x + 146, y + 45 ); g.fill( x + 146, y + 45, x + 162, y + 61, 0x77080d17 ); }
    }
    // Player inventory backdrop: rows 0 to 2 start at y 99 in 18-pixel steps, and row 3, the
    // hotbar, sits lower at 157.
    for ( int row = 0; row < 4; row++ ) for ( int col = 0; col < 9; col++ ) { int sx = x + 8 + col * 18, sy = y + (row == 3 ? 157 : 99 + row * 18); g.fill( sx - 1, sy - 1, sx + 17, sy + 17, 0xff443953 ); g.fill( sx, sy, sx + 16, sy + 16, 0xff100d1b ); }
    // i is assigned inside the condition, so the loop stops after six rows or at the end of shown,
    // whichever comes first.
    for ( int row = 0, i; row < 6 && (i = page * 6 + row) < shown.size(); row++ ) {
      RecipeHolder<ForgeRecipe> holder = shown.get( i );
      ForgeRecipe r = holder.value();
      int sy = y + 69 + row * 18; boolean active = holder.equals( selected );
      // available runs for every visible row on every frame; rows the player can afford get the
      // greener text colour.
      boolean have = available( r );
      g.fill( x + 188, sy, x + 360, sy + 17, active ? 0xff342944 : 0xff201a30 );
      if ( active ) g.fill( x + 188, sy, x + 190, sy + 17, 0xff98e8ee );
      g.item( r.result(), x + 190, sy + 1 );
      String name = font.plainSubstrByWidth( r.result().getHoverName().getString(), 145 );
      g.text( font, name, x + 210, sy + 5, 0xff000000 | ( have ? 0xc2f2da : 0xd2dce8 ), false );
    }
    // Page count is rounded up: 13 recipes give (13 + 5) / 6 = 3, and an empty list still shows 1.
    g.centeredText( font, ( page + 1 ) + " / " + Math.max( 1, (shown.size() + 5) / 6 ), x + 275, y + 187, 0xffc6d4e8 );
    // Fill recipe is enabled only with a selection, empty input slots and enough ingredients.
    fill.active = selected != null && menu.input.isEmpty() && available( selected.value() );
    g.fill( x + 188 + ( method - 1 ) * 58, y + 43, x + 244 + ( method - 1 ) * 58, y + 44, 0xff98e8ee );
    g.fill( x + 188 + category * 43, y + 65, x + 230 + category * 43, y + 66, 0xff98e8ee );
    g.text( font, "Ingredients needed", x + 8, y + 183, 0xffb7eff4, false );
    if ( selected != null ) { ForgeRecipe r = selected.value(); for ( int i = 0; i < 3; i++ ) { g.item( r.sample( i ), x + 8, y + 191 + i * 13 ); g.text( font, font.plainSubstrByWidth( r.cost( i ) + " x " + r.sample( i ).getHoverName().getString(), 145 ), x + 29, y + 195 + i * 13, 0xffe0d8ef, false ); } }
    // Status messages are checked in priority order, so a waiting result outranks occupied inputs,
    // which outrank an empty list or missing ingredients.
    String status = !menu.getSlot( 3 ).getItem().isEmpty() ? "Take the result to finish" : !menu.input.isEmpty() ? "Return inputs to change recipe" : selected == null ? "No recipes in this category" : !available( selected.value() ) ? "Gather the ingredients shown" : "Fill recipe, then take result";
    g.centeredText( font, status, x + 274, y + 201, 0xffb7c7d7 );
    // Hand-plotted arrow pointing from the inputs to the result slot.
    g.fill( x + 128, y + 53, x + 139, y + 54, 0xff858e98 ); g.fill( x + 134, y + 50, x + 135, y + 51, 0xff858e98 ); g.fill( x + 135, y + 51, x + 136, y + 52, 0xff858e98 ); g.fill( x + 136, y + 52, x + 137, y + 55, 0xff858e98 ); g.fill( x + 135, y + 55, x + 136, y + 56, 0xff858e98 ); g.fill( x + 134, y + 56, x + 135, y + 57, 0xff858e98 );
  }

  public boolean mouseClicked( MouseButtonEvent event, boolean doubleClick ) {
    double mx = event.x(), my = event.y();
    int button = event.button();
    int index;
    // The row under the cursor is (my - topPos - 69) / 18; the band is 108 pixels tall, six rows
    // of 18. For example my = topPos + 100 gives row 1, i.e. index page * 6 + 1, and is ignored
    // past the end of shown.
    if ( button == 0 && mx >= leftPos + 188 && mx < leftPos + 360 && my >= topPos + 69 && my < topPos + 177 && (index = page * 6 + (int) ( my - topPos - 69 ) / 18) < shown.size() ) { selected = shown.get( index ); return true; }
    return super.mouseClicked( event, doubleClick );
  }

  protected void extractLabels( GuiGraphicsExtractor g, int mx, int my ) { g.text( font, title, 8, 7, 0xffb7eff4, false ); g.text( font, Component.literal( "Choose recipe" ), 188, 7, 0xffe0c6ff, false ); g.text( font, playerInventoryTitle, 8, 87, 0xffb7c7d7, false ); }

  public void extractRenderState( GuiGraphicsExtractor g, int mx, int my, float dt ) {
    super.extractRenderState( g, mx, my, dt ); extractTooltip( g, mx, my );
    // Shows the sample item's tooltip when hovering an empty input slot that displays a ghost.
    if ( selected != null ) for ( int i = 0; i < 3; i++ ) if ( menu.input.getItem( i ).isEmpty() && mx >= leftPos + 26 + i * 40 && mx < leftPos + 42 + i * 40 && my >= topPos + 45 && my < topPos + 61 ) g.setTooltipForNextFrame( font, selected.value().sample( i ), mx, my );
    int index;
    // Uses the same row hit-test as mouseClicked, here with integer coordinates.
    if ( mx >= leftPos + 188 && mx < leftPos + 360 && my >= topPos + 69 && my < topPos + 177 && (index = page * 6 + (my - topPos - 69) / 18) < shown.size() ) {
      ForgeRecipe r = shown.get( index ).value(); ArrayList<Component> lines = new ArrayList<>();
      lines.add( r.result().getHoverName() );
      // Lists the cost and sample item for each of the three ingredient slots beneath the result
      // name.
      for ( int i = 0; i < 3; i++ ) lines.add( Component.literal( r.cost( i ) + " × " + r.sample( i ).getHoverName().getString() ) );
      g.setTooltipForNextFrame( font, lines, Optional.empty(), mx, my );
    }
  }
}
