// Stand-in for Cobblemon: a battle actor (Kotlin getter names).
package com.cobblemon.mod.common.api.battles.model.actor;

import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import java.util.*;

public record BattleActor(ActorType getType, Iterable<UUID> getPlayerUUIDs, List<BattlePokemon> getPokemonList) {
}
