/*
 * Exposes the conductivity context's calculatePathConductivity as an interface method, so code
 * that casts a context to this type can get a path's conductivity as a long.
 */
package net.cylania.wanderlustcompat.mixin;

import org.antarcticgardens.cna.content.electricity.network.NetworkPath;
import org.antarcticgardens.cna.content.electricity.network.NetworkPathConductivityContext;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(value = NetworkPathConductivityContext.class, remap = false)
public interface NewAgeConductivityAccessor {
    @Invoker("calculatePathConductivity")
    long wanderlust$conductivity(NetworkPath path);
}
