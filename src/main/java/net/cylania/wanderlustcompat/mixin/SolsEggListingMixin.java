/*
 * Post-processes each Sols listing's label by passing the listing's item and the label Sols
 * produced to SolsShopItemDetails.label; that call's result becomes the returned label.
 */
package net.cylania.wanderlustcompat.mixin;

import net.cylania.wanderlustcompat.SolsShopItemDetails;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.wanderlust.sols.Ledger$Listing", remap = false)
public abstract class SolsEggListingMixin {

    /**
     * The listing's stored item string, read by the label hook.
     */
    @Shadow
    @Final
    private String item;

    @Inject(method = "label", at = @At("RETURN"), cancellable = true)
    private void wanderlust$eggLabel(CallbackInfoReturnable<String> callback) {
        callback.setReturnValue(SolsShopItemDetails.label(item, callback.getReturnValue()));
    }
}
