/*
 * Swaps the collection that the raid boss sync packet's write method passes to writeCollection for
 * an ArrayList copy, so encoding iterates a snapshot rather than the live collection.
 */
package net.cylania.wanderlustcompat.mixin;

import java.util.ArrayList;
import java.util.Collection;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(targets = "com.necro.raid.dens.common.network.packets.RaidBossSyncPacket", remap = false)
public abstract class RaidBossSyncSnapshotMixin {
    @ModifyArg(method = "write",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/network/RegistryFriendlyByteBuf;writeCollection(Ljava/util/Collection;Lnet/minecraft/network/codec/StreamEncoder;)V"),
            index = 0, require = 1)
    private Collection<?> wanderlust$stableBossSnapshot(Collection<?> live) {
        // Changes to the live collection after this copy do not reach the written packet; the copy
        // itself still iterates the live collection once.
        return new ArrayList<>(live);
    }
}
