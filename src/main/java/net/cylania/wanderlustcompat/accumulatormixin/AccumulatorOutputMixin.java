package net.cylania.wanderlustcompat.accumulatormixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.mrh0.createaddition.blocks.modular_accumulator.ModularAccumulatorBlockEntity;
import com.mrh0.createaddition.config.CommonConfig;

import net.minecraft.core.Direction;
import net.neoforged.neoforge.energy.IEnergyStorage;

import org.antarcticgardens.cna.content.electricity.network.NetworkEnergyStorage;
import org.antarcticgardens.esl.transaction.TransactionStack;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Sends a Modular Accumulator's output into an electrical network through an outer transaction
 * when no transaction is open. The full amount is committed only when both the network and the
 * accumulator can move all of it; otherwise the transaction is dropped and whatever the network
 * accepted is moved directly.
 */
@Mixin(value = ModularAccumulatorBlockEntity.class, remap = false)
abstract class AccumulatorOutputMixin {

    @Inject(method = "tickOutputSide",
            at = @At(value = "INVOKE",
                     target = "Lcom/mrh0/createaddition/blocks/modular_accumulator/ModularAccumulatorBlockEntity;getControllerBE()Lcom/mrh0/createaddition/blocks/modular_accumulator/ModularAccumulatorBlockEntity;"),
            cancellable = true, require = 1)
    private void wanderlust$output(Direction side, CallbackInfo ci,
                                   @Local IEnergyStorage target) {
        if (!(target instanceof AdapterAccess access)
                || !(access.wanderlust$handle() instanceof NetworkEnergyStorage network)) {
            return;   // not bridged: the original transfer runs untouched
        }
        TransactionStack stack = TransactionStack.get();
        // A depth of -1 means no transaction is open, so an outer one may be started here.
        if (stack.getDepth() != -1) {
            return;   // already inside a transaction: leave the original transfer
        }
        var controller = ((ModularAccumulatorBlockEntity) (Object) this).getControllerBE();
        if (controller == null) {
            // Cancel so the original transfer doesn't run as well.
            ci.cancel();
            return;
        }
        var source = controller.getEnergy();
        // Example: with a configured maximum of 1000, a network accepting only 600 drops the
        // transaction, and then 600 is extracted and handed to target directly.
        int backlog = CommonConfig.ACCUMULATOR_MAX_OUTPUT.get();
        if (source.extractEnergy(backlog, true) <= 0) {
            ci.cancel();
            return;
        }
        int sent;
        // Leaving this block without commit closes the transaction uncommitted, so only the full
        // amount ever commits.
        try (var tx = stack.openOuter()) {
            sent = Math.toIntExact(network.insert(backlog, tx));
            if (sent == backlog
                    && source.extractEnergy(backlog, true) == backlog) {
                source.extractEnergy(backlog, false);
                tx.commit();
                ci.cancel();
                return;
            }
        }
        // The transaction is closed uncommitted here; move what the network accepted directly.
        if (sent > 0) {
            var taken = source.extractEnergy(sent, false);
            // The real extraction may return less than sent; only what was actually taken is
            // passed on.
            if (taken > 0) {
                target.receiveEnergy(taken, false);
            }
        }
        ci.cancel();
    }
}
