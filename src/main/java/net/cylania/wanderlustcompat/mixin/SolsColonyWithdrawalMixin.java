/*
 * Replaces the economy module's three tryWithdraw overloads with a debit from the Sols ledger
 * account of the colony owner. Each injection sets the return value at HEAD, which cancels the
 * method, so the original body never runs. The two instance overloads find the colony through the
 * module's building, and the static overload receives it directly.
 */
package net.cylania.wanderlustcompat.mixin;

import com.deathfrog.mctradepost.api.util.EconomicReductionReason;
import com.deathfrog.mctradepost.core.colony.buildings.modules.BuildingEconModule;
import com.minecolonies.api.colony.IColony;

import net.minecraft.network.chat.Component;
import net.wanderlust.sols.Sols;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = BuildingEconModule.class, remap = false)
public abstract class SolsColonyWithdrawalMixin {

    @Inject(method = "tryWithdraw(ILcom/deathfrog/mctradepost/api/util/EconomicReductionReason;)Z",
            at = @At("HEAD"), cancellable = true)
    private void wanderlust$withdraw(int amount, EconomicReductionReason reason,
                                     CallbackInfoReturnable<Boolean> callback) {
        BuildingEconModule module = (BuildingEconModule) (Object) this;
        callback.setReturnValue(wanderlust$debit(module.getBuilding().getColony(), amount));
    }

    @Inject(method = "tryWithdraw(ILcom/deathfrog/mctradepost/api/util/EconomicReductionReason;Lnet/minecraft/network/chat/Component;)Z",
            at = @At("HEAD"), cancellable = true)
    private void wanderlust$withdrawDetailed(int amount, EconomicReductionReason reason, Component detail,
                                             CallbackInfoReturnable<Boolean> callback) {
        BuildingEconModule module = (BuildingEconModule) (Object) this;
        callback.setReturnValue(wanderlust$debit(module.getBuilding().getColony(), amount));
    }

    @Inject(method = "tryWithdraw(Lcom/minecolonies/api/colony/IColony;ILcom/deathfrog/mctradepost/api/util/EconomicReductionReason;)Z",
            at = @At("HEAD"), cancellable = true)
    private static void wanderlust$withdrawColony(IColony colony, int amount,
                                                  EconomicReductionReason reason,
                                                  CallbackInfoReturnable<Boolean> callback) {
        callback.setReturnValue(wanderlust$debit(colony, amount));
    }

    @Unique
    private static boolean wanderlust$debit(IColony colony, int amount) {
        // The withdrawal fails rather than debiting when Sols is not ready or the colony is
        // missing.
        if (!Sols.ready() || colony == null) {
            return false;
        }

        // The owner's string form is the ledger account key.
        String owner = colony.getPermissions().getOwner().toString();
        // Amounts convert at 1000 to 1, rounding up: 1 gives 1, 1000 gives 1, 1001 gives 2, and
        // zero or negative amounts give 0.
        long price = Math.max(0L, ((long) amount + 999L) / 1000L);
        // An insufficient balance refuses the whole withdrawal and takes nothing.
        if (Sols.ledger().balance(owner) < price) {
            return false;
        }
        // A zero price succeeds without writing a ledger entry.
        if (price > 0L) {
            Sols.ledger().adjust(owner, -price, "MineColonies expense");
        }
        return true;
    }
}
