// Stand-in for Minecraft: a kind of recipe.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
  static <T extends Recipe<?>> RecipeType<T> simple(net.minecraft.resources.ResourceLocation id) {
    return new RecipeType<>() { public String toString() { return id.toString(); } };
  }
}
