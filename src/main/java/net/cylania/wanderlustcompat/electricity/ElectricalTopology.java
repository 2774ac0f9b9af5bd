/*
 * Finds shortest paths breadth-first and keeps each source's partial search tree with its
 * frontier, so later queries from that source resume instead of restarting. prepare drops all
 * trees on a revision or depth change, and path trims least recently used trees to the source and
 * node limits.
 */
package net.cylania.wanderlustcompat.electricity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Retains breadth-first path-search trees per source between topology or depth changes, bounded in
 * the number of sources and the total of retained nodes.
 */
public final class ElectricalTopology<N> {
    private static final int MAX_SOURCES = 64;

    private static final int MAX_NODES = 65536;

    private record Step<N>(N node, Step<N> parent, int depth) {}

    private static final class Tree<N> {
        final Map<N, Step<N>> visited = new HashMap<>();
        final ArrayDeque<Step<N>> frontier = new ArrayDeque<>();

        Tree(final N source) {
            final Step<N> root = new Step<>(source, null, 0);
            this.visited.put(source, root);
            this.frontier.add(root);
        }
    }

    private final LinkedHashMap<N, Tree<N>> trees = new LinkedHashMap<>(16, 0.75F, true);

    private long revision = -1;

    private int depth = -1;

    private int retained;

    public void prepare(final long currentRevision, final int currentDepth) {
        if (this.revision != currentRevision || this.depth != currentDepth) {
            this.trees.clear();
            this.retained = 0;
            this.revision = currentRevision;
            this.depth = currentDepth;
        }
    }

    public List<N> path(final N source, final N target, final Function<N, ? extends Iterable<N>> neighbours) {
        // A source equal to its target returns null, the same result as an unreachable target.
        if (source.equals(target)) {
            return null;
        }

        Tree<N> tree = this.trees.get(source);

        if (tree == null) {
            tree = new Tree<>(source);
            this.trees.put(source, tree);
            ++this.retained;
        }

        final int before = tree.visited.size();

        try {
            while (!tree.visited.containsKey(target) && !tree.frontier.isEmpty()) {
                final Step<N> step = tree.frontier.remove();

                // Steps at the depth limit are consumed without being expanded, so with a limit of
                // 3 a found path has at most 4 nodes.
                if (step.depth() >= this.depth) {
                    continue;
                }

                for (N neighbour : neighbours.apply(step.node())) {
                    if (tree.visited.containsKey(neighbour)) {
                        continue;
                    }

                    final Step<N> child = new Step<>(neighbour, step, step.depth() + 1);
                    tree.visited.put(neighbour, child);
                    tree.frontier.add(child);
                }
            }

            final Step<N> end = tree.visited.get(target);

            if (end == null) {
                return null;
            }

            final ArrayList<N> path = new ArrayList<>(end.depth() + 1);

            // Parent links run from target back to source, so the list is built backwards and
            // reversed; a target one hop away yields [source, target].
            for (Step<N> step = end; step != null; step = step.parent()) {
                path.add(step.node());
            }

            Collections.reverse(path);
            return path;
        } finally {
            // Runs even if the neighbour function throws, keeping retained equal to the nodes held
            // across all trees.
            this.retained += tree.visited.size() - before;

            // Evicts from the least recently used end, which can include the tree just used if it
            // alone exceeds the node limit.
            while (this.trees.size() > MAX_SOURCES || this.retained > MAX_NODES) {
                final Iterator<Map.Entry<N, Tree<N>>> iterator = this.trees.entrySet().iterator();
                this.retained -= iterator.next().getValue().visited.size();
                iterator.remove();
            }
        }
    }
}
