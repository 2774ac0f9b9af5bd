/*
 * Answers false at the head of the claim mod's projectile block-impact check for an empty Poke
 * Ball whose owner is a player, skipping the original protection logic. Every other projectile
 * follows the normal check.
 */
package net.cylania.wanderlustcompat.mixin;

import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xaero.pac.common.server.IServerData;
import xaero.pac.common.server.claims.protection.ChunkProtection;

@Mixin(value = ChunkProtection.class, remap = false)
public abstract class PokemonBallOpacMixin {
    /** Lets an empty ball thrown by a player hit blocks without being stopped by claim protection. */
    @Inject(method = "onProjectileBlockImpact", at = @At("HEAD"), cancellable = true)
    private void wanderlust$allowBallLanding(IServerData<?, ?> data, Projectile projectile,
            BlockHitResult result, CallbackInfoReturnable<Boolean> callback) {
        // An owner that is not a player, including a null owner, fails instanceof and keeps the
        // normal check.
        if (projectile instanceof EmptyPokeBallEntity && projectile.getOwner() instanceof Player) {
            callback.setReturnValue(false);
        }
    }
}
