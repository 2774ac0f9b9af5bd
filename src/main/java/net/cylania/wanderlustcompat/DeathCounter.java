package net.cylania.wanderlustcompat;

import com.mojang.logging.LogUtils;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerScoreboard;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

/**
 * Keeps a visible Tab-list death count taken from each player's vanilla statistics.
 *
 * <p>The objective is assigned only to {@link DisplaySlot#LIST}, making the count part
 * of the existing player-list view rather than adding a sidebar.  A dedicated objective
 * name is used, and an existing objective of that name with a different criterion is
 * left untouched.</p>
 */
public final class DeathCounter {
    /**
     * Looked up by name on the world scoreboard. A different name would create a second objective
     * and leave the old one in saved worlds.
     */
    public static final String OBJECTIVE = "wl_deaths";
    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.BooleanValue ENABLED;

    static {
        var b = new ModConfigSpec.Builder();
        ENABLED = b.comment(
                "Show each player's deaths from this world in the Tab player list.",
                "Existing deaths are imported from that player's Minecraft statistics when they join.",
                "Uses the vanilla deathCount scoreboard; no sidebar is created."
        ).define("enabled", true);
        SPEC = b.build();
    }

    /** Create/display the objective, or hide our known objective if disabled. */
    public static Objective configure(MinecraftServer server) {
        ServerScoreboard board = server.getScoreboard();
        Objective objective = board.getObjective(OBJECTIVE);
        if (!ENABLED.get()) {
            // Clears the Tab slot only while it shows this objective. The objective and its scores
            // are kept.
            if (objective != null && board.getDisplayObjective(DisplaySlot.LIST) == objective) {
                board.setDisplayObjective(DisplaySlot.LIST, null);
            }
            return null;
        }
        // The DEATH_COUNT criterion makes vanilla add one per death between syncs.
        if (objective == null) {
            objective = board.addObjective(
                    OBJECTIVE,
                    ObjectiveCriteria.DEATH_COUNT,
                    Component.literal("Deaths"),
                    ObjectiveCriteria.RenderType.INTEGER,
                    false,
                    null
            );
        } else if (objective.getCriteria() != ObjectiveCriteria.DEATH_COUNT) {
            LogUtils.getLogger().warn(
                    "Death counter not enabled: existing objective {} uses a different criterion; it was left intact",
                    OBJECTIVE
            );
            // Returning null stops sync from writing scores into an objective this class did not
            // create.
            return null;
        }
        board.setDisplayObjective(DisplaySlot.LIST, objective);
        return objective;
    }

    /** Replace the player's score with their vanilla deaths statistic. */
    public static void sync(ServerPlayer player) {
        // configure reads the config on every sync, so a toggle takes effect at the next login or
        // respawn.
        Objective objective = configure(player.server);
        if (objective == null) return;
        // The stat overwrites the score. For example, a stat of 7 and a score of 9 give 7, so
        // manual score edits are lost.
        int deaths = player.getStats().getValue(Stats.CUSTOM.get(Stats.DEATHS));
        player.getScoreboard().getOrCreatePlayerScore(player, objective).set(deaths);
    }

    /**
     * Players already online at startup get no login event, so they are synced here.
     */
    public static void onServerStarted(ServerStartedEvent e) {
        configure(e.getServer());
        e.getServer().getPlayerList().getPlayers().forEach(DeathCounter::sync);
    }

    public static void onLogin(PlayerEvent.PlayerLoggedInEvent e) {
        if (e.getEntity() instanceof ServerPlayer p) sync(p);
    }

    public static void onRespawn(PlayerEvent.PlayerRespawnEvent e) {
        if (e.getEntity() instanceof ServerPlayer p) sync(p);
    }
}
