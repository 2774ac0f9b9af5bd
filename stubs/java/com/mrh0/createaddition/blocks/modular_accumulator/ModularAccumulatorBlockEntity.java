// Stand-in for Create Crafts & Additions: a modular accumulator block pushing energy out of its sides.
package com.mrh0.createaddition.blocks.modular_accumulator;

import com.mrh0.createaddition.config.CommonConfig;
import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.*;

public class ModularAccumulatorBlockEntity extends BlockEntity {
  private final IEnergyStorage energy = new EnergyStorage(1 << 21, 1 << 30, 1 << 30, 0);
  public ModularAccumulatorBlockEntity controller = this;
  public ModularAccumulatorBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }
  public IEnergyStorage getEnergy() { return energy; }
  public ModularAccumulatorBlockEntity getControllerBE() { return controller; }
  public void tickOutputSide(Direction side) {
    IEnergyStorage target = level.getCapability(Capabilities.EnergyStorage.BLOCK, worldPosition.relative(side), side.getOpposite());
    ModularAccumulatorBlockEntity c = getControllerBE();
    if (target == null || c == null) return;
    c.energy.extractEnergy(target.receiveEnergy(c.energy.extractEnergy(CommonConfig.ACCUMULATOR_MAX_OUTPUT.get(), true), false), false);
  }
}
