/*
 * Cancels Small Ships' shared ship-menu opener for players whom the claim storage check denies for
 * that ship.
 */
package net.cylania.wanderlustcompat.mixin;

import com.talhanation.smallships.world.entity.ship.ContainerShip;
import com.talhanation.smallships.world.inventory.ContainerUtility;

import net.minecraft.world.entity.player.Player;
import net.cylania.wanderlustcompat.ClaimInteractions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Blocks Small Ships' ship menus for players whom the claim storage rules don't allow.
 */
@Mixin(value = ContainerUtility.class, remap = false)
public abstract class ClaimsShipMenuMixin {
    @Inject(method = "openShipMenu", at = @At("HEAD"), cancellable = true)
    private static void wanderlust$storage(final Player player, final ContainerShip ship,
                                           final CallbackInfo ci) {
        // This static helper is guarded apart from the ship's own openCustomInventoryScreen, so a
        // menu reached through either path meets the same rule.
        if (!ClaimInteractions.storageAllowed(player, ship)) {
            ci.cancel();
        }
    }
}
