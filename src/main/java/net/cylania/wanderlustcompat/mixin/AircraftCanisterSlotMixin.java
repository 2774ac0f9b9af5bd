/*
 * Overrides the aircraft fuel-time lookup for canister items; other items fall through to the
 * original method.
 */
package net.cylania.wanderlustcompat.mixin;

import immersive_aircraft.util.Utils;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.SimpleFluidContent;
import net.cylania.wanderlustcompat.AircraftFuel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Reports a nominal fuel time of 1 for a single canister holding a supported fluid, and 0 for any
 * other canister.
 */
@Mixin(value = Utils.class, remap = false)
public abstract class AircraftCanisterSlotMixin {
    @Inject(method = "getFuelTime", at = @At("HEAD"), cancellable = true)
    private static void wanderlust$canister(ItemStack stack, final CallbackInfoReturnable<Integer> cir) {
        if (AircraftFuel.isCanister(stack)) {
            final SimpleFluidContent content = stack.getOrDefault(AircraftFuel.CONTENT, SimpleFluidContent.EMPTY);
            // The 1 is not a burn time but marks the slot as holding fuel; the real burn time is
            // added per drained unit when the engine refuels, and a stack of more than one reports
            // 0.
            cir.setReturnValue(stack.getCount() == 1 && AircraftFuel.supported(content.copy()) ? 1 : 0);
        }
    }
}
