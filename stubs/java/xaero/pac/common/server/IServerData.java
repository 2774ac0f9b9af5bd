// Stand-in for Open Parties and Claims: the server's claims.
package xaero.pac.common.server;

import java.util.UUID;
import net.minecraft.world.level.*;

public interface IServerData<CM, P> {
  UUID getClaimOwner(Level level, ChunkPos pos);
}
