// Stand-in for Create: New Age: finds the fewest-hops route over conducting wires.
package org.antarcticgardens.cna.content.electricity.network;

import java.util.*;
import org.antarcticgardens.cna.config.CNAConfig;
import org.antarcticgardens.cna.content.electricity.connector.AbstractElectricalConnector;

public class NetworkPathManager {
  private final NetworkPathConductivityContext context = new NetworkPathConductivityContext();
  public NetworkPath findConductiblePath(AbstractElectricalConnector from, AbstractElectricalConnector to) {
    var parent = new HashMap<>(Map.of(from, from));
    List<AbstractElectricalConnector> layer = List.of(from);
    for (int d = CNAConfig.getServer().maxPathfindingDepth.get(); d > 0 && !parent.containsKey(to); d--) {
      List<AbstractElectricalConnector> next = new ArrayList<>();
      for (var node : layer) node.getConnectedConnectors().forEach((n, c) -> { if (c > 0 && parent.putIfAbsent(n, node) == null) next.add(n); });
      layer = next;
    }
    if (from == to || !parent.containsKey(to)) return null;
    NetworkPath path = new NetworkPath();
    for (var n = to; n != from; n = parent.get(n)) path.getNodes().addFirst(n);
    path.getNodes().addFirst(from);
    return path;
  }
}
