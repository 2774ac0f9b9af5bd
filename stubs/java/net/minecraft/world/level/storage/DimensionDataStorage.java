// Stand-in for Minecraft: a level's saved data, kept as NBT in the world's storage map.
package net.minecraft.world.level.storage;

import java.util.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
  private final Map<String, SavedData> cache = new HashMap<>();
  private final Map<String, CompoundTag> disk;
  public DimensionDataStorage(Map<String, CompoundTag> disk) { this.disk = disk; }
  public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
    return (T) cache.computeIfAbsent(name, n -> {
      CompoundTag saved = disk.get(n);
      // Vanilla reads the saved file with the level's registries and applies data fixes; this stub
      // uses built-in registries and no fixing.
      return saved == null ? factory.constructor().get() : factory.deserializer().apply(saved.getCompound("data").copy(), RegistryAccess.BUILT_IN);
    });
  }
  public void save() {
    cache.forEach((name, data) -> {
      if (!data.isDirty()) return;
      CompoundTag file = new CompoundTag();
      file.put("data", data.save(new CompoundTag(), RegistryAccess.BUILT_IN));
      disk.put(name, file);
      data.setDirty(false);
    });
  }
}
