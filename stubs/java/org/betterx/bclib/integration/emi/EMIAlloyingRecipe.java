// Stand-in for BCLib: EMI alloying recipe.
package org.betterx.bclib.integration.emi;

import dev.emi.emi.api.recipe.*;

public record EMIAlloyingRecipe(net.minecraft.world.item.crafting.RecipeHolder<org.betterx.bclib.recipes.AlloyingRecipe> recipe) implements EmiRecipe {
  public EmiRecipeCategory getCategory() { return EMIPlugin.END_ALLOYING_CATEGORY; }
}
