// Stand-in for CobbleDollars: battle payout, loser levels x multiplier.
package fr.harmex.cobbledollars.common.event;

import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent;
import fr.harmex.cobbledollars.common.CobbleDollars;

public final class CobbleDollarsEventsKt {
  public static void battleVictory(BattleVictoryEvent event) {
    long levels = 0;
    for (var loser : event.getLosers()) for (var pokemon : loser.getPokemonList()) levels += pokemon.getEffectedPokemon().getLevel();
    long amount = (long) (levels * CobbleDollars.INSTANCE.getConfig().getCobbleDollarsIncomeMultiplier());
    for (var winner : event.getWinners()) for (var id : winner.getPlayerUUIDs()) CobbleDollars.INSTANCE.wallets.merge(id, amount, Long::sum);
  }
}
