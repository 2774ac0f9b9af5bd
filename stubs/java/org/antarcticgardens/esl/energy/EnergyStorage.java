// Stand-in for ESL: energy storage changed within transactions.
package org.antarcticgardens.esl.energy;

import org.antarcticgardens.esl.transaction.Transaction;

public interface EnergyStorage {
  long insert(long max, Transaction tx);
  long extract(long max, Transaction tx);
  long getAmount();
}
