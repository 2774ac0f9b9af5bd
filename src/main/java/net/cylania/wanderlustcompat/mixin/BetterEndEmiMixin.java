/*
 * Injects at the start of the BetterEnd EMI plugin's register method so that BCLib's end alloying
 * recipes appear in EMI. @Pseudo lets the mixin target a class that may be absent. It first calls
 * lazyInit on a new BCLib EMIPlugin, then registers the category, its workstation and one
 * EMIAlloyingRecipe for each alloying recipe. It skips all registration if either static is still
 * null.
 */
package net.cylania.wanderlustcompat.mixin;

import dev.emi.emi.api.EmiRegistry;

import net.minecraft.world.item.crafting.RecipeHolder;

import org.betterx.bclib.integration.emi.EMIAlloyingRecipe;
import org.betterx.bclib.integration.emi.EMIPlugin;
import org.betterx.bclib.recipes.AlloyingRecipe;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "org.betterx.betterend.integration.emi.EMIPlugin", remap = false)
public abstract class BetterEndEmiMixin {
    @Inject(method = "register", at = @At("HEAD"), remap = false)
    private void wanderlust$registerAlloying(EmiRegistry registry, CallbackInfo ci) {
        new EMIPlugin().lazyInit();
        // Adding a null category or workstation to the registry is avoided by stopping here.
        if (EMIPlugin.END_ALLOYING_CATEGORY == null || EMIPlugin.END_ALLOYING_WORKSTATION == null) return;

        registry.addCategory(EMIPlugin.END_ALLOYING_CATEGORY);
        registry.addWorkstation(EMIPlugin.END_ALLOYING_CATEGORY, EMIPlugin.END_ALLOYING_WORKSTATION);
        for (RecipeHolder<AlloyingRecipe> recipe : registry.getRecipeManager().getAllRecipesFor(AlloyingRecipe.TYPE)) {
            registry.addRecipe(new EMIAlloyingRecipe(recipe));
        }
    }
}
