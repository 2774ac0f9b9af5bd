// Stand-in for Create: New Age: a route conducts as well as its weakest wire.
package org.antarcticgardens.cna.content.electricity.network;

import java.util.List;
import org.antarcticgardens.cna.content.electricity.connector.AbstractElectricalConnector;

public class NetworkPathConductivityContext {
  private long calculatePathConductivity(NetworkPath path) {
    List<AbstractElectricalConnector> n = path.getNodes();
    long min = n.size() < 2 ? 0 : Long.MAX_VALUE;
    for (int i = 1; i < n.size(); i++) min = Math.min(min, n.get(i - 1).getConductivity(n.get(i)));
    return min;
  }
}
