/*
 * Intercepts CobbleDollars' battleVictory handler at its head, passes the BattleVictoryEvent to
 * TrainerSolsRewards.onVictory, and cancels the rest of the handler so its own payout does not
 * run.
 */
package net.cylania.wanderlustcompat.mixin;

import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent;

import net.cylania.wanderlustcompat.TrainerSolsRewards;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Pseudo lets this mixin target a class that may not be present at runtime.
 */
@Pseudo
@Mixin(targets = "fr.harmex.cobbledollars.common.event.CobbleDollarsEventsKt", remap = false)
public abstract class TrainerSolsRewardsMixin {

    /** Replaces CobbleDollars' victory handler with the trainer sols rewards. */
    @Inject(method = "battleVictory", at = @At("HEAD"), cancellable = true)
    private static void wanderlust$trainerSols(final BattleVictoryEvent event, final CallbackInfo ci) {
        TrainerSolsRewards.onVictory(event);
        // Cancelling after the call keeps the original handler from paying out as well.
        ci.cancel();
    }
}
