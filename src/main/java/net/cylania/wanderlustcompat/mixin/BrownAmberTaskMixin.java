package net.cylania.wanderlustcompat.mixin;

import dev.ftb.mods.ftbquests.quest.task.ItemTask;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Restores the Brown Amber sapling on one specific item task whose saved {@code item} compound is
 * empty, without touching other quests.
 */
@Mixin(value = ItemTask.class, remap = false)
public abstract class BrownAmberTaskMixin {
    /**
     * Injected at RETURN, so it overrides whatever the normal read set.
     */
    @Inject(method = "readData", at = @At("RETURN"))
    private void wanderlust$restoreSapling(final CompoundTag tag, final HolderLookup.Provider registries,
                                           final CallbackInfo ci) {
        final ItemTask task = (ItemTask) (Object) this;
        // The task must have this exact id and hold an empty item compound.
        if (task.getId() != 2193835513944068377L || !tag.contains("item", Tag.TAG_COMPOUND) || !tag.getCompound("item").isEmpty()) {
            return;
        }
        // If the sapling item isn't registered, the task is left exactly as read.
        BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse("productivetrees:brown_amber_sapling"))
                .ifPresent(item -> task.setStackAndCount(new ItemStack(item), 1));
    }
}
