/*
 * Replaces vanilla villager trading with a server-side merchant menu that settles emerald prices
 * and emerald results against a Sols ledger balance instead of physical emeralds. The
 * lowest-priority entity interaction handlers call open. open builds a Menu, binds the villager to
 * the player and sends display offers in which every emerald appears as a gold nugget named
 * "Sols". The Menu marks ingredient slots that hold wallet stacks as virtual and refills them in
 * refreshWallet after selections, clicks and ledger balance changes. It runs trades itself in
 * execute rather than through the result slot. cycleTrades returns the real ingredients to the
 * player before regenerating offers, and removed clears the wallet stacks and releases the
 * villager.
 */
package net.cylania.wanderlustcompat;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.ClientSideMerchant;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MerchantContainer;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.wanderlust.sols.Sols;

@EventBusSubscriber(modid = "wanderlust_compatibility")
public final class SolsNpcTrading {

    /**
     * Lowest priority lets higher-priority handlers act first; cancelling with SUCCESS consumes
     * the click so the villager's own trading screen does not open as well.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void interact(PlayerInteractEvent.EntityInteract e) {
        if (open(e.getEntity(), e.getTarget(), e.getHand())) {
            e.setCanceled(true);
            e.setCancellationResult(InteractionResult.SUCCESS);
        }
    }

    /**
     * Position-specific interactions are routed through the same check, so a click handled by
     * either event opens the same menu.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void specific(PlayerInteractEvent.EntityInteractSpecific e) {
        if (open(e.getEntity(), e.getTarget(), e.getHand())) {
            e.setCanceled(true);
            e.setCancellationResult(InteractionResult.SUCCESS);
        }
    }

    /**
     * True means the click is consumed. False for clients, the off hand, non-villagers, babies,
     * dead traders or an unready Sols, so normal handling continues. A trader busy with another
     * player swallows the click without opening anything.
     */
    static boolean open(Player p, Entity target, InteractionHand hand) {
        if (!(p instanceof ServerPlayer sp) || hand != InteractionHand.MAIN_HAND
                || !(target instanceof AbstractVillager npc) || npc.isBaby() || !npc.isAlive() || !Sols.ready()) {
            return false;
        }
        if (npc.getTradingPlayer() != null && npc.getTradingPlayer() != p) {
            return true;
        }
        if (npc.getOffers().isEmpty()) {
            return false;
        }

        OptionalInt opened = sp.openMenu(new SimpleMenuProvider((id, inv, who) -> new Menu(id, sp, npc),
                npc.getDisplayName()));
        // Binding the trading player is what lets stillValid pass for later clicks and makes other
        // players' clicks stop at the busy check; tryMoveItems(0) then preselects the first offer
        // and pulls its ingredients.
        if (opened.isPresent() && sp.containerMenu instanceof Menu menu) {
            npc.setTradingPlayer(sp);
            menu.syncOffers();
            menu.tryMoveItems(0);
        }
        return true;
    }

    /**
     * Regenerates the offers of a villager that has not traded yet, after returning the placed ingredients.
     * Returns true whenever the player has this trading menu open.
     */
    public static boolean cycleTrades(ServerPlayer player, Consumer<Villager> regenerate) {
        if (player == null || !(player.containerMenu instanceof Menu trading)) {
            return false;
        }
        // Still reports true because the menu is open, but leaves offers alone when the menu is
        // invalid, the trader is not a Villager, it already has XP, or it has no remembered job
        // site.
        if (!trading.stillValid(player)
                || !(trading.npc instanceof Villager villager)
                || villager.getVillagerXp() > 0
                || villager.getBrain().getMemory(MemoryModuleType.JOB_SITE).isEmpty()) {
            return true;
        }

        // Wallet stacks are removed first so only the player's real items are moved back to the
        // inventory.
        trading.clearWalletInputs();
        for (int i = 0; i < 2; i++) {
            ItemStack stack = trading.inputs.getItem(i);
            if (stack.isEmpty()) {
                continue;
            }
            // moveItemStackTo shrinks the stack in place, so anything left over stays in input
            // slot i; the wallet is restored and regeneration is abandoned.
            trading.returnInput(stack);
            if (!stack.isEmpty()) {
                trading.refreshWallet();
                trading.broadcastFullState();
                player.displayClientMessage(
                        Component.literal("Make room for the trade ingredients before cycling."), true);
                return true;
            }
            // The stack was fully moved, so the slot is reset to EMPTY rather than left holding a
            // zero-count stack.
            trading.inputs.setItem(i, ItemStack.EMPTY);
        }

        regenerate.accept(villager);
        trading.selected = 0;
        trading.syncOffers();
        // With no offers tryMoveItems would stop at its range check and send nothing, so the state
        // is broadcast directly.
        if (!villager.getOffers().isEmpty()) {
            trading.tryMoveItems(0);
        } else {
            trading.broadcastFullState();
        }
        return true;
    }

