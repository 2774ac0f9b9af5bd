/*
 * Replaces the path manager's findConductiblePath with a cached search. On each call, the route
 * cache and topology first receive the configured pathfinding depth and the current topology
 * revision. The ordered endpoint pair is then looked up, and on a miss ElectricalTopology searches
 * connected connectors. A found route is wrapped in a new NetworkPath through the accessor and
 * stored. Conductivity is never cached.
 */
package net.cylania.wanderlustcompat.mixin;

import java.util.List;

import net.cylania.wanderlustcompat.electricity.ElectricalRoutes;
import net.cylania.wanderlustcompat.electricity.ElectricalTopology;

import org.antarcticgardens.cna.config.CNAConfig;
import org.antarcticgardens.cna.content.electricity.connector.AbstractElectricalConnector;
import org.antarcticgardens.cna.content.electricity.network.NetworkPath;
import org.antarcticgardens.cna.content.electricity.network.NetworkPathConductivityContext;
import org.antarcticgardens.cna.content.electricity.network.NetworkPathManager;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Reuses cached routes, checking a route's conductivity on every lookup. */
@Mixin(value = NetworkPathManager.class, remap = false)
public abstract class NewAgePathManagerMixin {
    /**
     * The shadowed context is cast to the invoker interface below to compute conductivity.
     */
    @Shadow private NetworkPathConductivityContext context;

    /**
     * Route cache for this manager, keyed by the ordered endpoint pair; each entry is stored
     * together with its node count.
     */
    @Unique
    private final ElectricalRoutes<List<AbstractElectricalConnector>, NetworkPath> wanderlust$routes =
            new ElectricalRoutes<>();
    @Unique
    private final ElectricalTopology<AbstractElectricalConnector> wanderlust$topology =
            new ElectricalTopology<>();

    @Inject(method = "findConductiblePath", at = @At("HEAD"), cancellable = true)
    private void wanderlust$reuseRoute(AbstractElectricalConnector from, AbstractElectricalConnector to,
            CallbackInfoReturnable<NetworkPath> callback) {
        int maxDepth = CNAConfig.getServer().maxPathfindingDepth.get();
        wanderlust$routes.prepare(maxDepth);
        wanderlust$topology.prepare(ElectricalRoutes.topologyRevision(), maxDepth);
        // List.of keeps order, so (a, b) and (b, a) are separate entries; it also throws on a null
        // endpoint.
        List<AbstractElectricalConnector> key = List.of(from, to);
        NetworkPath path = wanderlust$routes.get(key);
        if (path == null) {
            // A connector's neighbours are the keys of its connected-connectors map.
            List<AbstractElectricalConnector> nodes = wanderlust$topology.path(from, to,
                    node -> node.getConnectedConnectors().keySet());
            // When no route is found, null is returned at once and nothing is cached, so the next
            // call searches again.
            if (nodes == null) {
                callback.setReturnValue(null);
                return;
            }
            path = NewAgePathAccessor.wanderlust$create();
            ((NewAgePathAccessor) path).wanderlust$nodes().addAll(nodes);
            wanderlust$routes.put(key, path, nodes.size());
        }

        long capacity = ((NewAgeConductivityAccessor) context).wanderlust$conductivity(path);
        // Zero or negative conductivity yields null, but the route stays cached for the next
        // lookup.
        callback.setReturnValue(capacity > 0L ? path : null);
    }
}
