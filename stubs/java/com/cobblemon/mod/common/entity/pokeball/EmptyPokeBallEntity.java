// Stand-in for Cobblemon: a thrown empty Poke Ball.
package com.cobblemon.mod.common.entity.pokeball;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class EmptyPokeBallEntity extends Projectile {
  public EmptyPokeBallEntity(EntityType<? extends EmptyPokeBallEntity> type, Level level) { super(type, level); }
}
