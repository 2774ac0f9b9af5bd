// Stand-in for Minecraft: a chat component that can be styled and extended.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
  private final ComponentContents contents;
  private final List<Component> siblings = new ArrayList<>();
  private ChatFormatting style;
  public MutableComponent(ComponentContents contents) { this.contents = contents; }
  public ComponentContents getContents() { return contents; }
  public List<Component> getSiblings() { return siblings; }
  public ChatFormatting getStyle() { return style; }
  /**
   * Replaces the single stored formatting, while Minecraft merges it into the style, so bold then
   * red keeps both.
   */
  public MutableComponent withStyle(ChatFormatting style) { this.style = style; return this; }
  public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
  public MutableComponent append(String text) { return append(Component.literal(text)); }
  public boolean equals(Object o) { return o instanceof MutableComponent c && c.contents.equals(contents) && c.siblings.equals(siblings) && c.style == style; }
  public int hashCode() { return contents.hashCode() * 31 + siblings.hashCode(); }
  public String toString() { return getString(); }
}
