// Stand-in for NeoForge's ModConfigSpec: typed values read from a loaded TOML config, else their defaults.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;
import java.util.*;
import java.util.function.Supplier;

public final class ModConfigSpec {
  private Config config;
  private final List<ConfigValue<?>> values = new ArrayList<>();
  public void acceptConfig(Config config) { this.config = config; }
  public List<ConfigValue<?>> getValues() { return values; }
  public static class Builder {
    private final ModConfigSpec spec = new ModConfigSpec();
    private final List<String> path = new ArrayList<>();
    /**
     * Drops the text here; NeoForge attaches it to the next entry in the config file.
     */
    public Builder comment(String... comment) { return this; }
    public Builder push(String name) { path.add(name); return this; }
    public Builder pop() { path.removeLast(); return this; }
    public BooleanValue define(String name, boolean value) { return add(new BooleanValue(), name, value, null, null); }
    public IntValue defineInRange(String name, int value, int min, int max) { return add(new IntValue(), name, value, min, max); }
    public DoubleValue defineInRange(String name, double value, double min, double max) { return add(new DoubleValue(), name, value, min, max); }
    public ModConfigSpec build() { return spec; }
    private <T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue, T min, T max) {
      List<String> key = new ArrayList<>(path);
      key.add(name);
      value.spec = spec;
      value.path = List.copyOf(key);
      value.defaultValue = defaultValue;
      value.min = min;
      value.max = max;
      spec.values.add(value);
      return value;
    }
  }
  /** The file's value when it has the right type, clamped into range; else the default. */
  public static class ConfigValue<T> implements Supplier<T> {
    ModConfigSpec spec;
    List<String> path;
    T defaultValue, min, max;
    public List<String> getPath() { return path; }
    public T get() {
      // Falls back to the default when no config is loaded; NeoForge throws instead.
      Object v = spec.config == null ? null : spec.config.get(path);
      if (defaultValue instanceof Double && v instanceof Number n) v = n.doubleValue();
      if (v == null || v.getClass() != defaultValue.getClass()) return defaultValue;
      if (min != null && ((Comparable<T>) v).compareTo(min) < 0) return min;
      if (max != null && ((Comparable<T>) v).compareTo(max) > 0) return max;
      return (T) v;
    }
    public void set(T value) {
      if (spec.config == null) spec.config = Config.inMemory();
      spec.config.set(path, value);
    }
  }
  public static class BooleanValue extends ConfigValue<Boolean> { }
  public static class IntValue extends ConfigValue<Integer> { }
  public static class DoubleValue extends ConfigValue<Double> { }
}
