/*
 * Adjusts Copycats' EMI integration at two points. When register finishes, entries from the
 * decorative and functional creative tabs are gathered. Registered stacks among them whose feature
 * toggle is off are removed, and enabled stacks not yet in EMI's list are added. refreshItemList
 * is replaced by a full EMI reload, which runs only while a client world is loaded.
 */
package net.cylania.wanderlustcompat.mixin;

import com.copycatsplus.copycats.CCCreativeTabs;
import com.copycatsplus.copycats.compat.recipe_viewers.CopycatsEMI;
import com.copycatsplus.copycats.config.FeatureToggle;
import com.tterrag.registrate.util.entry.ItemProviderEntry;

import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.registry.EmiStackList;
import dev.emi.emi.runtime.EmiReloadManager;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureElement;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = CopycatsEMI.class, remap = false)
public abstract class CopycatsEmiMixin {
    /** Removes disabled copycat stacks and adds the missing enabled ones while the registry is still open. */
    @Inject(method = "register", at = @At("TAIL"))
    private void wanderlust$registerWhileMutable(EmiRegistry registry, CallbackInfo ci) {
        // Both tabs are merged into one list because the removal pass and the addition pass below
        // each need every entry.
        List<ItemProviderEntry<? extends FeatureElement,
                ? extends FeatureElement>> entries = Stream.concat(
                CCCreativeTabs.DECORATIVE.stream(),
                CCCreativeTabs.FUNCTIONAL.stream()).toList();
        // The ids go into a set, so the removal predicate, which runs once per registered stack,
        // does a hash lookup; stacks from other mods never match.
        Set<ResourceLocation> ids = entries.stream().map(entry -> entry.getId())
                .collect(Collectors.toSet());
        // Only stacks that belong to these tabs and are disabled are removed; enabled copycat
        // stacks and unrelated stacks stay.
        registry.removeEmiStacks(candidate -> ids.contains(candidate.getId())
                && !FeatureToggle.isEnabled(candidate.getId()));
        for (var entry : entries) {
            EmiStack stack = EmiStack.of(entry.asStack());
            // A disabled stack is skipped, as is one already in EMI's global list, so running
            // registration again does not add it twice.
            if (FeatureToggle.isEnabled(entry.getId()) && !EmiStackList.stacks.contains(stack))
                registry.addEmiStack(stack);
        }
    }

    @Inject(method = "refreshItemList", at = @At("HEAD"), cancellable = true)
    private static void wanderlust$refreshThroughReload(CallbackInfo ci) {
        // Cancelling comes first, so the original refresh never runs, even when no world is loaded
        // and no reload happens.
        ci.cancel();
        if (Minecraft.getInstance().level != null) EmiReloadManager.reload();
    }
}
