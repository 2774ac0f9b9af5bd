/*
 * Adjusts SereneSeasons' stored day time for each server level before its season handler processes
 * that level's tick.
 */
package net.cylania.wanderlustcompat.mixin;

import glitchcore.event.TickEvent;

import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import sereneseasons.season.SeasonHandler;

@Mixin(value = SeasonHandler.class, remap = false)
public abstract class SeasonClockServerMixin {

    /**
     * When the day time has moved backwards, updates SereneSeasons' remembered day time
     * to the current value before its own tick handling runs.
     */
    @Inject(method = "onLevelTick", at = @At("HEAD"))
    private static void wanderlust$ignoreClockCorrections(
            TickEvent.Level event,
            CallbackInfo callback) {
        Level level = event.getLevel();
        // Client levels and the END phase are skipped.
        if (event.getPhase() != TickEvent.Phase.START || level.isClientSide()) {
            return;
        }
        long current = level.getDayTime();
        Long remembered = SeasonHandler.lastDayTimes.get(level);
        // A missing entry, or a day time equal to or ahead of the stored one, is left for
        // SereneSeasons to handle; stored 30000 with current 6000 sets the entry to 6000.
        if (remembered != null && current < remembered) {
            SeasonHandler.lastDayTimes.put(level, current);
        }
    }
}
