// Stand-in for Minecraft: a player's progress in one advancement: the criteria obtained and when.
package net.minecraft.advancements;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;
import java.util.Map;
import java.util.stream.Stream;

public record AdvancementProgress(Map<String, String> criteria) {
  private static final Codec<Map<String, String>> CRITERIA = Codec.unboundedMap(Codec.STRING, Codec.STRING);
  public static final Codec<AdvancementProgress> CODEC = new Codec<>() {
    public <T> DataResult<Pair<AdvancementProgress, T>> decode(DynamicOps<T> ops, T input) {
      return ops.getMap(input).flatMap(map -> {
        T criteria = map.get("criteria");
        return criteria == null ? DataResult.error(() -> "Missing criteria") : CRITERIA.parse(ops, criteria);
      }).map(criteria -> Pair.of(new AdvancementProgress(criteria), input));
    }
    public <T> DataResult<T> encode(AdvancementProgress progress, DynamicOps<T> ops, T prefix) {
      return CRITERIA.encodeStart(ops, progress.criteria()).map(criteria -> ops.createMap(Stream.of(
          Pair.of(ops.createString("criteria"), criteria), Pair.of(ops.createString("done"), ops.createBoolean(progress.isDone())))));
    }
  };
  /**
   * Done here means at least one criterion is recorded, while the game's class checks the
   * advancement's requirements.
   */
  public boolean isDone() { return !criteria.isEmpty(); }
}
