// Stand-in for Minecraft: drawing on screen.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
  public final List<List<Component>> tooltips = new ArrayList<>();
  /**
   * Records the tooltip instead of drawing it.
   */
  public void renderTooltip(Font font, Component text, int x, int y) { tooltips.add(List.of(text)); }
  public void renderComponentTooltip(Font font, List<Component> lines, int x, int y) { tooltips.add(List.copyOf(lines)); }
}
