/*
 * Supplies EMI's JEI-compat slot builder with the aligned setPosition overload from JEI's
 * IRecipeSlotBuilder, handing the call and this builder to JEI's PlaceableUtil.
 */
package net.cylania.wanderlustcompat.mixin;

import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.placement.HorizontalAlignment;
import mezz.jei.api.gui.placement.VerticalAlignment;
import mezz.jei.common.util.PlaceableUtil;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(targets = "dev.emi.emi.jemi.impl.JemiRecipeSlotBuilder", remap = false)
public abstract class JemiSlotPositionMixin implements IRecipeSlotBuilder {
    /** Delegates aligned slot placement to JEI's shared placement helper. */
    @Override
    public IRecipeSlotBuilder setPosition(int x, int y, int width, int height,
            HorizontalAlignment horizontalAlignment, VerticalAlignment verticalAlignment) {
        // Whatever PlaceableUtil returns is passed back unchanged, so chained calls continue on
        // the builder it gives.
        return PlaceableUtil.setPosition(this, x, y, width, height,
                horizontalAlignment, verticalAlignment);
    }
}
