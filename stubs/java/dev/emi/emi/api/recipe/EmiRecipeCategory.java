// Stand-in for EMI: a recipe category.
package dev.emi.emi.api.recipe;

public record EmiRecipeCategory(net.minecraft.resources.ResourceLocation id) {
}
