// Stand-in for NeoForge: stored energy (FE).
package net.neoforged.neoforge.energy;

public interface IEnergyStorage {
  int receiveEnergy(int toReceive, boolean simulate);
  int extractEnergy(int toExtract, boolean simulate);
}
