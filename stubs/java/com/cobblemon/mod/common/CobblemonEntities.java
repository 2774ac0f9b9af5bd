// Stand-in for Cobblemon: its entity types.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import net.minecraft.world.entity.EntityType;

public final class CobblemonEntities {
  public static final EntityType<PokemonEntity> POKEMON = EntityType.register("cobblemon:pokemon", (t, l) -> new PokemonEntity(l, new Pokemon(), t), 20);
}
