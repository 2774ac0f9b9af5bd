// Stand-in for EMI: a recipe.
package dev.emi.emi.api.recipe;

public interface EmiRecipe {
  EmiRecipeCategory getCategory();
}
