package net.cylania.wanderlustcompat.mixin;

import java.util.function.BiFunction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

import sereneseasons.season.SeasonHandlerClient;

@Mixin(value = SeasonHandlerClient.class, remap = false)
public abstract class SeasonClockClientMixin {

    /**
     * Keeps the client's stored value unchanged on each tick instead of advancing it,
     * so the client follows the server's clock.
     */
    @ModifyArg(
            method = "onClientTick",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/util/HashMap;compute(Ljava/lang/Object;Ljava/util/function/BiFunction;)Ljava/lang/Object;"
            ),
            index = 1
    )
    private static BiFunction<Object, Integer, Integer> wanderlust$serverClock(
            BiFunction<Object, Integer, Integer> ignored) {
        // The original function is ignored. An untracked dimension starts at 0, and a tracked
        // value is returned unchanged.
        return (dimension, current) -> current == null ? 0 : current;
    }
}
