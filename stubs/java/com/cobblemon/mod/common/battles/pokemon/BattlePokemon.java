// Stand-in for Cobblemon: a Pokemon taking part in a battle.
package com.cobblemon.mod.common.battles.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

public record BattlePokemon(Pokemon getEffectedPokemon) {
}
