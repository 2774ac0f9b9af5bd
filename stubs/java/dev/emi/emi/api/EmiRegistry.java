// Stand-in for EMI: plugin registry.
package dev.emi.emi.api;

import dev.emi.emi.api.recipe.*;
import dev.emi.emi.api.stack.EmiStack;
import java.util.*;
import net.minecraft.world.item.crafting.RecipeManager;
import static dev.emi.emi.registry.EmiStackList.stacks;

public class EmiRegistry {
  public final List<Object> registered = new ArrayList<>();
  private final RecipeManager recipes = new RecipeManager();
  public RecipeManager getRecipeManager() { return recipes; }
  public void addCategory(EmiRecipeCategory c) { registered.add(c); }
  public void addWorkstation(EmiRecipeCategory c, EmiStack s) { registered.add(Map.entry(c, s)); }
  public void addRecipe(EmiRecipe r) { registered.add(r); }
  private final List<java.util.function.Predicate<EmiStack>> removed = new ArrayList<>();
  // Removals apply to the finished list, so a stack added later that a removal matches stays out.
  public void addEmiStack(EmiStack s) { if (removed.stream().noneMatch(p -> p.test(s))) stacks.add(s); }
  public void removeEmiStacks(java.util.function.Predicate<EmiStack> p) { removed.add(p); stacks.removeIf(p); }
}
