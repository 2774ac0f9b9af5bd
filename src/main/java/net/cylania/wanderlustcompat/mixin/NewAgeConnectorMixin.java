/*
 * Calls ElectricalRoutes.connectionsChanged at the start of both connectWithoutNetworking and
 * disconnect on every electrical connector, before either method changes any connection.
 */
package net.cylania.wanderlustcompat.mixin;

import net.cylania.wanderlustcompat.electricity.ElectricalRoutes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Invalidates cached routes whenever a connector connects or disconnects. */
@Mixin(targets = "org.antarcticgardens.cna.content.electricity.connector.AbstractElectricalConnector",
        remap = false)
public abstract class NewAgeConnectorMixin {
    /**
     * require = 2 makes mixin application fail unless both target methods receive the hook.
     */
    @Inject(method = {"connectWithoutNetworking", "disconnect"}, at = @At("HEAD"), require = 2)
    private void wanderlust$invalidateRoutes(CallbackInfo ci) {
        ElectricalRoutes.connectionsChanged();
    }
}
