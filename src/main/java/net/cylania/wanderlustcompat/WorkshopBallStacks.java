package net.cylania.wanderlustcompat;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/** Lets Poke Balls that left a workshop with empty custom data stack with plain balls of the same kind. */
public final class WorkshopBallStacks {
    private WorkshopBallStacks() {}

    /**
     * Removes an empty custom data component from a Cobblemon Poke Ball (a cobblemon item whose path
     * ends in _ball). Custom data with content, and every other item, are left alone.
     */
    public static void normalize(ItemStack stack) {
        // Checked first and alone: this also runs while ItemStack.EMPTY is being built, when
        // nothing else about the stack can be read yet.
        if (stack == null || stack.isEmpty()) return;
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (id == null || !id.getNamespace().equals("cobblemon") || !id.getPath().endsWith("_ball")) return;
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data != null && data.isEmpty()) stack.remove(DataComponents.CUSTOM_DATA);
    }
}
