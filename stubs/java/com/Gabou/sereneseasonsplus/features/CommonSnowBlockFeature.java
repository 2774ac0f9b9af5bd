// Stand-in for SereneSeasonsPlus: seasonal ice, by its own cold check rather than Biome.shouldFreeze.
package com.Gabou.sereneseasonsplus.features;

public class CommonSnowBlockFeature {
  public static boolean tryFreezeWaterAt(net.minecraft.server.level.ServerLevel level, net.minecraft.core.BlockPos pos) {
    if (level.getBiome(pos).value().warmEnoughToRain(pos) || !level.getBlockState(pos).is(net.minecraft.world.level.block.Blocks.WATER)) return false;
    level.setBlockAndUpdate(pos, net.minecraft.world.level.block.Blocks.ICE.defaultBlockState());
    level.getChunk(pos.getX() >> 4, pos.getZ() >> 4).sereneseasonsplus$getIceColumns().add(pos);
    return true;
  }
}
