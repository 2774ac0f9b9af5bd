/*
 * Wraps a Sols shop purchase so that, when the shared ledger is in use, each shop owner's balance
 * is read before and after the purchase inside one lock on the ledger, giving that owner's
 * earnings. The buyer and every online owner then get a chat message, while each offline owner's
 * Sale goes into an Outbox kept in the overworld's saved data. When an owner logs in, onLogin
 * drains that owner's queued sales and sends them as "while you were away" messages. Outbox merges
 * repeated sales that share a label, shared flag and buyer into one summary per owner.
 */
package net.cylania.wanderlustcompat;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.wanderlust.sols.Ledger;
import net.wanderlust.sols.Screens;
import net.wanderlust.sols.Sols;

import org.slf4j.LoggerFactory;

/**
 * Sends chat receipts for Sols shop purchases to the buyer and the shop owners, queueing
 * receipts for owners who are offline until they log in.
 */
@EventBusSubscriber(modid = "wanderlust_compatibility")
public final class SolsShopReceipts {
    private SolsShopReceipts() {
    }

    /** Runs the purchase under the ledger lock, measuring each owner's balance change, then sends receipts. */
    public static Ledger.Receipt purchase(
            Ledger ledger, String buyer, String listingId, int bundles, Supplier<Ledger.Receipt> original) {
        // When Sols is not ready or the ledger is not the shared one, the purchase runs unwrapped
        // and no receipts are sent.
        if (!Sols.ready() || ledger != Sols.ledger()) {
            return original.get();
        }
        final Map<String, Long> earnings = new LinkedHashMap<>();
        final Ledger.Listing listing;
        final Ledger.Receipt receipt;
        // The snapshot, the purchase and the re-read share one lock, so code that also
        // synchronizes on the ledger cannot change balances between them and skew the differences.
        synchronized (ledger) {
            listing = ledger.listings().stream()
                    .filter(candidate -> candidate.id().equals(listingId))
                    .findFirst().orElse(null);
            // An unknown listing id still runs the purchase, but earnings stays empty and no
            // receipt is sent.
            if (listing != null) {
                for (String seller : ledger.owners(listing.shop())) {
                    earnings.put(seller, ledger.balance(seller));
                }
            }
            receipt = original.get();
            // Turns each snapshot into a change; for example, a balance of 100 before and 130
            // after becomes 30.
            earnings.replaceAll((seller, before) -> ledger.balance(seller) - before);
        }
        // The purchase has already committed by this point, so any runtime failure while
        // notifying, including overflow from the exact-math calls or a malformed UUID, is logged
        // and the receipt is still returned.
        try {
            if (listing == null) {
                return receipt;
            }
            var label = listing.label();
            // Items per bundle times bundles bought; for example, 16 per bundle and 3 bundles
            // gives 48.
            long count = Math.multiplyExact(listing.bundle(), bundles);
            var onlineBuyer = Sols.server.getPlayerList().getPlayer(UUID.fromString(buyer));
            if (onlineBuyer != null) {
                String delivery = receipt.fee() > 0
                        ? " (including " + receipt.fee() + " Sols delivery)" : "";
                onlineBuyer.sendSystemMessage(Component.literal("[Sols] Bought " + count + " x " + label
                        + " and spent " + Math.addExact(receipt.subtotal(), receipt.fee()) + " Sols" + delivery + "."));
            }
            // For an offline buyer the name comes from the server's profile cache, falling back to
            // the raw id string.
            String buyerName = onlineBuyer != null
                    ? onlineBuyer.getGameProfile().getName()
                    : Sols.server.getProfileCache().get(UUID.fromString(buyer))
                            .map(GameProfile::getName).orElse(buyer);
            for (var entry : earnings.entrySet()) {
                UUID seller = UUID.fromString(entry.getKey());
                // The shared flag is set when the shop has more than one owner, so the message
                // shows this owner's share of the whole subtotal.
                var sale = new Sale(label, count, entry.getValue(), receipt.subtotal(), earnings.size() > 1, buyer, buyerName);
                var online = Sols.server.getPlayerList().getPlayer(seller);
                if (online == null) {
                    outbox().add(seller, sale);
                } else {
                    online.sendSystemMessage(Component.literal(sale.message(false)));
                    Screens.wallet(online);
                }
            }
        } catch (RuntimeException notificationFailure) {
            LoggerFactory.getLogger("wanderlust_compatibility").warn(
                    "Shop purchase committed but a chat receipt could not be delivered", notificationFailure);
        }
        return receipt;
    }

