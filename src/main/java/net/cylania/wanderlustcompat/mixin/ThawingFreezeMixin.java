/*
 * Wraps Biome.shouldFreeze so that, on a server level, any position inside a registered thawing
 * torch's horizontal radius reports that it should not freeze, while every other position runs the
 * vanilla check unchanged.
 */
package net.cylania.wanderlustcompat.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import net.cylania.wanderlustcompat.snow.SnowWardData;

import org.spongepowered.asm.mixin.Mixin;

/** Keeps water within a thawing torch's radius from freezing. */
@Mixin(Biome.class)
public abstract class ThawingFreezeMixin {

    @WrapMethod(method = "shouldFreeze(Lnet/minecraft/world/level/LevelReader;Lnet/minecraft/core/BlockPos;Z)Z")
    private boolean wanderlust$preventFreezing(final LevelReader level, final BlockPos pos,
            final boolean edgeOnly, final Operation<Boolean> original) {
        // Only a ServerLevel can supply SnowWardData, so any other LevelReader falls straight
        // through to the original check.
        if (level instanceof ServerLevel server && SnowWardData.get(server).protects(pos)) return false;

        return original.call(level, pos, edgeOnly);
    }
}
