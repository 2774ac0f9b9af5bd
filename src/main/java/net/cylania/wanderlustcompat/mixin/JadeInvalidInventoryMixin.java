/*
 * Guards Jade's two inventory lookups. At the head of findItemHandler and findContainer, an
 * accessor that JadeInventoryGuard reports as a stale block gets null, and the original lookup is
 * skipped. When findItemHandler does return a result, that result is passed through validOrAbsent.
 * require = 1 makes mixin application fail if any one of these injections finds no target.
 */
package net.cylania.wanderlustcompat.mixin;

import net.minecraft.world.Container;
import net.neoforged.neoforge.items.IItemHandler;
import net.cylania.wanderlustcompat.JadeInventoryGuard;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import snownee.jade.api.Accessor;

/** Hides stale blocks and invalid item handlers from Jade's inventory lookups. */
@Mixin(targets = "snownee.jade.util.CommonProxy", remap = false)
public abstract class JadeInvalidInventoryMixin {
    /**
     * The full descriptor pins the variant that takes an Accessor and returns an IItemHandler.
     */
    @Inject(method = "findItemHandler(Lsnownee/jade/api/Accessor;)Lnet/neoforged/neoforge/items/IItemHandler;",
            at = @At("HEAD"), cancellable = true, require = 1)
    private static void wanderlust$rejectStaleCapability(Accessor<?> accessor,
            CallbackInfoReturnable<IItemHandler> callback) {
        if (JadeInventoryGuard.isStaleBlock(accessor)) callback.setReturnValue(null);
    }

    /**
     * Same stale-block check as above, for the Container variant; a stale block yields null in
     * place of a container.
     */
    @Inject(method = "findContainer(Lsnownee/jade/api/Accessor;)Lnet/minecraft/world/Container;",
            at = @At("HEAD"), cancellable = true, require = 1)
    private static void wanderlust$rejectStaleContainer(Accessor<?> accessor,
            CallbackInfoReturnable<Container> callback) {
        if (JadeInventoryGuard.isStaleBlock(accessor)) callback.setReturnValue(null);
    }

    @Inject(method = "findItemHandler(Lsnownee/jade/api/Accessor;)Lnet/neoforged/neoforge/items/IItemHandler;",
            at = @At("RETURN"), cancellable = true, require = 1)
    private static void wanderlust$rejectInvalidInventory(Accessor<?> accessor,
            CallbackInfoReturnable<IItemHandler> callback) {
        IItemHandler original = callback.getReturnValue();
        IItemHandler checked = JadeInventoryGuard.validOrAbsent(original);
        // The comparison is by reference, so the return value is only replaced when the guard
        // hands back a different object, such as null for an invalid handler.
        if (checked != original) callback.setReturnValue(checked);
    }
}
