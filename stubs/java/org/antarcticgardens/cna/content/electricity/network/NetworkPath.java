// Stand-in for Create: New Age: a route through connectors.
package org.antarcticgardens.cna.content.electricity.network;

import java.util.*;
import org.antarcticgardens.cna.content.electricity.connector.AbstractElectricalConnector;

public class NetworkPath {
  private final List<AbstractElectricalConnector> nodes = new ArrayList<>();
  public List<AbstractElectricalConnector> getNodes() { return nodes; }
}
