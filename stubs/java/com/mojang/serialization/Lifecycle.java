// Stand-in for DataFixerUpper: stability of decoded data.
package com.mojang.serialization;

public final class Lifecycle {
  private static final Lifecycle STABLE = new Lifecycle(), EXPERIMENTAL = new Lifecycle();
  public static Lifecycle stable() { return STABLE; }
  public static Lifecycle experimental() { return EXPERIMENTAL; }
  public Lifecycle add(Lifecycle other) { return this == EXPERIMENTAL ? this : other; }
}
