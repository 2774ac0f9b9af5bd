/*
 * Forces the outline resolver's armorThickness to return zero, skipping the original calculation,
 * for any stack that carries Twilight Forest's emperors_cloth data component; every other stack
 * falls through to the normal result.
 */
package net.cylania.wanderlustcompat.mixin;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Gives armor carrying Twilight Forest's Emperor's Cloth component no outline thickness. */
@Mixin(targets = "com.enchantedoutlines.mod.outline.ColorResolver", remap = false)
public abstract class EmperorsClothOutlineMixin {
    @Inject(method = "armorThickness", at = @At("HEAD"), cancellable = true)
    private static void respectHiddenArmor(ItemStack stack, CallbackInfoReturnable<Float> callback) {
        // The component type is looked up by id on each call, so no compile-time link to Twilight
        // Forest is needed; the null check covers an id that is not registered.
        DataComponentType<?> cloth = BuiltInRegistries.DATA_COMPONENT_TYPE.get(
                ResourceLocation.fromNamespaceAndPath("twilightforest", "emperors_cloth"));
        if (cloth != null && stack.has(cloth)) callback.setReturnValue(0F);
    }
}