    /**
     * The MerchantMenu's own merchant is a ClientSideMerchant that reports itself as server side;
     * real offers, XP and trade effects come from npc, and selected indexes npc's real offers
     * while the screen shows display copies.
     */
    final static class Menu extends MerchantMenu {

        final ServerPlayer player;

        final AbstractVillager npc;

        final MerchantContainer inputs;

        /**
         * virtual[i] is true while input slot i holds a wallet currency stack; guarded slots
         * refuse placing and pickup there, and clearWalletInputs removes those stacks before real
         * items move.
         */
        final boolean[] virtual = new boolean[2];

        int selected;

        /**
         * Set by removed so refreshWallet and tryMoveItems cannot repopulate the inputs of a
         * closed menu.
         */
        boolean closed;

        /**
         * Starts at the minimum long so the first broadcastChanges refreshes the wallet unless the
         * ledger reports exactly that value.
         */
        long lastBalance = Long.MIN_VALUE;

        Menu(int id, ServerPlayer p, AbstractVillager n) {
            super(id, p.getInventory(), new ClientSideMerchant(p) {

                @Override
                public boolean isClientSide() {
                    return false;
                }
            });

            this.player = p;
            this.npc = n;
            // Slots 0 to 2 share one MerchantContainer: two ingredient slots and the result slot.
            this.inputs = (MerchantContainer) this.getSlot(0).container;
            this.setOffers(displayOffers(n));

            // The vanilla slots 0 to 2 are replaced at the same positions. The result slot (index
            // 2) never accepts placing or pickup because trades run through clicked. Ingredient
            // slots refuse only while virtual.
            for (int i = 0; i < 3; i++) {
                Slot old = this.getSlot(i);
                Slot guarded = new Slot(this.inputs, i, old.x, old.y) {

                    @Override
                    public boolean mayPlace(ItemStack stack) {
                        return this.index < 2 && !Menu.this.virtual[this.index];
                    }

                    @Override
                    public boolean mayPickup(Player who) {
                        return this.index < 2 && !Menu.this.virtual[this.index];
                    }
                };
                // Slots added through addSlot get their index assigned; replacing one with
                // slots.set bypasses that, so the index is set by hand.
                guarded.index = i;
                this.slots.set(i, guarded);
            }

            this.setMerchantLevel(this.level());
            this.setShowProgressBar(n.showProgressBar());
            this.setCanRestock(n.canRestock());
        }

        /**
         * Traders that are not Villagers, such as wandering traders, report level 1.
         */
        int level() {
            return this.npc instanceof Villager v
                    ? v.getVillagerData().getLevel()
                    : 1;
        }

        /**
         * Slots 3 to 38 are the player's 36 inventory slots; the reverse flag fills from the
         * hotbar end first.
         */
        void returnInput(ItemStack stack) {
            this
                    .moveItemStackTo(
                            stack,
                            3,
                            39,
                            true
                    );
        }

        /**
         * Null when selected is outside the real offer list, for example after offers were
         * regenerated into a shorter list.
         */
        MerchantOffer original() {
            return this.selected >= 0 && this.selected < this.npc.getOffers().size()
                    ? this.npc.getOffers().get(this.selected)
                    : null;
        }

        @Override
        public int getTraderXp() {
            return this.npc.getVillagerXp();
        }

        /**
         * Display copies are rebuilt from the real offers so uses and out-of-stock state match,
         * then sent under this containerId along with level, XP and flags.
         */
        void syncOffers() {
            this.setOffers(displayOffers(this.npc));
            this.player
                    .sendMerchantOffers(
                            this.containerId,
                            this.getOffers(),
                            this.level(),
                            this.npc.getVillagerXp(),
                            this.npc.showProgressBar(),
                            this.npc.canRestock()
                    );
        }

