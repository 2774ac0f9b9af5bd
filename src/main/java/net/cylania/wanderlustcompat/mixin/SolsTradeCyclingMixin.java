/*
 * Puts Sols' villager trade cycling in front of TradeCycling's handler; @Pseudo lets the mixin
 * apply without failing when the TradeCycling class is absent.
 */
package net.cylania.wanderlustcompat.mixin;

import de.maxhenkel.tradecycling.compatibility.VisibleTraders;
import de.maxhenkel.tradecycling.mixin.VillagerAccessor;

import net.minecraft.server.level.ServerPlayer;
import net.cylania.wanderlustcompat.SolsNpcTrading;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lets Sols cycle a villager's trades first; when it handles the request, TradeCycling's
 * own handling is skipped.
 */
@Pseudo
@Mixin(targets = "de.maxhenkel.tradecycling.TradeCyclingMod", remap = false)
public abstract class SolsTradeCyclingMixin {

    @Inject(method = "onCycleTrades", at = @At("HEAD"), cancellable = true)
    private static void wanderlust$cycleWalletTrades(ServerPlayer player, CallbackInfo callback) {
        // cycleTrades gets a callback that rerolls one villager: offers are cleared so getOffers
        // builds a new set, special prices are refreshed for this player, the player is set as
        // trader, and TradeCycling is asked to generate trades.
        if (SolsNpcTrading.cycleTrades(player, villager -> {
            villager.setOffers(null);
            villager.getOffers();
            ((VillagerAccessor) villager).invokeUpdateSpecialPrices(player);
            villager.setTradingPlayer(player);
            VisibleTraders.forceTradeGeneration(villager);
        })) {
            // Only a true result from cycleTrades cancels TradeCycling's own handler.
            callback.cancel();
        }
    }
}
