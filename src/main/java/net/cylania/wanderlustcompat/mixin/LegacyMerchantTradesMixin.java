/*
 * On load, a stored "WanderlustLegacyOffers" compound is picked up first, and
 * LegacyTradeRepair.repair then edits the incoming tag before the villager's own read. A non-null
 * backup returned by the repair is kept only when none was loaded. On save, the kept backup is
 * written under the same key.
 */
package net.cylania.wanderlustcompat.mixin;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.cylania.wanderlustcompat.LegacyTradeRepair;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Repairs old trade NBT before the villager reads it, and keeps the backup returned by the repair
 * across saves.
 */
@Mixin(AbstractVillager.class)
public abstract class LegacyMerchantTradesMixin {
    /**
     * Stays null until a backup is loaded or produced; once set it is never cleared, so every
     * later save writes it.
     */
    @Unique
    private CompoundTag wanderlust$legacyOffers;

    @Inject(method = "readAdditionalSaveData", at = @At("HEAD"))
    private void wanderlust$repairTrades(CompoundTag saved, CallbackInfo ci) {
        // A stored backup takes priority over one the repair produces, so the earliest copy
        // survives repeated load and save cycles.
        if (saved.contains("WanderlustLegacyOffers")) {
            wanderlust$legacyOffers = saved.getCompound("WanderlustLegacyOffers").copy();
        }
        try {
            CompoundTag backup = LegacyTradeRepair.repair((AbstractVillager) (Object) this, saved);
            if (backup != null && wanderlust$legacyOffers == null) wanderlust$legacyOffers = backup;
        } catch (RuntimeException exception) {
            // A failed repair is logged and not rethrown, so loading continues with the tag as it
            // stands.
            System.err.println("[Wanderlust] Could not repair legacy trades; original offers left unchanged: "
                    + exception);
        }
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void wanderlust$saveTradeBackup(CompoundTag saved, CallbackInfo ci) {
        if (wanderlust$legacyOffers != null) {
            // Writing a copy keeps the held compound separate from the tag being saved.
            saved.put("WanderlustLegacyOffers", wanderlust$legacyOffers.copy());
        }
    }
}
