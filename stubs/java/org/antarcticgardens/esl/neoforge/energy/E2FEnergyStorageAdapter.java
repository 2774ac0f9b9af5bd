// Stand-in for ESL: an ESL energy storage seen as a NeoForge one.
package org.antarcticgardens.esl.neoforge.energy;

import net.neoforged.neoforge.energy.IEnergyStorage;
import org.antarcticgardens.esl.energy.EnergyStorage;
import org.antarcticgardens.esl.transaction.*;

public class E2FEnergyStorageAdapter implements IEnergyStorage {
  private final EnergyStorage handle;
  public E2FEnergyStorageAdapter(EnergyStorage handle) { this.handle = handle; }
  public int receiveEnergy(int max, boolean simulate) { return move(max, simulate, true); }
  public int extractEnergy(int max, boolean simulate) { return move(max, simulate, false); }
  private int move(int max, boolean simulate, boolean in) {
    try (Transaction tx = TransactionStack.get().openNested()) {
      int moved = (int) (in ? handle.insert(max, tx) : handle.extract(max, tx));
      if (!simulate) tx.commit();
      return moved;
    }
  }
}
