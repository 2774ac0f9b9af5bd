/*
 * Applies the claim storage check to a container ship's inventory at three points: opening the
 * screen, creating its menu and keeping an open menu valid. A failed check cancels, returns no
 * menu or closes the menu; a passing one lets each original method run.
 */
package net.cylania.wanderlustcompat.mixin;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.cylania.wanderlustcompat.ClaimInteractions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Applies the claim storage rules to Small Ships' container ships when their inventory is opened,
 * when their menu is created and while it stays open.
 */
@Mixin(targets = "com.talhanation.smallships.world.entity.ship.ContainerShip", remap = false)
public abstract class ClaimsShipStorageMixin {
    @Inject(method = "openCustomInventoryScreen", at = @At("HEAD"), cancellable = true)
    private void wanderlust$open(final Player player, final CallbackInfo ci) {
        // Skips the whole original method, so none of the screen-opening logic runs for a denied
        // player.
        if (!ClaimInteractions.storageAllowed(player, (Entity) (Object) this)) {
            ci.cancel();
        }
    }

    @Inject(method = "createMenu", at = @At("HEAD"), cancellable = true)
    private void wanderlust$create(final int id, final Inventory inventory, final Player player,
                                   final CallbackInfoReturnable<AbstractContainerMenu> cir) {
        // Null takes the place of the menu for a denied player, covering menu requests that bypass
        // the screen method.
        if (!ClaimInteractions.storageAllowed(player, (Entity) (Object) this)) {
            cir.setReturnValue(null);
        }
    }

    @Inject(method = "stillValid", at = @At("HEAD"), cancellable = true)
    private void wanderlust$valid(final Player player, final CallbackInfoReturnable<Boolean> cir) {
        if (!ClaimInteractions.storageAllowed(player, (Entity) (Object) this)) {
            // Checked repeatedly while the menu stays open, so losing storage rights ends access
            // already granted.
            cir.setReturnValue(false);
        }
    }
}
