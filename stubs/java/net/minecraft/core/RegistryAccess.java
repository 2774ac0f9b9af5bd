// Stand-in for Minecraft: access to every registry.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
  RegistryAccess BUILT_IN = new RegistryAccess() { };
  default <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
    // Resolves only registries listed in BuiltInRegistries.
    return Optional.ofNullable((Registry<T>) BuiltInRegistries.byKey(key.location()));
  }
}
