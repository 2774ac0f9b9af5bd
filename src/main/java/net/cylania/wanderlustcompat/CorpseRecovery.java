/*
 * Checks that the actor is a real server player rather than a fake player, and that the target is
 * a corpse whose stored UUID equals that player's UUID; any other pairing returns false.
 */
package net.cylania.wanderlustcompat;

import de.maxhenkel.corpse.entities.CorpseEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.util.FakePlayer;

public final class CorpseRecovery {
    private CorpseRecovery() {}

    public static boolean isOwner(Entity actor, Entity target) {
        return actor instanceof ServerPlayer player
                && !(player instanceof FakePlayer)
                && target instanceof CorpseEntity corpse
                && corpse.getCorpseUUID().filter(player.getUUID()::equals).isPresent();
    }
}
