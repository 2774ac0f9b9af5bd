// Stand-in for BCLib: an alloying recipe.
package org.betterx.bclib.recipes;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.*;

public record AlloyingRecipe(ItemStack primary, ItemStack secondary, ItemStack output) implements Recipe<Object> {
  public static final RecipeType<AlloyingRecipe> TYPE = RecipeType.simple(net.minecraft.resources.ResourceLocation.parse("bclib:alloying"));
  public RecipeType<?> getType() { return TYPE; }
}
