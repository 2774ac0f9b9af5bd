/*
 * Closes an open aircraft vehicle menu once the claim rules no longer allow the player to use that
 * vehicle's storage.
 */
package net.cylania.wanderlustcompat.mixin;

import immersive_aircraft.screen.VehicleScreenHandler;

import net.minecraft.world.entity.player.Player;
import net.cylania.wanderlustcompat.ClaimInteractions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Continuously validates the Immersive Aircraft vehicle screen handler against the claim storage
 * rules for its vehicle.
 */
@Mixin(value = VehicleScreenHandler.class, remap = false)
public abstract class ClaimsAircraftMenuMixin {
    @Inject(method = "stillValid", at = @At("HEAD"), cancellable = true)
    private void wanderlust$valid(final Player player, final CallbackInfoReturnable<Boolean> cir) {
        if (!ClaimInteractions.storageAllowed(player, ((VehicleScreenHandler) (Object) this).getVehicle())) {
            // Only a denial is forced; when storage is allowed the original stillValid still runs
            // and decides the result.
            cir.setReturnValue(false);
        }
    }
}
