/*
 * Helpers used for claim protection around ships and aircraft. `boarding` recognises an
 * empty-handed attempt to board a vehicle, and `storageAllowed` asks the FTB Chunks claim manager
 * whether a player may interact with a vehicle entity.
 */
package net.cylania.wanderlustcompat;

import com.talhanation.smallships.world.entity.ship.Ship;
import com.talhanation.smallships.world.entity.ship.hitbox.ShipPartEntity;

import dev.ftb.mods.ftbchunks.api.Protection;
import dev.ftb.mods.ftbchunks.data.ClaimedChunkManagerImpl;

import immersive_aircraft.entity.InventoryVehicleEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public final class ClaimInteractions {
    private ClaimInteractions() {}

    /**
     * Counts as boarding only for a server player who is not a spectator, not using secondary use
     * and holding nothing in either hand. A ship hitbox part is resolved to its parent ship before
     * the type check.
     */
    public static boolean boarding(Entity actor, Entity target) {
        if (!(actor instanceof ServerPlayer player) || player.isSpectator() || player.isSecondaryUseActive()
                || !player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty()) return false;
        Object vehicle = target;
        if (vehicle instanceof ShipPartEntity part) vehicle = part.getParent();
        return vehicle instanceof Ship || vehicle instanceof InventoryVehicleEntity;
    }

    /**
     * Players that are not server players are always allowed. Otherwise the claim check uses
     * entity-interaction protection at the vehicle's block position.
     */
    public static boolean storageAllowed(Player player, Entity vehicle) {
        return !(player instanceof ServerPlayer) || !ClaimedChunkManagerImpl.getInstance().shouldPreventInteraction(
                player, InteractionHand.MAIN_HAND, vehicle.blockPosition(), Protection.INTERACT_ENTITY, null);
    }
}
