// Stand-in for Small Ships: a hitbox part of a ship.
package com.talhanation.smallships.world.entity.ship.hitbox;

import com.talhanation.smallships.world.entity.ship.Ship;
import net.minecraft.world.entity.Entity;

public class ShipPartEntity extends Entity {
  private final Ship parent;
  public ShipPartEntity(Ship parent) { super(parent.getType(), parent.level()); this.parent = parent; }
  public Ship getParent() { return parent; }
}
