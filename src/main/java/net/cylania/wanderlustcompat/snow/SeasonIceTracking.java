/*
 * Looks up, once at class load, a method on a SereneSeasonsPlus chunk interface that returns the
 * chunk's tracked ice positions, and offers membership checks and removal against that set. When
 * the mod is not loaded, the method is not found, the chunk does not implement the interface or
 * the call fails, the lookup yields an empty set, so contains returns false and remove does
 * nothing.
 */
package net.cylania.wanderlustcompat.snow;

import java.lang.reflect.Method;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.fml.ModList;

/** Reaches SereneSeasonsPlus' tracked chunk ice columns through reflection. */
public final class SeasonIceTracking {
    private static final Method GET_ICE = find();

    private static Method find() {
        if (!ModList.get().isLoaded("sereneseasonsplus")) return null;
        try {
            return Class.forName("com.Gabou.sereneseasonsplus.access.ISnowTrackedChunk").getMethod("sereneseasonsplus$getIceColumns");
        } catch (final ReflectiveOperationException ignored) {
            return null;
        }
    }

    private static Set<BlockPos> tracked(final LevelChunk chunk) {
        // The isInstance check avoids an invocation failure on chunks that do not implement the
        // interface.
        if (GET_ICE == null || !GET_ICE.getDeclaringClass().isInstance(chunk)) return Set.of();

        try {
            @SuppressWarnings("unchecked")
            final Set<BlockPos> positions = (Set<BlockPos>) GET_ICE.invoke(chunk);
            return positions;
        } catch (final ReflectiveOperationException ignored) {
            return Set.of();
        }
    }

    public static boolean contains(final LevelChunk chunk, final BlockPos pos) {
        return tracked(chunk).contains(pos);
    }

    public static void remove(final LevelChunk chunk, final BlockPos pos) {
        // The contains guard avoids marking the chunk unsaved when there is nothing to remove.
        if (!contains(chunk, pos)) return;

        // Removes the position from the set the mod returned and marks the chunk unsaved so the
        // change is written with it.
        tracked(chunk).remove(pos);
        chunk.setUnsaved(true);
    }
}
