/*
 * Cancels SereneSeasonsPlus' tryFreezeWaterAt at its head with a false result whenever the
 * position lies within a thawing torch's radius, so seasonal ice is not placed there; other
 * positions run that mod's own freezing logic.
 */
package net.cylania.wanderlustcompat.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.cylania.wanderlustcompat.snow.SnowWardData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Keeps seasonal ice from forming within a thawing torch's radius. */
@Mixin(targets = "com.Gabou.sereneseasonsplus.features.CommonSnowBlockFeature", remap = false)
public abstract class ThawingSeasonFreezeMixin {

    @Inject(method = "tryFreezeWaterAt", at = @At("HEAD"), cancellable = true)
    private static void wanderlust$preventSeasonIce(final ServerLevel level, final BlockPos pos,
            final CallbackInfoReturnable<Boolean> cir) {
        // A null position is left to the target method, because protects would dereference it.
        if (pos != null && SnowWardData.get(level).protects(pos)) cir.setReturnValue(false);
    }
}
