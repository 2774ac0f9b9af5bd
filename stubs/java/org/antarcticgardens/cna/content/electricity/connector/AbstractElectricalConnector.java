// Stand-in for Create: New Age: a connector and the conductivity of each of its wires.
package org.antarcticgardens.cna.content.electricity.connector;

import java.util.*;

public abstract class AbstractElectricalConnector {
  private final Map<AbstractElectricalConnector, Long> wires = new HashMap<>();
  public Map<AbstractElectricalConnector, Long> getConnectedConnectors() { return wires; }
  public long getConductivity(AbstractElectricalConnector other) { return wires.getOrDefault(other, 0L); }
  public void connectWithoutNetworking(AbstractElectricalConnector other, long conductivity) {
    wires.put(other, conductivity);
    other.wires.put(this, conductivity);
  }
  public void disconnect(AbstractElectricalConnector other) {
    wires.remove(other);
    other.wires.remove(this);
  }
}
