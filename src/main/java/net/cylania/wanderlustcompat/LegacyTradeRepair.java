package net.cylania.wanderlustcompat;

import com.mojang.logging.LogUtils;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.npc.AbstractVillager;

/** Rewrites villager offers saved in the pre-1.20.5 item form into the 1.21 form. */
public final class LegacyTradeRepair {
    private static final List<String> ITEMS = List.of("buy", "buyB", "sell");

    /**
     * Returns a copy of the original Offers when any item was in the old form, after rewriting the
     * saved tag in place; returns null and leaves the tag alone otherwise.
     */
    public static CompoundTag repair(AbstractVillager villager, CompoundTag saved) {
        if (!saved.contains("Offers", Tag.TAG_COMPOUND)) return null;
        CompoundTag offers = saved.getCompound("Offers");
        var recipes = offers.getList("Recipes", Tag.TAG_COMPOUND);
        if (recipes.stream().noneMatch(r -> ITEMS.stream().anyMatch(key -> legacy(((CompoundTag) r).getCompound(key))))) return null;

        CompoundTag backup = offers.copy();
        for (Tag raw : recipes) {
            CompoundTag recipe = (CompoundTag) raw;
            for (String key : ITEMS) {
                CompoundTag item = recipe.getCompound(key);
                if (item.contains("Count")) {
                    item.putInt("count", item.getInt("Count"));
                    item.remove("Count");
                }
                // Item NBT has no place in 1.21 items.
                item.remove("tag");
            }
            CompoundTag second = recipe.getCompound("buyB");
            // An empty second cost was saved as air with a zero count.
            if (recipe.contains("buyB") && (second.getString("id").equals("minecraft:air")
                    || second.contains("count") && second.getInt("count") <= 0)) recipe.remove("buyB");
        }
        LogUtils.getLogger().info("Repaired legacy trade offers of villager {}", villager.getStringUUID());
        return backup;
    }

    private static boolean legacy(CompoundTag item) {
        return item.contains("Count") || item.contains("tag");
    }
}
