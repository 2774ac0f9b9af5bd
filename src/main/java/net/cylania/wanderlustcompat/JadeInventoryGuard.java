package net.cylania.wanderlustcompat;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.items.IItemHandler;

import snownee.jade.api.Accessor;
import snownee.jade.api.BlockAccessor;

public final class JadeInventoryGuard {
    private JadeInventoryGuard() {}

    /**
     * True for a block accessor whose block entity has been removed or is no longer the block
     * entity at the accessor's position in its level. Other accessors, and blocks without a block
     * entity, are never stale.
     */
    public static boolean isStaleBlock(Accessor<?> accessor) {
        if (!(accessor instanceof BlockAccessor block)) return false;
        BlockEntity blockEntity = block.getBlockEntity();
        if (blockEntity == null) return false;
        Level level = block.getLevel();
        return blockEntity.isRemoved()
                || level != null && level.getBlockEntity(block.getPosition()) != blockEntity;
    }

    /**
     * Returns the handler itself when its slots can be read, otherwise null: a negative slot count
     * or an exception while reading the slots means the inventory is unusable.
     */
    public static IItemHandler validOrAbsent(IItemHandler handler) {
        if (handler == null) return null;
        try {
            int slots = handler.getSlots();
            if (slots < 0) return null;
            for (int slot = 0; slot < slots; slot++) {
                handler.getStackInSlot(slot);
            }
            return handler;
        } catch (RuntimeException brokenHandler) {
            return null;
        }
    }
}
