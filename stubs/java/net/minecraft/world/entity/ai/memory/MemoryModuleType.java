// Stand-in for Minecraft: a kind of brain memory.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.core.GlobalPos;

public final class MemoryModuleType<U> {
  public static final MemoryModuleType<GlobalPos> JOB_SITE = new MemoryModuleType<>();
}
