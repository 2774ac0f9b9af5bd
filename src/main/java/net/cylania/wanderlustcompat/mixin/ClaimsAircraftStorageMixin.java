/*
 * Runs the claim storage check at three points on an aircraft with an inventory: opening is
 * cancelled, menu creation yields no menu and an open menu stops being valid whenever the check
 * fails. When it passes, each original method runs unchanged.
 */
package net.cylania.wanderlustcompat.mixin;

import net.minecraft.server.level.ServerPlayer;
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
 * Applies the claim storage rules to Immersive Aircraft's inventory vehicles when their inventory
 * is opened, when their menu is created and while it stays open.
 */
@Mixin(targets = "immersive_aircraft.entity.InventoryVehicleEntity", remap = false)
public abstract class ClaimsAircraftStorageMixin {
    @Inject(method = "openInventory", at = @At("HEAD"), cancellable = true)
    private void wanderlust$open(final ServerPlayer player, final CallbackInfo ci) {
        // Cancelling at the head skips the whole original method when storage is denied.
        if (!ClaimInteractions.storageAllowed(player, (Entity) (Object) this)) {
            ci.cancel();
        }
    }

    @Inject(method = "createMenu", at = @At("HEAD"), cancellable = true)
    private void wanderlust$create(final int id, final Inventory inventory, final Player player,
                                   final CallbackInfoReturnable<AbstractContainerMenu> cir) {
        if (!ClaimInteractions.storageAllowed(player, (Entity) (Object) this)) {
            // Covers menus requested through paths other than openInventory, returning null in
            // place of a menu.
            cir.setReturnValue(null);
        }
    }

    @Inject(method = "stillValid", at = @At("HEAD"), cancellable = true)
    private void wanderlust$valid(final Player player, final CallbackInfoReturnable<Boolean> cir) {
        if (!ClaimInteractions.storageAllowed(player, (Entity) (Object) this)) {
            // Rechecked while the menu is open, so a change in the claim rules also ends access
            // already granted.
            cir.setReturnValue(false);
        }
    }
}
