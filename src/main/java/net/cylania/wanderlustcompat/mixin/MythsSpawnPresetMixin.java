package net.cylania.wanderlustcompat.mixin;

import com.cobblemon.mod.common.api.spawning.detail.SpawnDetailPresets;
import com.google.gson.JsonElement;

import java.util.Locale;

import net.cylania.wanderlustcompat.MythsSpawnRepair;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** Drops missing presets from Myths and Legends spawn entries before Cobblemon builds them. */
@Mixin(targets = "com.cobblemon.mod.common.util.adapters.SpawnDetailAdapter", remap = false)
public abstract class MythsSpawnPresetMixin {
    /** Replaces the entry JSON at the head of deserialize; other entries pass through unchanged. */
    @ModifyVariable(method = "deserialize", at = @At("HEAD"), argsOnly = true)
    private JsonElement wanderlust$repairPresets(JsonElement json) {
        // A preset exists when Cobblemon would find it: the name in lower case, its namespace
        // defaulting to cobblemon.
        return MythsSpawnRepair.repair(json, name -> {
            String id = name.toLowerCase(Locale.ROOT);
            return SpawnDetailPresets.INSTANCE.getPresets().containsKey(id.contains(":")
                    ? ResourceLocation.parse(id) : ResourceLocation.fromNamespaceAndPath("cobblemon", id));
        });
    }
}
