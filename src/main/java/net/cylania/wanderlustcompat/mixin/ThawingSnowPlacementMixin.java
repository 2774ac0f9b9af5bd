package net.cylania.wanderlustcompat.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import net.cylania.wanderlustcompat.snow.SnowWardData;

import org.spongepowered.asm.mixin.Mixin;

/** Keeps snow from settling within a thawing torch's radius. */
@Mixin(Biome.class)
public abstract class ThawingSnowPlacementMixin {

    /** A protected position reports false before any biome check runs. */
    @WrapMethod(method = "shouldSnow(Lnet/minecraft/world/level/LevelReader;Lnet/minecraft/core/BlockPos;)Z")
    private boolean wanderlust$preventSnow(final LevelReader level, final BlockPos pos, final Operation<Boolean> original) {
        // Ward data lives on the ServerLevel, so any other LevelReader falls through to the
        // original check.
        if (level instanceof ServerLevel server && SnowWardData.get(server).protects(pos)) return false;

        return original.call(level, pos);
    }
}
