// Stand-in for Cobblemon: a battle (Kotlin getter names).
package com.cobblemon.mod.common.api.battles.model;

import java.util.*;
import net.minecraft.server.level.ServerPlayer;

public record PokemonBattle(UUID getBattleId, List<ServerPlayer> getPlayers, boolean isPvP, boolean getFled) {
}
