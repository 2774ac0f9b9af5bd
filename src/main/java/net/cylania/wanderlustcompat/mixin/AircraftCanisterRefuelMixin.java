package net.cylania.wanderlustcompat.mixin;

import immersive_aircraft.entity.EngineVehicle;
import immersive_aircraft.entity.inventory.VehicleInventoryDescription;
import immersive_aircraft.entity.inventory.slots.SlotDescription;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;
import net.cylania.wanderlustcompat.AircraftFuel;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lets engine slots burn fuel from fluid canisters: each refuel drains one unit from the canister
 * through its item fluid handler and adds that unit's burn time.
 *
 * Only a single canister in the slot is drained, since the drained container replaces the whole
 * slot.
 */
@Mixin(value = EngineVehicle.class, remap = false)
public abstract class AircraftCanisterRefuelMixin {
    /**
     * Burn time per boiler slot, in the order returned by getSlots(BOILER).
     */
    @Shadow
    @Final
    private int[] fuel;

    @Inject(method = "refuel(I)V", at = @At("HEAD"), cancellable = true)
    private void wanderlust$refuel(int i, final CallbackInfo ci) {
        final EngineVehicle vehicle = (EngineVehicle) (Object) this;
        final List<SlotDescription> slots = vehicle.getInventoryDescription()
                .getSlots(VehicleInventoryDescription.BOILER);
        // Indexes outside the boiler slots or the fuel array fall through to the original refuel.
        if (i < 0 || i >= slots.size() || i >= this.fuel.length) {
            return;
        }

        final int slot = slots.get(i).index();
        final ItemStack stack = vehicle.getInventory().getItem(slot);
        if (!AircraftFuel.isCanister(stack)) {
            return;
        }

        // From here on the original refuel is skipped even when nothing is drained, so it never
        // consumes the canister item.
        ci.cancel();
        // Draining happens only on the server, only for a single-item stack, and only while the
        // slot holds fewer than 1000 ticks.
        if (vehicle.level().isClientSide || stack.getCount() != 1 || this.fuel[i] >= 1000) {
            return;
        }

        // Drains a copy; the live slot changes only at setItem, after the real drain has matched.
        final IFluidHandlerItem handler = stack.copy().getCapability(Capabilities.FluidHandler.ITEM);
        if (handler == null) {
            return;
        }

        // Simulate draining one unit first and only drain for real when it has a fuel value.
        final FluidStack requested = handler.drain(1, IFluidHandler.FluidAction.SIMULATE);
        final int burnTicks = AircraftFuel.burnTicks(requested);
        // Exactly one unit must be available, and it must have a burn time.
        if (requested.getAmount() != 1 || burnTicks <= 0) {
            return;
        }

        final FluidStack drained = handler.drain(requested, IFluidHandler.FluidAction.EXECUTE);
        // The real drain must return the same fluid and amount as the simulation.
        if (!FluidStack.matches(requested, drained)) {
            return;
        }

        vehicle.getInventory().setItem(slot, handler.getContainer());
        this.fuel[i] += burnTicks;
    }
}
