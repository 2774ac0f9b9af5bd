// Stand-in for NeoForge: a registry entry that is filled in when its registry is.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
  protected final ResourceKey<R> key;
  protected DeferredHolder(ResourceKey<R> key) { this.key = key; }
  public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registry, ResourceLocation id) {
    return new DeferredHolder<>(ResourceKey.create(registry, id));
  }
  public T get() {
    Registry<?> registry = BuiltInRegistries.byKey(key.registry());
    Object value = registry == null ? null : registry.getOptional(key.location()).orElse(null);
    // An unbound key throws IllegalStateException in this stub, unlike NeoForge, which throws
    // NullPointerException with the same message.
    if (value == null) throw new IllegalStateException("Trying to access unbound value: " + key);
    return (T) value;
  }
  public T value() { return get(); }
  public ResourceLocation getId() { return key.location(); }
  public ResourceKey<R> getKey() { return key; }
}
