/*
 * Puts floors under the two config values that the gardener spawner's delay method reads. Each
 * read of the minimum and maximum delay fields is replaced by the larger of the configured value
 * and a fixed floor, and larger configured values pass through unchanged.
 */
package net.cylania.wanderlustcompat.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(targets = "net.satisfy.bloomingnature.core.spawn.GardenerSpawner", remap = false)
public abstract class GardenerDelayMixin {
    @ModifyExpressionValue(method = "delay",
            at = @At(value = "FIELD",
                    target = "Lnet/satisfy/bloomingnature/core/config/BloomingNatureConfig;gardenerMinDelay:I"))
    private static int wanderlust$minimumVisitDelay(int configured) {
        // For example, a configured minimum of 24000 becomes 240000, while 300000 stays 300000.
        return Math.max(configured, 240_000);
    }

    @ModifyExpressionValue(method = "delay",
            at = @At(value = "FIELD",
                    target = "Lnet/satisfy/bloomingnature/core/config/BloomingNatureConfig;gardenerMaxDelay:I"))
    private static int wanderlust$maximumVisitDelay(int configured) {
        // When both values are raised to their floors, the maximum (480000) stays above the
        // minimum (240000).
        return Math.max(configured, 480_000);
    }
}