        void clearWalletInputs() {
            for (int i = 0; i < 2; i++) {
                if (this.virtual[i]) {
                    this.inputs.removeItemNoUpdate(i);
                    this.virtual[i] = false;
                }
            }
            // The result slot is cleared along with the wallet stacks because its content is
            // derived from the inputs.
            this.inputs.removeItemNoUpdate(2);
        }

        /**
         * Each emerald cost of the selected offer marks its slot virtual and gets a Sols nugget
         * stack only if the balance covers the combined emerald debit. Example: 5 emeralds plus 1
         * book with balance 3 leaves slot 0 virtual but empty; balance 10 puts 5 nuggets there.
         * updateSellItem then matches against the display offers.
         */
        void refreshWallet() {
            if (this.closed) {
                return;
            }
            MerchantOffer offer = this.original();
            if (offer == null) {
                return;
            }
            long balance = Sols.ledger().balance(this.player.getStringUUID());
            // Recorded so broadcastChanges refreshes only when the ledger balance actually moves.
            this.lastBalance = balance;
            long debit = money(offer.getCostA()) + money(offer.getCostB());
            List<ItemStack> costs = List.of(offer.getCostA(), offer.getCostB());
            for (int i = 0; i < 2; i++) {
                if (costs.get(i).is(Items.EMERALD)) {
                    this.virtual[i] = true;
                    this.inputs.setItem(i, balance >= debit ? currency(costs.get(i).getCount()) : ItemStack.EMPTY);
                }
            }
            this.inputs.updateSellItem();
        }

        /**
         * The hint alone moves nothing; selection takes effect in tryMoveItems, which calls the
         * super hint only after the old ingredients are returned.
         */
        @Override
        public void setSelectionHint(int index) {
        }

        @Override
        public void tryMoveItems(int index) {
            if (this.closed || index < 0 || index >= this.npc.getOffers().size()) {
                return;
            }

            // Current ingredients go back to the inventory before switching; if any do not fit,
            // the wallet is restored and the selection stays unchanged.
            this.clearWalletInputs();
            for (int i = 0; i < 2; i++) {
                ItemStack stack = this.inputs.getItem(i);
                if (stack.isEmpty()) {
                    continue;
                }
                this.moveItemStackTo(stack, 3, 39, true);
                if (!stack.isEmpty()) {
                    this.refreshWallet();
                    this.broadcastFullState();
                    return;
                }
                this.inputs.setItem(i, ItemStack.EMPTY);
            }

            this.selected = index;
            this.syncOffers();
            super.setSelectionHint(index);

            // offer is non-null here because index passed the range check against the same list;
            // emerald costs are skipped in fillIngredient and covered by the wallet.
            MerchantOffer offer = this.original();
            this.fillIngredient(0, offer.getItemCostA());
            offer.getItemCostB().ifPresent(cost -> this.fillIngredient(1, cost));
            this.refreshWallet();
            this.broadcastFullState();
        }

        /**
         * Scans slots 3 to 38 and merges every stack accepted by the cost into the input, up to a
         * full stack regardless of the cost count. Example: stacks of 10 and 60 wheat with max 64
         * give 10, then min(60, 54) = 54, leaving 6 behind.
         */
        void fillIngredient(int input, ItemCost cost) {
            if (cost.item().is(Items.EMERALD.builtInRegistryHolder())) {
                return;
            }
            for (int i = 3; i < 39; i++) {
                ItemStack stack = this.getSlot(i).getItem();
                ItemStack existing = this.inputs.getItem(input);
                if (!cost.test(stack)
                        || !existing.isEmpty() && !ItemStack.isSameItemSameComponents(stack, existing)) {
                    continue;
                }
                int count = Math.min(stack.getCount(), stack.getMaxStackSize() - existing.getCount());
                if (count > 0) {
                    this.inputs.setItem(input, stack.copyWithCount(existing.getCount() + count));
                    stack.shrink(count);
                    this.getSlot(i).setChanged();
                }
            }
        }

