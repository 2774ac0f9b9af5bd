// Stand-in for Cobblemon 1.8: bucket names and weights.
package com.cobblemon.mod.common.api.spawning.preset;

import java.util.*;

public class BestSpawnerConfig {
  private final Map<String, Float> worldBuckets = new LinkedHashMap<>();
  public Map<String, Float> getWorldBuckets() { return worldBuckets; }
}
