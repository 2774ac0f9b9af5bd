/*
 * Lets FTB Chunks allow entity interactions in protected chunks when they count as boarding a
 * vehicle; every other interaction keeps the original decision.
 */
package net.cylania.wanderlustcompat.mixin;

import dev.ftb.mods.ftbchunks.api.Protection;
import dev.ftb.mods.ftbchunks.data.ClaimedChunkManagerImpl;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.cylania.wanderlustcompat.ClaimInteractions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets FTB Chunks entity interactions through claim protection when {@link ClaimInteractions}
 * counts them as boarding a vehicle.
 */
@Mixin(value = ClaimedChunkManagerImpl.class, remap = false)
public abstract class ClaimsBoardingMixin {
    @Inject(method = "shouldPreventInteraction", at = @At("HEAD"), cancellable = true)
    private void wanderlust$boarding(final Entity actor, final InteractionHand hand, final BlockPos pos,
                                     final Protection protection, final Entity target,
                                     final CallbackInfoReturnable<Boolean> cir) {
        // Only the entity-interaction protection type is checked, so other protection types
        // passing through this method behave as before.
        if (protection == Protection.INTERACT_ENTITY && ClaimInteractions.boarding(actor, target)) {
            // False means do not prevent, so the interaction goes ahead and FTB Chunks' own check
            // is skipped.
            cir.setReturnValue(false);
        }
    }
}
