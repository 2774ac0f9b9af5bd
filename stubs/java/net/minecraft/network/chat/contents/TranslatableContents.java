// Stand-in for Minecraft: translated content with arguments.
package net.minecraft.network.chat.contents;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.*;

public record TranslatableContents(String key, String fallback, Object[] args) implements ComponentContents {
  public boolean equals(Object o) { return o instanceof TranslatableContents t && t.key.equals(key) && java.util.Arrays.equals(t.args, args); }
  public int hashCode() { return key.hashCode(); }
  public String getKey() { return key; }
  public Object[] getArgs() { return args; }
  public String resolve() {
    Object[] text = new Object[args.length];
    for (int i = 0; i < args.length; i++) text[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
    String template = Language.getInstance().getOrDefault(key, fallback == null ? key : fallback);
    try {
      // Uses String.format, so specifiers beyond Minecraft's %s and %n$s, such as %d, also take
      // effect.
      return String.format(template, text);
    } catch (java.util.IllegalFormatException e) {
      return template;
    }
  }
}
