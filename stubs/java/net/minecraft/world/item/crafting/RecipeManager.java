// Stand-in for Minecraft: loaded recipes.
package net.minecraft.world.item.crafting;

import java.util.*;

public class RecipeManager {
  public final List<RecipeHolder<?>> recipes = new ArrayList<>();
  public <T extends Recipe<?>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
    return recipes.stream().filter(r -> r.value().getType() == type).map(r -> (RecipeHolder<T>) r).toList();
  }
}
