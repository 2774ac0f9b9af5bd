/*
 * Puts an occupancy test in front of SereneSeasons' snow check, so the check's result can only be
 * narrowed, never widened.
 */
package net.cylania.wanderlustcompat.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(targets = "sereneseasons.season.SeasonHooks", remap = false)
public abstract class SeasonSnowOccupancyMixin {

    /**
     * Only lets snow form where the block is air or already a snow layer, so occupied
     * blocks are not replaced.
     */
    @WrapMethod(method = "shouldSnowHook", remap = false)
    private static boolean wanderlust$keepOccupiedBlocks(Biome biome, LevelReader level,
                                                         BlockPos position, Operation<Boolean> original) {
        BlockState state = level.getBlockState(position);
        // The && short-circuits: for any block other than air or a snow layer, the original hook
        // is not called and false is returned; otherwise its answer is returned as is.
        return (state.isAir() || state.is(Blocks.SNOW)) && original.call(biome, level, position);
    }
}
