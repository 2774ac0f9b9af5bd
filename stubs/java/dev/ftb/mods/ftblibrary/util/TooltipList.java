// Stand-in for FTB Library: a tooltip's lines.
package dev.ftb.mods.ftblibrary.util;

import java.util.*;
import net.minecraft.network.chat.Component;

public class TooltipList {
  private final List<Component> lines = new ArrayList<>();
  public void add(Component line) { lines.add(line); }
  public List<Component> getLines() { return lines; }
}
