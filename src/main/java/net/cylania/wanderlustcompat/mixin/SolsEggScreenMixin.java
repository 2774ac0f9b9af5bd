/*
 * Hands each view Sols sends to a player to SolsShopItemDetails.labelView first.
 */
package net.cylania.wanderlustcompat.mixin;

import com.google.gson.JsonObject;

import net.minecraft.server.level.ServerPlayer;
import net.cylania.wanderlustcompat.SolsShopItemDetails;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.wanderlust.sols.Network", remap = false)
public abstract class SolsEggScreenMixin {

    /**
     * Injected at HEAD, so whatever labelView does to the view object happens before send reads
     * it.
     */
    @Inject(method = "send", at = @At("HEAD"))
    private static void wanderlust$eggLabels(ServerPlayer player, JsonObject view, CallbackInfo callback) {
        SolsShopItemDetails.labelView(view);
    }
}
