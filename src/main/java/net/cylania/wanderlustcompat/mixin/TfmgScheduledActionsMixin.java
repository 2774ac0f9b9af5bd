package net.cylania.wanderlustcompat.mixin;

import com.drmangotea.tfmg.content.electricity.base.IElectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Copies and clears the pending action list before running the copy, so actions may
 * change the list while the batch runs.
 */
@Mixin(value = IElectric.class, remap = false)
public interface TfmgScheduledActionsMixin {

    /**
     * require = 1 fails the mixin unless exactly this forEach call is found.
     */
    @Redirect(
            method = "tickElectricity",
            at = @At(value = "INVOKE", target = "Ljava/util/List;forEach(Ljava/util/function/Consumer;)V"),
            require = 1
    )
    default void wanderlust$drainScheduledActions(
            List<Consumer<Integer>> source,
            Consumer<? super Consumer<Integer>> consumer) {
        // The snapshot is taken before clearing, so actions queued while the batch runs wait for
        // the next tick.
        List<Consumer<Integer>> snapshot = new ArrayList<>(source);
        source.clear();
        snapshot.forEach(consumer);
    }
}
