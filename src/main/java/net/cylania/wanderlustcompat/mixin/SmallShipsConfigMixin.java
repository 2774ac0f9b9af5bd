/*
 * Guards SmallShips' config event handler so it runs only for config events it can process.
 */
package net.cylania.wanderlustcompat.mixin;

import net.neoforged.fml.event.config.ModConfigEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips SmallShips' config handling for unloading events and for configs whose full
 * path cannot be read.
 */
@Mixin(targets = "com.talhanation.smallships.neoforge.common.CommonModBus", remap = false)
public abstract class SmallShipsConfigMixin {

    /**
     * With require, expect and allow all set to 1, Mixin demands exactly one match for this
     * injection point.
     */
    @Inject(method = "initRegisterConfigs(Lnet/neoforged/fml/event/config/ModConfigEvent;)V",
            at = @At("HEAD"), cancellable = true,
            require = 1, expect = 1, allow = 1)
    private static void wanderlust$skipUnloadedConfig(ModConfigEvent event, CallbackInfo callback) {
        // Unloading events never reach the handler.
        if (event instanceof ModConfigEvent.Unloading) {
            callback.cancel();
            return;
        }
        try {
            // Called only for its exception and its value discarded; when the path reads without
            // error, the handler runs normally.
            event.getConfig().getFullPath();
        } catch (IllegalStateException unsupportedInMemoryConfig) {
            callback.cancel();
        }
    }
}
