// Stand-in for NeoForge: a plain energy buffer with transfer limits.
package net.neoforged.neoforge.energy;

public class EnergyStorage implements IEnergyStorage {
  protected int energy, capacity, maxReceive, maxExtract;
  public EnergyStorage(int capacity, int maxReceive, int maxExtract, int energy) {
    this.capacity = capacity;
    this.maxReceive = maxReceive;
    this.maxExtract = maxExtract;
    // Starting energy is kept as given; NeoForge clamps it into 0 to capacity.
    this.energy = energy;
  }
  public int receiveEnergy(int toReceive, boolean simulate) {
    int n = Math.max(0, Math.min(capacity - energy, Math.min(maxReceive, toReceive)));
    if (!simulate) energy += n;
    return n;
  }
  public int extractEnergy(int toExtract, boolean simulate) {
    int n = Math.max(0, Math.min(energy, Math.min(maxExtract, toExtract)));
    if (!simulate) energy -= n;
    return n;
  }
}
