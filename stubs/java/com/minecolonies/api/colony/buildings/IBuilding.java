// Stand-in for MineColonies: a building.
package com.minecolonies.api.colony.buildings;

import com.minecolonies.api.colony.IColony;

public interface IBuilding {
  IColony getColony();
}
