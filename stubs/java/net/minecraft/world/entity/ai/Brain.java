// Stand-in for Minecraft: a mob's memories.
package net.minecraft.world.entity.ai;

import java.util.*;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class Brain<E> {
  private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();
  /**
   * Unregistered types give empty here; Minecraft's Brain throws.
   */
  public <U> Optional<U> getMemory(MemoryModuleType<U> type) { return Optional.ofNullable((U) memories.get(type)); }
  public <U> void setMemory(MemoryModuleType<U> type, U value) { memories.put(type, value); }
}
