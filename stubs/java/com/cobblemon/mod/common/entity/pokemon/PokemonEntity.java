// Stand-in for Cobblemon: a Pokemon entity (data keys are equal by id).
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.Set;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class PokemonEntity extends LivingEntity {
  private final Pokemon pokemon;
  public PokemonEntity(Level level, Pokemon pokemon, EntityType<? extends PokemonEntity> type) { super(type, level); this.pokemon = pokemon; }
  /**
   * Fixed ids, new accessor per call; Cobblemon defines each key once via SynchedEntityData.
   */
  public static EntityDataAccessor<String> getSPECIES() { return new EntityDataAccessor<>(20); }
  public static EntityDataAccessor<PoseType> getPOSE_TYPE() { return new EntityDataAccessor<>(21); }
  public static EntityDataAccessor<Set<String>> getASPECTS() { return new EntityDataAccessor<>(22); }
}
