// Stand-in for Minecraft: an entity's synced values.
package net.minecraft.network.syncher;

import java.util.*;

public class SynchedEntityData {
  private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();
  /**
   * An unset key gives null here; Minecraft fails on undefined keys.
   */
  public <T> T get(EntityDataAccessor<T> key) { return (T) values.get(key); }
  public <T> void set(EntityDataAccessor<T> key, T value) { values.put(key, value); }
}
