// Stand-in for NeoForge's ModConfigSpec: typed values read from a loaded TOML config, else their defaults
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;

import java.util.*;
import java.util.function.Supplier;

public final class ModConfigSpec {
  private Config config;
  private final List<ConfigValue<?>> values = new ArrayList<>();

  public void acceptConfig(Config config) { this.config = config; }

  public boolean isLoaded() { return config != null; }

  public List<ConfigValue<?>> getValues() { return values; }

  public static class Builder {
    private final ModConfigSpec spec = new ModConfigSpec();
    private final List<String> path = new ArrayList<>();

    public Builder comment(String... comment) { return this; }

    public Builder push(String name) {
      path.add(name);
      return this;
    }

    public Builder pop() {
      path.removeLast();
      return this;
    }

    public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(spec, key(name), defaultValue)); }

    public IntValue defineInRange(String name, int defaultValue, int min, int max) {
      return add(new IntValue(spec, key(name), defaultValue, min, max));
    }

    public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
      return add(new DoubleValue(spec, key(name), defaultValue, min, max));
    }

    public ModConfigSpec build() { return spec; }

    private List<String> key(String name) {
      List<String> key = new ArrayList<>(path);
      key.add(name);
      return List.copyOf(key);
    }

    private <V extends ConfigValue<?>> V add(V value) {
      spec.values.add(value);
      return value;
    }
  }

  public static class ConfigValue<T> implements Supplier<T> {
    private final ModConfigSpec spec;
    private final List<String> path;
    private final T defaultValue, min, max;

    ConfigValue(ModConfigSpec spec, List<String> path, T defaultValue, T min, T max) {
      this.spec = spec;
      this.path = path;
      this.defaultValue = defaultValue;
      this.min = min;
      this.max = max;
    }

    public List<String> getPath() { return path; }

    public T getDefault() { return defaultValue; }

    @SuppressWarnings("unchecked")
    @Override public T get() {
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

  public static class BooleanValue extends ConfigValue<Boolean> {
    BooleanValue(ModConfigSpec spec, List<String> path, boolean defaultValue) { super(spec, path, defaultValue, null, null); }
  }

  public static class IntValue extends ConfigValue<Integer> {
    IntValue(ModConfigSpec spec, List<String> path, int defaultValue, int min, int max) { super(spec, path, defaultValue, min, max); }
  }

  public static class DoubleValue extends ConfigValue<Double> {
    DoubleValue(ModConfigSpec spec, List<String> path, double defaultValue, double min, double max) {
      super(spec, path, defaultValue, min, max);
    }
  }
}
