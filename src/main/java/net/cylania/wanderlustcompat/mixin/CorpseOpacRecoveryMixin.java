package net.cylania.wanderlustcompat.mixin;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.cylania.wanderlustcompat.CorpseRecovery;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xaero.pac.common.server.IServerData;
import xaero.pac.common.server.claims.protection.ChunkProtection;

/**
 * Lets players open their own corpse inside a claim that would otherwise block the interaction.
 */
@Mixin(value = ChunkProtection.class, remap = false)
public abstract class CorpseOpacRecoveryMixin {
    /**
     * Returning false means the interaction is not blocked. Attacks, other players, fake players and
     * corpses without an owner go through the original claim check.
     */
    @Inject(method = "onEntityInteraction", at = @At("HEAD"), cancellable = true)
    private void wanderlust$ownCorpse(IServerData<?, ?> data, Entity interactingEntityIndirect,
            Entity interactingEntity, Entity target, ItemStack heldItem, InteractionHand hand,
            boolean attack, boolean messages, boolean targetExceptions,
            CallbackInfoReturnable<Boolean> callback) {
        if (!attack && CorpseRecovery.isOwner(interactingEntity, target)) {
            callback.setReturnValue(false);
        }
    }
}
