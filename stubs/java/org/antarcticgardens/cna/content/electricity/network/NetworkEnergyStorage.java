// Stand-in for Create: New Age: a network's energy buffer.
package org.antarcticgardens.cna.content.electricity.network;

import org.antarcticgardens.esl.energy.EnergyStorage;
import org.antarcticgardens.esl.transaction.Transaction;

public class NetworkEnergyStorage implements EnergyStorage {
  private final long capacity;
  private long amount;
  public NetworkEnergyStorage(long capacity) { this.capacity = capacity; }
  public long insert(long max, Transaction tx) { return add(Math.min(max, capacity - amount), tx); }
  public long extract(long max, Transaction tx) { return -add(-Math.min(max, amount), tx); }
  public long getAmount() { return amount; }
  private long add(long n, Transaction tx) {
    amount += n;
    tx.onRollback(() -> amount -= n);
    return n;
  }
}
