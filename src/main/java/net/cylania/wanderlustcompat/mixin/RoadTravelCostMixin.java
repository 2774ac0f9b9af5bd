/*
 * Charges experience points for road teleports by hooking the teleport handler at three points:
 * the incoming request, a timed check during its tick, and the teleport itself. Each hook asks
 * RoadTravelCost for the cost to the destination and whether the player can pay it. A failed
 * request is cancelled outright, while a failed pending trip is dropped from both shared maps.
 * Points are deducted only after the wrapped teleport, and only if the player actually moved.
 */
package net.cylania.wanderlustcompat.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.rasanovum.viaromana.network.packets.TeleportRequestC2S;
import net.rasanovum.viaromana.path.Node;
import net.cylania.wanderlustcompat.RoadTravelCost;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.rasanovum.viaromana.teleport.ServerTeleportHandler", remap = false)
public abstract class RoadTravelCostMixin {

    /**
     * Pending trips keyed by player UUID; a trip is dropped by removing its entry here and in
     * teleportStartTimes.
     */
    @Shadow
    @Final
    private static Map<UUID, Node> activeTeleports;

    @Shadow
    @Final
    private static Map<UUID, Long> teleportStartTimes;

    @Inject(method = "lambda$tick$0", at = @At("HEAD"), cancellable = true)
    private static void checkDelayedTrip(long timestamp, ServerLevel level, UUID id, Node destination,
            CallbackInfo callback) {
        // A trip with no recorded start is left alone, and the check fires on one tick only, when
        // the timestamp is exactly 20 past the start: started at 1000, checked at 1020.
        Long startedAt = teleportStartTimes.get(id);
        if (startedAt == null || timestamp - startedAt != 20L) {
            return;
        }

        ServerPlayer player = level.getServer().getPlayerList().getPlayer(id);
        // An offline or dead player, or one who can still pay, lets the original tick logic
        // continue unchanged.
        if (player == null || !player.isAlive()
                || RoadTravelCost.canTravel(player, RoadTravelCost.cost(player, destination.getBlockPos()))) {
            return;
        }

        // Entries are removed before cancelling, so later ticks find no pending trip for this
        // player.
        wanderlust$cancel(player);
        callback.cancel();
    }

    @Inject(method = "handleTeleportRequest", at = @At("HEAD"), cancellable = true)
    private static void checkRequest(TeleportRequestC2S payload, ServerPlayer player, CallbackInfo callback) {
        if (!RoadTravelCost.canTravel(player, RoadTravelCost.cost(player, payload.destinationPos()))) {
            callback.cancel();
        }
    }

    @WrapMethod(method = "executeTeleportation")
    private static void chargeSuccessfulTrip(ServerPlayer player, Node destination, Operation<Void> original) {
        int cost = RoadTravelCost.cost(player, destination.getBlockPos());
        if (!RoadTravelCost.canTravel(player, cost)) {
            wanderlust$cancel(player);
            return;
        }

        Vec3 position = player.position();
        Level level = player.level();
        // Exemption, position and level are read before the call so the finally block compares
        // against the state before the teleport.
        boolean exempt = RoadTravelCost.exempt(player);
        try {
            original.call(player, destination);
        } finally {
            // A change of level, or a move of more than 0.001 blocks (the square root of 1.0E-6),
            // counts as travel; being in finally, this runs even if the original call throws.
            boolean traveled = player.level() != level || player.position().distanceToSqr(position) > 1.0E-6;
            if (!exempt && traveled) {
                player.giveExperiencePoints(-cost);
                player.displayClientMessage(Component.literal("Road travel: " + cost + " XP points spent (10 per km)."), true);
            }
        }
    }

    @Unique
    private static void wanderlust$cancel(ServerPlayer player) {
        activeTeleports.remove(player.getUUID());
        teleportStartTimes.remove(player.getUUID());
    }
}
