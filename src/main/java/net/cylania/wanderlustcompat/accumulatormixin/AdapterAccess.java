/*
 * Exposes the private handle field of NeoForge's E2F energy adapter, so code holding the adapter
 * can reach the energy storage it wraps.
 */
package net.cylania.wanderlustcompat.accumulatormixin;

import org.antarcticgardens.esl.energy.EnergyStorage;
import org.antarcticgardens.esl.neoforge.energy.E2FEnergyStorageAdapter;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Read-only view of the adapter's inner storage. */
@Mixin(value = E2FEnergyStorageAdapter.class, remap = false)
public interface AdapterAccess {
    @Accessor("handle")
    EnergyStorage wanderlust$handle();
}
