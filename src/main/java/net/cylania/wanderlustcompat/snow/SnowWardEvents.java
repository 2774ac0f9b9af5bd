/*
 * Spends a server-wide budget of columns each tick across the levels that have torches, and
 * reconciles each newly loaded level chunk against the saved torch data on the server thread.
 */
package net.cylania.wanderlustcompat.snow;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/** Drives the sweep and reconciles loaded chunks onto the server thread. */
public final class SnowWardEvents {
    /** Columns the whole server may check each tick. */
    public static final int COLUMNS_PER_TICK = 128;

    public static void onTick(final ServerTickEvent.Post event) {
        final List<ServerLevel> active = new ArrayList<>();
        for (final ServerLevel level : event.getServer().getAllLevels())
            if (SnowWardData.get(level).size() > 0)
                active.add(level);

        int remaining = COLUMNS_PER_TICK;
        for (int i = 0; i < active.size() && remaining > 0; i++) {
            final ServerLevel level = active.get(i);
            // Each remaining level gets an even share of what is left, at least 1, and any unspent
            // share rolls on to later levels; 128 over three levels gives 42, then 86 / 2 = 43,
            // then 43 if each used its full share.
            final int share = Math.max(1, remaining / (active.size() - i));
            remaining -= SnowWardData.get(level).clearColumns(level, share);
        }
    }

    public static void onChunkLoad(final ChunkEvent.Load event) {
        if (event.getLevel() instanceof ServerLevel level && event.getChunk() instanceof LevelChunk chunk) {
            final Runnable reconcile = () -> SnowWardData.get(level).reconcile(chunk);
            // Chunk loads off the server thread are queued onto it, so the saved data is only
            // touched from that thread.
            if (level.getServer().isSameThread()) reconcile.run();
            else level.getServer().execute(reconcile);
        }
    }
}
