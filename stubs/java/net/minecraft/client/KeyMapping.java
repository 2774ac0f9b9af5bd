// Stand-in for Minecraft: a named key binding.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.*;

public class KeyMapping {
  public static final Map<InputConstants.Key, KeyMapping> MAP = new HashMap<>();
  private static final Map<String, KeyMapping> ALL = new HashMap<>();
  private final String name;
  private InputConstants.Key key;
  /**
   * The category is ignored here, while the game's class keeps it for getCategory.
   */
  public KeyMapping(String name, int keyCode, String category) {
    this.name = name;
    this.key = InputConstants.Type.KEYSYM.getOrCreate(keyCode);
    ALL.put(name, this);
    resetMapping();
  }
  public String getName() { return name; }
  public InputConstants.Key getKey() { return key; }
  public void setKey(InputConstants.Key key) { this.key = key; }
  public boolean isUnbound() { return key.equals(InputConstants.UNKNOWN); }
  public static void resetMapping() {
    MAP.clear();
    for (KeyMapping mapping : ALL.values()) if (!mapping.isUnbound()) MAP.put(mapping.key, mapping);
  }
}
