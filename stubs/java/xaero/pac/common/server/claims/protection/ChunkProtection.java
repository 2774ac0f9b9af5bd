// Stand-in for Open Parties and Claims: claim protection, blocking in a chunk someone else owns.
package xaero.pac.common.server.claims.protection;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.BlockHitResult;
import xaero.pac.common.server.IServerData;

public class ChunkProtection {
  public boolean onProjectileBlockImpact(IServerData<?, ?> data, Projectile p, BlockHitResult hit) {
    return blocked(data, p, hit.getBlockPos(), p.getOwner());
  }
  public boolean onEntityInteraction(IServerData<?, ?> data, Entity indirect, Entity actor, Entity target,
      ItemStack held, InteractionHand hand, boolean attack, boolean messages, boolean exceptions) {
    return blocked(data, target, target.blockPosition(), actor);
  }
  private static boolean blocked(IServerData<?, ?> data, Entity in, BlockPos pos, Entity actor) {
    UUID owner = data.getClaimOwner(in.level(), new ChunkPos(pos));
    // Only the chunk owner passes here; Open Parties and Claims also weighs party, ally and
    // protection settings, which this stub ignores.
    return owner != null && !(actor instanceof Player p && owner.equals(p.getUUID()));
  }
}
