/*
 * Routes each Sols ledger purchase through SolsShopReceipts.purchase, which receives the ledger,
 * buyer, listing and bundle count plus a way to run the original buy.
 */
package net.cylania.wanderlustcompat.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.wanderlust.sols.Ledger;
import net.cylania.wanderlustcompat.SolsShopReceipts;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = Ledger.class, remap = false)
public abstract class SolsShopReceiptsMixin {

    @WrapMethod(method = "buy", remap = false)
    private Ledger.Receipt wanderlust$receipts(String buyer, String listing, long ownerRevision,
                                               int bundles, boolean serve, long now, String pickup,
                                               int escrowPercent, long minimumEscrow,
                                               String client, String signature,
                                               Operation<Ledger.Receipt> original) {
        // The original buy runs only when purchase invokes the supplier, with every argument
        // forwarded unchanged, and callers of buy get whatever receipt purchase returns.
        return SolsShopReceipts.purchase((Ledger) (Object) this, buyer, listing, bundles,
                () -> original.call(buyer, listing, ownerRevision, bundles, serve, now, pickup,
                        escrowPercent, minimumEscrow, client, signature));
    }
}
