// Stand-in for Cobblemon 1.8: a player's spawner.
package com.cobblemon.mod.common.api.spawning.spawner;

import com.cobblemon.mod.common.api.spawning.detail.SpawnDetail;
import com.cobblemon.mod.common.api.spawning.position.SpawnablePosition;
import com.cobblemon.mod.common.api.spawning.preset.BestSpawnerConfig;
import java.util.List;

public record PlayerSpawner(BestSpawnerConfig config, List<SpawnDetail> spawns) {
  public String chooseBucket() {
    var buckets = config.getWorldBuckets();
    double roll = Math.random() * buckets.values().stream().mapToDouble(w -> w).sum();
    for (var bucket : buckets.entrySet()) if ((roll -= bucket.getValue()) < 0) return bucket.getKey();
    return null;
  }
  public List<SpawnDetail> getMatchingSpawns(String bucket, SpawnablePosition position) {
    return spawns.stream().filter(d -> d.choose(position, bucket, null) != null).toList();
  }
}
