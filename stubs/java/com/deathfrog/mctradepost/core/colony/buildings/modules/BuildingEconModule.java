// Stand-in for Trade Post: the economy module, paying from its colony's coin balance.
package com.deathfrog.mctradepost.core.colony.buildings.modules;

import com.deathfrog.mctradepost.api.util.EconomicReductionReason;
import com.minecolonies.api.colony.IColony;
import com.minecolonies.api.colony.buildings.IBuilding;
import java.util.*;
import net.minecraft.network.chat.Component;

public class BuildingEconModule {
  public static final Map<IColony, Integer> BALANCES = new HashMap<>();
  private final IBuilding building;
  public BuildingEconModule(IBuilding building) { this.building = building; }
  public IBuilding getBuilding() { return building; }
  public boolean tryWithdraw(int amount, EconomicReductionReason reason) { return tryWithdraw(building.getColony(), amount, reason); }
  public boolean tryWithdraw(int amount, EconomicReductionReason reason, Component detail) { return tryWithdraw(building.getColony(), amount, reason); }
  public static boolean tryWithdraw(IColony colony, int amount, EconomicReductionReason reason) {
    int balance = BALANCES.getOrDefault(colony, 0);
    if (amount > balance) return false;
    BALANCES.put(colony, balance - amount);
    return true;
  }
}
