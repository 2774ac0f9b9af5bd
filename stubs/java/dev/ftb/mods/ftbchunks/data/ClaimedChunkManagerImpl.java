// Stand-in for FTB Chunks: chunk claims, stopping all but the owner.
package dev.ftb.mods.ftbchunks.data;

import dev.ftb.mods.ftbchunks.api.Protection;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;

public class ClaimedChunkManagerImpl {
  private static final ClaimedChunkManagerImpl INSTANCE = new ClaimedChunkManagerImpl();
  private final Map<List<Object>, UUID> owners = new HashMap<>();
  public static ClaimedChunkManagerImpl getInstance() { return INSTANCE; }
  public void claim(Level level, ChunkPos pos, UUID owner) { owners.compute(List.of(level.dimension(), pos), (k, v) -> owner); }
  /**
   * Ignores hand, protection and target; FTB Chunks weighs the protection against claim settings.
   */
  public boolean shouldPreventInteraction(Entity actor, InteractionHand hand, BlockPos pos, Protection protection, Entity target) {
    UUID owner = owners.get(List.of(actor.level().dimension(), new ChunkPos(pos)));
    return owner != null && !owner.equals(actor.getUUID());
  }
}
