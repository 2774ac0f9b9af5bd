/*
 * Credits Sols to players who beat NPC trainers. onVictory skips wild captures, PvP, fled battles
 * and any battle a player lost. It sums a low-to-high range from the level bands for each defeated
 * NPC Pokémon, scales a random draw in that range by the CobbleDollars income multiplier, and
 * credits each winning player once under a key built from the battle and player ids.
 */
package net.cylania.wanderlustcompat;

import com.cobblemon.mod.common.api.battles.model.actor.ActorType;
import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent;

import fr.harmex.cobbledollars.common.CobbleDollars;

import java.util.HashSet;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.wanderlust.sols.Screens;
import net.wanderlust.sols.Sols;

/** Pays a simple wallet bonus for real NPC trainer fights, not wild Pokémon encounters. */
public final class TrainerSolsRewards {
    // Defeat reward range per Pokémon by level, in Sols; levels between bands are interpolated.
    private record Band(int level, int low, int high) {}
    private static final Band[] BANDS = {
            new Band(1, 1, 1), new Band(10, 2, 4), new Band(20, 5, 9),
            new Band(50, 50, 80), new Band(100, 200, 320)
    };

    /**
     * Interpolates linearly between the bands on either side; for example, level 35 lies halfway
     * between 20 (5–9) and 50 (50–80), giving low 5+round(22.5)=28 and high 9+round(35.5)=45.
     */
    private static Band payoutAt(int level) {
        level = Math.clamp(level, 1, 100);
        Band previous = BANDS[0];
        for (Band next : BANDS) {
            if (level == next.level()) return next;
            if (level < next.level()) {
                double t = (double) (level - previous.level()) / (next.level() - previous.level());
                return new Band(level,
                        previous.low() + (int) Math.round(t * (next.low() - previous.low())),
                        previous.high() + (int) Math.round(t * (next.high() - previous.high())));
            }
            previous = next;
        }
        // Unreachable while the last band is level 100, given the clamp to 1–100.
        throw new AssertionError("Missing payout band");
    }

    public static void onVictory(BattleVictoryEvent event) {
        if (!Sols.ready() || event.getWasWildCapture() || event.getBattle().isPvP() || event.getBattle().getFled())
            return;
        int low = 0;
        int high = 0;
        for (var loser : event.getLosers()) {
            // A player among the losers cancels the reward for everyone.
            if (loser.getType() == ActorType.PLAYER) return;
            if (loser.getType() != ActorType.NPC) continue;
            for (var pokemon : loser.getPokemonList()) {
                Band payout = payoutAt(pokemon.getEffectedPokemon().getLevel());
                low += payout.low();
                high += payout.high();
            }
        }
        // With no NPC Pokémon defeated the range is empty, so nothing is paid.
        if (high == 0) return;
        double multiplier = CobbleDollars.INSTANCE.getConfig().getCobbleDollarsIncomeMultiplier();
        if (!Double.isFinite(multiplier) || multiplier <= 0) return;
        var winners = new HashSet<UUID>();
        for (var winner : event.getWinners())
            if (winner.getType() == ActorType.PLAYER) winner.getPlayerUUIDs().forEach(winners::add);
        for (var player : event.getBattle().getPlayers()) {
            // Removing from the set pays each winning UUID at most once, and skips players who
            // were not on the winning side.
            if (!winners.remove(player.getUUID())) continue;
            int base = player.getRandom().nextIntBetweenInclusive(low, high);
            // Truncates the scaled amount but pays at least 1; for example, a base of 28 with a
            // multiplier of 1.5 gives 42.
            long amount = Math.max(1, (long) (base * multiplier));
            String key = "trainer-battle:" + event.getBattle().getBattleId() + ":" + player.getUUID();
            // The chat message and wallet call happen only when credit returns true.
            if (Sols.ledger().credit(player.getStringUUID(), amount, key, "NPC trainer battle victory")) {
                player.sendSystemMessage(Component.literal("Trainer battle reward: +" + amount + " Sols"));
                Screens.wallet(player);
            }
        }
    }
}