        /**
         * Runs one trade. Virtual slots are read as real emerald stacks of the same count so the
         * real offer can be checked in either slot order. The ledger must cover the emerald debit.
         * An emerald result is credited to the ledger instead of given as an item; any other
         * result must fit the inventory (shift-click) or the cursor before anything changes.
         */
        boolean execute(boolean quickMove) {
            MerchantOffer offer = this.original();
            if (!this.stillValid(this.player) || offer == null || offer.isOutOfStock()) {
                return false;
            }

            ItemStack a = this.virtual[0]
                    ? new ItemStack(Items.EMERALD, this.inputs.getItem(0).getCount())
                    : this.inputs.getItem(0);
            ItemStack b = this.virtual[1]
                    ? new ItemStack(Items.EMERALD, this.inputs.getItem(1).getCount())
                    : this.inputs.getItem(1);

            boolean reversed = false;
            if (!offer.satisfiedBy(a, b)) {
                if (!offer.satisfiedBy(b, a)) {
                    return false;
                }
                reversed = true;
            }

            long debit = money(offer.getCostA()) + money(offer.getCostB());
            long credit = money(offer.getResult());
            if (Sols.ledger().balance(this.player.getStringUUID()) < debit) {
                return false;
            }

            ItemStack output = offer.getResult();
            ItemStack carried = this.getCarried();
            List<ItemStack> planned = null;
            if (credit == 0L) {
                if (quickMove) {
                    // The result is placed into copies of the inventory stacks so a failed fit
                    // aborts before the ledger or inputs are touched.
                    planned = new ArrayList<>();
                    for (ItemStack stack : this.player.getInventory().items) {
                        planned.add(stack.copy());
                    }
                    if (!insert(planned, output)) {
                        return false;
                    }
                } else if (!carried.isEmpty()
                        && (!ItemStack.isSameItemSameComponents(carried, output)
                                || carried.getCount() + output.getCount() > carried.getMaxStackSize())) {
                    return false;
                }
            }

            Sols.ledger().adjust(this.player.getStringUUID(), credit - debit, "NPC trade: "
                    + this.npc.getType().toShortString());
            // When reversed, costA was matched by slot 1, so each slot is shrunk by the cost it
            // actually satisfied.
            int first = reversed ? 1 : 0;
            int second = 1 - first;
            if (!this.virtual[first]) {
                this.inputs.getItem(first).shrink(offer.getCostA().getCount());
            }
            if (!this.virtual[second]) {
                this.inputs.getItem(second).shrink(offer.getCostB().getCount());
            }

            if (credit == 0L) {
                if (quickMove) {
                    // Commits the simulated inventory computed before the ledger was adjusted.
                    for (int i = 0; i < planned.size(); i++) {
                        this.player.getInventory().items.set(i, planned.get(i));
                    }
                } else if (carried.isEmpty()) {
                    this.setCarried(output.copy());
                } else {
                    carried.grow(output.getCount());
                }
            }

            this.npc.notifyTrade(offer);
            this.npc.overrideXp(this.npc.getVillagerXp() + offer.getXp());
            this.player.awardStat(Stats.TRADED_WITH_VILLAGER);
            this.player.getInventory().setChanged();
            this.syncOffers();
            this.refreshWallet();
            return true;
        }

        /**
         * Left or right pickup on the result slot runs one trade; shift-click repeats up to 64
         * trades until execute fails. Clicks on virtual inputs are dropped and every other click
         * goes to vanilla handling, then the wallet is refreshed and the full state resent.
         */
        @Override
        public void clicked(int slot, int button, ClickType type, Player who) {
            if (who != this.player || !this.stillValid(who)) {
                return;
            }
            if (slot == 2) {
                if ((type == ClickType.PICKUP && (button == 0 || button == 1)) || type == ClickType.QUICK_MOVE) {
                    int limit = type == ClickType.QUICK_MOVE ? 64 : 1;
                    for (int i = 0; i < limit; i++) {
                        if (!this.execute(type == ClickType.QUICK_MOVE)) {
                            break;
                        }
                    }
                }
            } else if (slot < 0 || slot >= 2 || !this.virtual[slot]) {
                super.clicked(slot, button, type, who);
            }
            this.refreshWallet();
            this.broadcastFullState();
        }

