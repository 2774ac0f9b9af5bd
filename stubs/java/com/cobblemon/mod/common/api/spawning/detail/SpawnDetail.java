// Stand-in for Cobblemon 1.8: a spawn entry.
package com.cobblemon.mod.common.api.spawning.detail;

import com.cobblemon.mod.common.api.spawning.position.SpawnablePosition;
import com.cobblemon.mod.common.api.spawning.selection.SpawnSelectionData;
import java.util.*;

public class SpawnDetail {
  public String context, bucket = "common";
  public final List<String> presets = new ArrayList<>();
  public String getBucket() { return bucket; }
  public SpawnDetail choose(SpawnablePosition position, String bucket, SpawnSelectionData data) {
    return bucket.equals(this.bucket) && position.context().equals(context) ? this : null;
  }
}
