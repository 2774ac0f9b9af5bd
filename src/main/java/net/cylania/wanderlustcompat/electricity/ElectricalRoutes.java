/*
 * Caches routes per key in an access-ordered map that prepare wipes whenever the global topology
 * revision or the search depth differs from the last call, so callers bump connectionsChanged
 * after rewiring and call prepare before lookups. put evicts least recently used routes until both
 * the route count and the node total fit, and Visited pairs list order with hash lookups.
 */
package net.cylania.wanderlustcompat.electricity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Memoises electrical routes by key until the topology revision or the search depth changes,
 * evicting the least recently used routes beyond a bounded count and node total.
 */
public final class ElectricalRoutes<K, V> {
    private static final int MAX_ROUTES = 256;

    private static final int MAX_RETAINED_NODES = 8192;

    private static final AtomicLong TOPOLOGY = new AtomicLong();

    /**
     * Access order is on, so get moves an entry to the end and the iterator's first entry is
     * always the least recently used one.
     */
    private final LinkedHashMap<K, Entry<V>> routes = new LinkedHashMap<>(16, 0.75F, true);

    private long revision = -1;

    private int depth = -1;

    private int nodes;

    private record Entry<V>(V value, int nodes) {}

    public static void connectionsChanged() {
        TOPOLOGY.incrementAndGet();
    }

    public static long topologyRevision() {
        return TOPOLOGY.get();
    }

    public void prepare(final int currentDepth) {
        final long current = TOPOLOGY.get();

        if (this.revision != current || this.depth != currentDepth) {
            this.routes.clear();
            this.nodes = 0;
            this.revision = current;
            this.depth = currentDepth;
        }
    }

    public V get(final K key) {
        final Entry<V> entry = this.routes.get(key);
        return entry == null ? null : entry.value();
    }

    public void put(final K key, final V value, final int size) {
        // A route larger than the whole node budget is not cached, as storing it would evict
        // everything and still exceed the limit.
        if (size > MAX_RETAINED_NODES) {
            return;
        }

        final Entry<V> old = this.routes.put(key, new Entry<>(value, size));
        // Replacing a key adjusts the total by the difference: an old entry of 10 nodes replaced
        // by one of 30 adds 20.
        this.nodes += size - (old == null ? 0 : old.nodes());

        while (this.routes.size() > MAX_ROUTES || this.nodes > MAX_RETAINED_NODES) {
            final Iterator<Map.Entry<K, Entry<V>>> iterator = this.routes.entrySet().iterator();
            this.nodes -= iterator.next().getValue().nodes();
            iterator.remove();
        }
    }

    /**
     * Keeps ArrayList iteration order while adding O(1) containment checks for the traversals that need them.
     */
    public static final class Visited<E> extends ArrayList<E> {
        private final HashSet<E> index = new HashSet<>();

        @Override
        public boolean add(final E element) {
            this.index.add(element);
            return super.add(element);
        }

        @Override
        public boolean contains(final Object element) {
            return this.index.contains(element);
        }
    }
}
