// Stand-in for Small Ships: a ship.
package com.talhanation.smallships.world.entity.ship;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Ship extends Entity {
  public Ship(EntityType<?> type, Level level) { super(type, level); }
}
