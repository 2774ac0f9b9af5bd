// Stand-in for Better End: its EMI plugin.
package org.betterx.betterend.integration.emi;

import dev.emi.emi.api.recipe.EmiRecipeCategory;

public class EMIPlugin {
  public static final EmiRecipeCategory INFUSION = new EmiRecipeCategory(net.minecraft.resources.ResourceLocation.parse("betterend:infusion"));
  public void register(dev.emi.emi.api.EmiRegistry registry) { registry.addCategory(INFUSION); }
}
