// Stand-in for Via Romana: the map screen.
package net.rasanovum.viaromana.client.gui;

import net.minecraft.client.gui.*;

public class TeleportMapScreen {
  private final Font font = new Font();
  public void renderTooltip(GuiGraphics g, net.rasanovum.viaromana.teleport.TeleportHelper.TeleportDestination d, int x, int y) {
    g.renderTooltip(font, net.minecraft.network.chat.Component.literal(d == null ? "?" : "" + d.position), x, y);
  }
}
