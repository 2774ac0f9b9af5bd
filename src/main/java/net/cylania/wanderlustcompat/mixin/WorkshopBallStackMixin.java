/*
 * Calls WorkshopBallStacks.normalize on an ItemStack at each point where its components can
 * change. It runs after the three-argument constructor, after the applyComponents variants or
 * applyComponentsAndValidate, and after set when the component written is CUSTOM_DATA. Every hook
 * is placed at RETURN, so normalize sees the stack in its finished state.
 */
package net.cylania.wanderlustcompat.mixin;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.cylania.wanderlustcompat.WorkshopBallStacks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ItemStack.class, remap = false)
public abstract class WorkshopBallStackMixin {

    /** Normalizes stacks once they are constructed. */
    @Inject(method = "<init>(Lnet/minecraft/world/level/ItemLike;ILnet/minecraft/core/component/PatchedDataComponentMap;)V",
            at = @At("RETURN"))
    private void wanderlust$loaded(final CallbackInfo ci) {
        // The double cast through Object is needed because the mixin class is not an ItemStack at
        // compile time.
        WorkshopBallStacks.normalize((ItemStack) (Object) this);
    }

    /** Normalizes stacks after components are applied to them. */
    @Inject(method = { "applyComponents(Lnet/minecraft/core/component/DataComponentPatch;)V",
            "applyComponents(Lnet/minecraft/core/component/DataComponentMap;)V",
            "applyComponentsAndValidate" },
            at = @At("RETURN"))
    private void wanderlust$patched(final CallbackInfo ci) {
        WorkshopBallStacks.normalize((ItemStack) (Object) this);
    }

    /** Normalizes stacks whenever their custom data is set. */
    @Inject(method = "set", at = @At("RETURN"))
    private void wanderlust$set(final DataComponentType<?> type, final Object value,
                                final CallbackInfoReturnable<Object> cir) {
        // Other component types are filtered out, so only writes to custom data trigger
        // normalization.
        if (type == DataComponents.CUSTOM_DATA) WorkshopBallStacks.normalize((ItemStack) (Object) this);
    }
}
