/*
 * Registers a thawing torch block and its block item under the wanderlust_compatibility namespace.
 * The block is an anonymous TorchBlock subclass with the vanilla torch's full properties. On a
 * server level, placing it adds its position to that level's SnowWardData, and replacing it with a
 * different block removes the position again. register attaches both deferred registers and a
 * creative tab listener to the given bus, and isTorch lets other code test a state against the
 * registered block.
 */
package net.cylania.wanderlustcompat.snow;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The thawing torch: a torch whose position is a snow ward while it stands. */
public final class ThawingTorches {
    /**
     * Both registers share the namespace, so the block and its item resolve to the same id,
     * wanderlust_compatibility:thawing_torch.
     */
    private static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("wanderlust_compatibility");
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("wanderlust_compatibility");

    public static final DeferredBlock<TorchBlock> TORCH = BLOCKS.register("thawing_torch",
            () -> new TorchBlock(ParticleTypes.FLAME, BlockBehaviour.Properties.ofFullCopy(Blocks.TORCH)) {
        // The ward stores pos.immutable() rather than pos, because a caller may pass a mutable
        // position and later move it, which would corrupt the stored set.
        @Override
        protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
            // The parent placement logic runs first; the ward is recorded only after it.
            super.onPlace(state, level, pos, oldState, movedByPiston);
            // Ward data lives on the server level only.
            if (level instanceof ServerLevel server) SnowWardData.get(server).add(pos.immutable());
        }

        @Override
        protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
            // Only a change to another block ends the ward.
            if (!newState.is(state.getBlock()) && level instanceof ServerLevel server) SnowWardData.get(server).remove(pos);
            // The ward entry is dropped before the parent removal logic runs, while the old state
            // and position are still the ones being replaced.
            super.onRemove(state, level, pos, newState, movedByPiston);
        }
    });

    /**
     * The item places TORCH and has no properties of its own.
     */
    public static final DeferredItem<BlockItem> ITEM = ITEMS.registerSimpleBlockItem("thawing_torch", TORCH);

    public static boolean isTorch(BlockState state) {
        // TORCH.get() only resolves after the block register has fired, so this must not be called
        // during class loading.
        return state.is(TORCH.get());
    }

    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
        ITEMS.register(bus);
        bus.addListener(BuildCreativeModeTabContentsEvent.class, e -> {
            // The listener ignores every tab except functional blocks, so the item appears in
            // exactly one creative tab.
            if (e.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) e.accept(ITEM.get());
        });
    }
}
