// Stand-in for BCLib: EMI alloying category.
package org.betterx.bclib.integration.emi;

import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiStack;
import net.minecraft.resources.ResourceLocation;

public class EMIPlugin {
  public static EmiRecipeCategory END_ALLOYING_CATEGORY;
  public static EmiStack END_ALLOYING_WORKSTATION;
  public void lazyInit() {
    var smelter = net.minecraft.core.registries.BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse("betterend:end_stone_smelter"));
    if (END_ALLOYING_CATEGORY != null || smelter.isEmpty()) return;
    END_ALLOYING_WORKSTATION = EmiStack.of(new net.minecraft.world.item.ItemStack(smelter.get()));
    END_ALLOYING_CATEGORY = new EmiRecipeCategory(ResourceLocation.parse("bclib:alloying"));
  }
}
