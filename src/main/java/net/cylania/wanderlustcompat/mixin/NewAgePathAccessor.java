/*
 * Lets code outside NetworkPath create one through its no-argument constructor and reach its nodes
 * list directly, which the path manager mixin fills with a found route.
 */
package net.cylania.wanderlustcompat.mixin;

import java.util.List;

import org.antarcticgardens.cna.content.electricity.connector.AbstractElectricalConnector;
import org.antarcticgardens.cna.content.electricity.network.NetworkPath;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(value = NetworkPath.class, remap = false)
public interface NewAgePathAccessor {
    @Invoker("<init>")
    static NetworkPath wanderlust$create() {
        // This body never runs; Mixin replaces it with the constructor call.
        throw new AssertionError();
    }

    @Accessor("nodes")
    List<AbstractElectricalConnector> wanderlust$nodes();
}
