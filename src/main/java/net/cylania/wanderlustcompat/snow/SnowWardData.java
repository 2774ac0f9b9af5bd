/*
 * Persists each level's thawing torch positions and slowly melts snow and ice around them. add and
 * remove keep four structures in step: cursors, the membership set and all that is saved; queue,
 * the round-robin order; origins, keyed by each torch's own chunk; and coverage, keyed by every
 * chunk its radius box overlaps, which protects uses as a fast prefilter. clearColumns takes
 * torches from the head of the queue and sweeps each one's disc of offsets nearest first, wrapping
 * around endlessly. Because load rebuilds everything through add, cursors restart at zero after a
 * reload.
 */
package net.cylania.wanderlustcompat.snow;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.saveddata.SavedData;

/** The thawing torches in a world and the snowy columns each one has left to clear. */
public final class SnowWardData extends SavedData {
    /**
     * Horizontal radius in blocks; the disc holds every integer offset with x*x + z*z at most
     * 4096.
     */
    public static final int RADIUS = 64;
    public static final SavedData.Factory<SnowWardData> FACTORY = new SavedData.Factory<>(SnowWardData::new, SnowWardData::load);
    public static final String FILE = "wanderlust_thawing_torches";

    private static final List<BlockPos> OFFSETS = offsets();

    /** Source position -> index of the next offset to sweep. */
    private final Map<Long, Integer> cursors = new HashMap<>();
    /** Chunk -> torches whose radius reaches it. */
    private final Map<Long, Set<Long>> coverage = new HashMap<>();
    /** Chunk of origin -> torches, for reconciliation when that chunk loads. */
    private final Map<Long, Set<Long>> origins = new HashMap<>();
    /** Round-robin order of the torches. */
    private final ArrayDeque<Long> queue = new ArrayDeque<>();

    public static SnowWardData get(final ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(FACTORY, FILE);
    }

    public int size() {
        return this.cursors.size();
    }

    public static int columnsPerSweep() {
        return OFFSETS.size();
    }

    /**
     * Builds the disc of column offsets and sorts it by squared distance, so each sweep starts at
     * the torch and works outward; (0,0) comes first, then the four offsets at distance 1. The
     * sort is stable, so ties keep their x-then-z order.
     */
    private static List<BlockPos> offsets() {
        final List<BlockPos> offsets = new ArrayList<>();
        for (int x = -RADIUS; x <= RADIUS; x++)
            for (int z = -RADIUS; z <= RADIUS; z++)
                if (x * x + z * z <= RADIUS * RADIUS) offsets.add(new BlockPos(x, 0, z));
        offsets.sort(Comparator.comparingInt(pos -> pos.getX() * pos.getX() + pos.getZ() * pos.getZ()));
        return List.copyOf(offsets);
    }

    public void add(final BlockPos source) {
        final long key = source.asLong();
        // putIfAbsent makes adding a known torch a no-op, so the repeated adds from reconcile
        // never enqueue a torch twice.
        if (this.cursors.putIfAbsent(key, 0) != null) return;

        this.queue.addLast(key);
        this.origins.computeIfAbsent(new ChunkPos(source).toLong(), ignored -> new HashSet<>()).add(key);
        // Covers each chunk that overlaps the square around the disc; the shift binds looser than
        // plus and minus, so this is (x - 64) >> 4. For a torch at x = 10 the chunks run from -4
        // to 4 on that axis, giving 9 by 9 chunks in all.
        for (int chunkX = source.getX() - RADIUS >> 4; chunkX <= source.getX() + RADIUS >> 4; chunkX++)
            for (int chunkZ = source.getZ() - RADIUS >> 4; chunkZ <= source.getZ() + RADIUS >> 4; chunkZ++)
                this.coverage.computeIfAbsent(ChunkPos.asLong(chunkX, chunkZ), ignored -> new HashSet<>()).add(key);
        setDirty();
    }

    public void remove(final BlockPos source) {
        final long key = source.asLong();
        // An unknown position returns early, so removing twice is harmless.
        if (this.cursors.remove(key) == null) return;

        this.queue.remove(key);
        final long home = new ChunkPos(source).toLong();
        final Set<Long> homeSet = this.origins.get(home);
        if (homeSet != null) {
            homeSet.remove(key);
            if (homeSet.isEmpty()) this.origins.remove(home);
        }
        // Must walk the same chunk box as add so every coverage entry it created is removed, and
        // empty sets are dropped.
        for (int chunkX = source.getX() - RADIUS >> 4; chunkX <= source.getX() + RADIUS >> 4; chunkX++)
            for (int chunkZ = source.getZ() - RADIUS >> 4; chunkZ <= source.getZ() + RADIUS >> 4; chunkZ++) {
                final long chunk = ChunkPos.asLong(chunkX, chunkZ);
                final Set<Long> set = this.coverage.get(chunk);
                if (set != null) {
                    set.remove(key);
                    if (set.isEmpty()) this.coverage.remove(chunk);
                }
            }
        setDirty();
    }

