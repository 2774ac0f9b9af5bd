/*
 * Sets noCulling on each tree entity once its constructor returns, so the renderer draws the
 * entity even when its bounding box lies outside the view frustum.
 */
package net.cylania.wanderlustcompat.mixin;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Keeps the falling tree entity from being frustum culled. */
@Mixin(targets = "dev.pandasystems.fallingtrees.entity.TreeEntity", remap = false)
public abstract class FallingTreeVisibilityMixin {
    /**
     * Injecting at RETURN runs after the whole constructor chain, so field setup inside it cannot
     * overwrite the flag.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void wanderlust$wholeTreeVisibility(EntityType<?> type, Level level, CallbackInfo ci) {
        ((Entity) (Object) this).noCulling = true;
    }
}
