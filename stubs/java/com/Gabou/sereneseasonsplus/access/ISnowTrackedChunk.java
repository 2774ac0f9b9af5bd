// Stand-in for SereneSeasonsPlus: the ice columns it tracks in a chunk.
package com.Gabou.sereneseasonsplus.access;

import java.util.Set;
import net.minecraft.core.BlockPos;

public interface ISnowTrackedChunk {
  Set<BlockPos> sereneseasonsplus$getIceColumns();
}
