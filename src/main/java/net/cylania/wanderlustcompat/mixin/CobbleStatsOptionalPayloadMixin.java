/*
 * Cancels the target's sendToClient at its head whenever the receiving player's connection has no
 * channel for the payload's type id, so only payloads on channels the client negotiated are sent.
 * @Pseudo lets the mixin be declared against a class that may not be present.
 */
package net.cylania.wanderlustcompat.mixin;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Drops payloads on channels the client has not negotiated. */
@Pseudo
@Mixin(targets = "io.github.flo12344.cobblestats.net.NeoForgeNetworkManager", remap = false)
public abstract class CobbleStatsOptionalPayloadMixin {
    @Inject(method = "sendToClient", at = @At("HEAD"), cancellable = true)
    private void wanderlust$checkNegotiatedChannel(ServerPlayer player,
            CustomPacketPayload payload, CallbackInfo ci) {
        // The channel id is read from the payload's own type, so this single check covers every
        // payload kind passed through the method.
        if (!player.connection.hasChannel(payload.type().id())) ci.cancel();
    }
}
