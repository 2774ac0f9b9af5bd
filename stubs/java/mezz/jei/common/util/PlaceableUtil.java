// Stand-in for JEI: aligned placement.
package mezz.jei.common.util;

import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.placement.*;

public final class PlaceableUtil {
  public static IRecipeSlotBuilder setPosition(IRecipeSlotBuilder s, int x, int y, int w, int h, HorizontalAlignment a, VerticalAlignment b) {
    return s.setPosition(x + (w - 16) * a.ordinal() / 2, y + (h - 16) * b.ordinal() / 2);
  }
}
