// Stand-in for JEI: a slot builder.
package mezz.jei.api.gui.builder;

import mezz.jei.api.gui.placement.*;

public interface IRecipeSlotBuilder {
  IRecipeSlotBuilder setPosition(int x, int y);
  default IRecipeSlotBuilder setPosition(int x, int y, int w, int h, HorizontalAlignment a, VerticalAlignment b) { throw new AbstractMethodError(); }
}