    /**
     * Loads the Outbox from the overworld's data storage, or creates it on first use; Sols.server
     * must already be set.
     */
    public static Outbox outbox() {
        return Sols.server.overworld().getDataStorage()
                .computeIfAbsent(Outbox.FACTORY, "wanderlust_sols_sale_receipts");
    }

    /** Delivers sales made while an owner was offline; savedata makes this restart-safe. */
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (ModList.get().isLoaded("sols") && event.getEntity() instanceof ServerPlayer player && Sols.ready()) {
            deliver(player, outbox());
        }
    }

    /**
     * take removes the owner's entries, so each queued sale is delivered once.
     */
    public static void deliver(ServerPlayer player, Outbox box) {
        for (var sale : box.take(player.getUUID())) {
            player.sendSystemMessage(Component.literal(sale.message(true)));
        }
    }

    public record Sale(
            String label, long count, long earned, long subtotal, boolean shared, String buyerId, String buyerName) {
        /**
         * Leaves the buyer id and name empty, so the message omits "to ..." and all such sales of
         * one label and shared flag merge under one key.
         */
        public Sale(String label, long count, long earned, long subtotal, boolean shared) {
            this(label, count, earned, subtotal, shared, "", "");
        }

        String message(boolean afterLogin) {
            return "[Sols] " + (afterLogin ? "While you were away: sold " : "Sold ") + count + " x " + label
                    + (buyerName.isEmpty() ? "" : " to " + buyerName) + " and earned " + earned + " Sols"
                    + (shared ? " (your share of " + subtotal + " Sols)" : "") + ".";
        }

        /**
         * Sums count, earned and subtotal, keeps this sale's shared flag and buyer id, and takes
         * the later buyer name; for example, 48 items earning 30 plus 16 earning 10 gives 64
         * earning 40.
         */
        Sale plus(Sale later) {
            return new Sale(label, Math.addExact(count, later.count),
                    Math.addExact(earned, later.earned), Math.addExact(subtotal, later.subtotal), shared,
                    buyerId, later.buyerName);
        }
    }

    public static final class Outbox extends SavedData {
        /**
         * Merge key: queued sales with equal label, shared flag and buyer id collapse into one
         * entry.
         */
        private record SaleKey(String label, boolean shared, String buyerId) {}

        public static final SavedData.Factory<Outbox> FACTORY = new SavedData.Factory<>(Outbox::new, Outbox::load);
        /**
         * Per owner, a LinkedHashMap keeps summaries in the order their keys first arrived.
         */
        private final Map<UUID, LinkedHashMap<SaleKey, Sale>> pending = new HashMap<>();

        public void add(UUID seller, Sale sale) {
            pending.computeIfAbsent(seller, ignored -> new LinkedHashMap<>())
                    .merge(new SaleKey(sale.label(), sale.shared(), sale.buyerId()), sale, Sale::plus);
            setDirty();
        }

        public List<Sale> take(UUID seller) {
            // Removing the owner's map clears the queue, and the data is marked dirty only when
            // something was actually removed.
            var summary = pending.remove(seller);
            if (summary == null) {
                return List.of();
            }
            setDirty();
            return List.copyOf(summary.values());
        }

        @Override
        public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
            var list = new ListTag();
            pending.forEach((seller, summary) -> summary.values().forEach(sale -> {
                var entry = new CompoundTag();
                entry.putUUID("owner", seller);
                entry.putString("label", sale.label());
                entry.putLong("count", sale.count());
                entry.putLong("earned", sale.earned());
                entry.putLong("subtotal", sale.subtotal());
                entry.putBoolean("shared", sale.shared());
                entry.putString("buyerId", sale.buyerId());
                entry.putString("buyerName", sale.buyerName());
                list.add(entry);
            }));
            tag.put("sales", list);
            return tag;
        }

        public static Outbox load(CompoundTag tag, HolderLookup.Provider registries) {
            var box = new Outbox();
            for (Tag raw : tag.getList("sales", Tag.TAG_COMPOUND)) {
                var entry = (CompoundTag) raw;
                // Entries without an owner UUID are dropped.
                if (entry.hasUUID("owner")) {
                    box.add(entry.getUUID("owner"), new Sale(entry.getString("label"), entry.getLong("count"),
                            entry.getLong("earned"), entry.getLong("subtotal"), entry.getBoolean("shared"),
                            entry.getString("buyerId"), entry.getString("buyerName")));
                }
            }
            // Rebuilding through add marked the box dirty, so the flag is cleared because the
            // contents match what was just read.
            box.setDirty(false);
            return box;
        }
    }
}