    /** Whether any torch's horizontal radius covers this position. */
    public boolean protects(final BlockPos pos) {
        // Chunk coverage only narrows the candidates; the exact circle test below decides, since
        // the chunk box includes corners outside the disc.
        final Set<Long> sources = this.coverage.get(ChunkPos.asLong(pos.getX() >> 4, pos.getZ() >> 4));
        if (sources == null) return false;
        for (final long source : sources) {
            final BlockPos sourcePos = BlockPos.of(source);
            // Long arithmetic keeps the squared distances from overflowing int.
            final long dx = (long) sourcePos.getX() - pos.getX();
            final long dz = (long) sourcePos.getZ() - pos.getZ();
            if (dx * dx + dz * dz <= RADIUS * RADIUS) return true;
        }
        return false;
    }

    /** Drops torches that are gone from this chunk and adds any torches found in it. */
    public void reconcile(final LevelChunk chunk) {
        // Copies the origin set because remove mutates it during the loop.
        final List<Long> positions = new ArrayList<>(this.origins.getOrDefault(chunk.getPos().toLong(), Set.of()));
        for (final long key : positions) {
            final BlockPos pos = BlockPos.of(key);
            // A recorded torch whose block state no longer passes isTorch is dropped.
            if (new ChunkPos(pos).equals(chunk.getPos()) && !ThawingTorches.isTorch(chunk.getBlockState(pos)))
                remove(pos);
        }
        // Every torch found in the chunk is offered to add, which ignores known ones; immutable()
        // stores a fixed copy in case the callback passes a reused mutable position.
        chunk.findBlocks(ThawingTorches::isTorch, (pos, state) -> add(pos.immutable()));
    }

    /** Checks at most this many columns and returns the number actually checked. */
    public int clearColumns(final ServerLevel level, final int budget) {
        int examined = 0;
        // Each pass spends one unit of budget on one column of the torch at the queue head, then
        // rotates it to the back, so torches share the budget evenly; budget 3 with torches A and
        // B checks A, B, A.
        while (examined < budget && !this.queue.isEmpty()) {
            final long source = this.queue.removeFirst();
            final Integer cursor = this.cursors.get(source);
            // An entry without a cursor is discarded here rather than rotated back.
            if (cursor == null) continue;

            this.queue.addLast(source);
            final BlockPos pos = BlockPos.of(source);
            final BlockPos offset = OFFSETS.get(cursor);
            // The cursor wraps modulo the disc size, so a torch's sweep repeats forever.
            this.cursors.put(source, (cursor + 1) % OFFSETS.size());
            // The column counts toward the budget even when it is skipped below, so the result is
            // columns examined, not columns melted.
            examined++;
            final int x = pos.getX() + offset.getX();
            final int z = pos.getZ() + offset.getZ();
            // Unloaded columns are skipped rather than loaded; they come round again on the next
            // sweep.
            if (!level.hasChunk(x >> 4, z >> 4)) continue;

            final LevelChunk chunk = level.getChunkSource().getChunkNow(x >> 4, z >> 4);
            if (chunk == null) continue;
            // Both heightmaps are checked, because WORLD_SURFACE can stop on leaves while
            // MOTION_BLOCKING_NO_LEAVES looks past them to the ground.
            meltSurface(level, chunk, x, z, Heightmap.Types.WORLD_SURFACE);
            meltSurface(level, chunk, x, z, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
        }
        return examined;
    }

    private static void meltSurface(final ServerLevel level, final LevelChunk chunk, final int x, final int z,
                                    final Heightmap.Types map) {
        // Checks the two blocks starting at the heightmap value; x & 15 and z & 15 turn world
        // coordinates into chunk-local ones.
        final int y = chunk.getHeight(map, x & 15, z & 15);
        for (int dy = 0; dy <= 1; dy++) {
            final BlockPos pos = new BlockPos(x, y + dy, z);
            final BlockState state = chunk.getBlockState(pos);
            // Snow layers become air; ice becomes water only when water lies below it or
            // SereneSeasonsPlus tracks it, so other ice is left alone.
            if (state.is(Blocks.SNOW)) {
                level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
            } else if (state.is(Blocks.ICE) && (chunk.getFluidState(pos.below()).is(FluidTags.WATER)
                    || SeasonIceTracking.contains(chunk, pos))
                    && level.setBlockAndUpdate(pos, Blocks.WATER.defaultBlockState())) {
                // The tracked entry is cleared only after the water was actually placed.
                SeasonIceTracking.remove(chunk, pos);
            }
        }
    }

    @Override
    public CompoundTag save(final CompoundTag tag, final HolderLookup.Provider registries) {
        // Only torch positions are saved; load rebuilds the cursors, queue, origins and coverage
        // from them.
        tag.putLongArray("Torches", this.cursors.keySet().stream().mapToLong(Long::longValue).toArray());
        return tag;
    }

    public static SnowWardData load(final CompoundTag tag, final HolderLookup.Provider registries) {
        final SnowWardData data = new SnowWardData();
        for (final long pos : tag.getLongArray("Torches")) data.add(BlockPos.of(pos));
        // Rebuilding through add marks the data dirty, so the flag is cleared for freshly loaded,
        // unchanged data.
        data.setDirty(false);
        return data;
    }
}