        @Override
        public ItemStack quickMoveStack(Player who, int slot) {
            // Virtual inputs and the result slot are excluded because their contents are currency
            // or trade output handled by clicked.
            if (slot < 0 || slot >= this.slots.size() || (slot < 2 && this.virtual[slot]) || slot == 2) {
                return ItemStack.EMPTY;
            }
            return super.quickMoveStack(who, slot);
        }

        @Override
        public boolean stillValid(Player p) {
            return !this.closed
                    && p == this.player
                    && this.npc.isAlive()
                    && this.npc.getTradingPlayer() == p
                    && p.level() == this.npc.level()
                    && p.distanceToSqr(this.npc) <= 64.0;
        }

        @Override
        public void broadcastChanges() {
            // Balance changes made outside this menu update the wallet stacks on the next
            // broadcast.
            if (!this.closed
                    && Sols.ready()
                    && Sols.ledger().balance(this.player.getStringUUID()) != this.lastBalance) {
                this.refreshWallet();
            }
            super.broadcastChanges();
        }

        @Override
        public void removed(Player p) {
            // Wallet stacks are cleared before super.removed so only real items are handed back to
            // the player.
            this.clearWalletInputs();
            this.closed = true;
            super.removed(p);
            if (this.npc.getTradingPlayer() == p) {
                this.npc.setTradingPlayer(null);
            }
        }
    }

    /**
     * Counts emeralds only, so 5 emeralds give 5 and any other item gives 0.
     */
    static long money(ItemStack stack) {
        return stack.is(Items.EMERALD) ? stack.getCount() : 0L;
    }

    static ItemStack currency(int amount) {
        ItemStack stack = new ItemStack(Items.GOLD_NUGGET, amount);
        stack.set(DataComponents.CUSTOM_NAME, Component.literal("Sols"));
        return stack;
    }

    /**
     * The displayed cost expects the "Sols" custom name, so nuggets from currency satisfy it when
     * updateSellItem checks the display offers.
     */
    static ItemCost displayedCost(ItemCost cost) {
        return cost.item().is(Items.EMERALD.builtInRegistryHolder())
                ? new ItemCost(Items.GOLD_NUGGET, cost.count())
                        .withComponents(builder -> builder.expect(DataComponents.CUSTOM_NAME, Component.literal("Sols")))
                : cost;
    }

    /**
     * Copies keep uses, max uses, XP, price multiplier, demand and special price difference, so
     * the client shows the same prices and stock state as the real offers.
     */
    static MerchantOffers displayOffers(AbstractVillager npc) {
        MerchantOffers offers = new MerchantOffers();
        for (MerchantOffer original : npc.getOffers()) {
            MerchantOffer copy = new MerchantOffer(
                    displayedCost(original.getItemCostA()),
                    original.getItemCostB().map(SolsNpcTrading::displayedCost),
                    original.getResult().is(Items.EMERALD)
                            ? currency(original.getResult().getCount())
                            : original.getResult().copy(),
                    original.getUses(),
                    original.getMaxUses(),
                    original.getXp(),
                    original.getPriceMultiplier(),
                    original.getDemand()
            );
            copy.setSpecialPriceDiff(original.getSpecialPriceDiff());
            offers.add(copy);
        }
        return offers;
    }

    /**
     * Tops up matching non-empty stacks first, then fills empty slots, mutating the list; returns
     * false when the result does not fully fit, for example when all 36 slots hold other items.
     */
    static boolean insert(List<ItemStack> inventory, ItemStack result) {
        ItemStack left = result.copy();
        for (ItemStack stack : inventory) {
            if (stack.isEmpty() || !ItemStack.isSameItemSameComponents(stack, left)) {
                continue;
            }
            int n = Math.min(left.getCount(), stack.getMaxStackSize() - stack.getCount());
            stack.grow(n);
            left.shrink(n);
            if (left.isEmpty()) {
                return true;
            }
        }
        for (int i = 0; i < inventory.size(); i++) {
            if (!inventory.get(i).isEmpty()) {
                continue;
            }
            int n = Math.min(left.getCount(), left.getMaxStackSize());
            inventory.set(i, left.copyWithCount(n));
            left.shrink(n);
            if (left.isEmpty()) {
                return true;
            }
        }
        return left.isEmpty();
    }
}
