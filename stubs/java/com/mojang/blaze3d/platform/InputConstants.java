// Stand-in for Mojang Blaze3D: input keys.
package com.mojang.blaze3d.platform;

import java.util.*;

public final class InputConstants {
  public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);
  /**
   * Holds no name, unlike Minecraft's Key.
   */
  public record Key(Type type, int value) {
  }
  public enum Type {
    KEYSYM, SCANCODE, MOUSE;
    private final Map<Integer, Key> keys = new HashMap<>();
    public Key getOrCreate(int code) { return keys.computeIfAbsent(code, c -> new Key(this, c)); }
  }
}
