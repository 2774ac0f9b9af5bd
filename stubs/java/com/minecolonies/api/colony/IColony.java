// Stand-in for MineColonies: a colony.
package com.minecolonies.api.colony;

import com.minecolonies.api.colony.permissions.IPermissions;

public interface IColony {
  IPermissions getPermissions();
}
