// Stand-in for Minecraft: chat text.
package net.minecraft.network.chat;

import com.google.gson.*;
import java.util.List;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.contents.*;

public interface Component {
  ComponentContents getContents();
  List<Component> getSiblings();
  default String getString() {
    StringBuilder text = new StringBuilder(getContents().resolve());
    for (Component sibling : getSiblings()) text.append(sibling.getString());
    return text.toString();
  }
  default MutableComponent copy() {
    MutableComponent copy = new MutableComponent(getContents());
    getSiblings().forEach(copy::append);
    return copy;
  }
  static MutableComponent literal(String text) { return new MutableComponent(new PlainTextContents(text)); }
  static MutableComponent empty() { return literal(""); }
  static MutableComponent translatable(String key, Object... args) { return new MutableComponent(new TranslatableContents(key, null, args)); }
  static MutableComponent translatableWithFallback(String key, String fallback, Object... args) {
    return new MutableComponent(new TranslatableContents(key, fallback, args));
  }
  final class Serializer {
    /**
     * Ignores the registry provider and writes only text, translate, with, color and extra, so
     * translation fallbacks and any style beyond one color are dropped.
     */
    public static String toJson(Component component, HolderLookup.Provider registries) { return json(component).toString(); }
    private static JsonObject json(Component component) {
      JsonObject json = new JsonObject();
      if (component.getContents() instanceof TranslatableContents t) {
        json.addProperty("translate", t.getKey());
        JsonArray with = new JsonArray();
        for (Object arg : t.getArgs()) {
          if (arg instanceof Component c) with.add(json(c));
          else with.add(String.valueOf(arg));
        }
        if (!with.isEmpty()) json.add("with", with);
      } else {
        json.addProperty("text", component.getContents().resolve());
      }
      if (component instanceof MutableComponent m && m.getStyle() != null) json.addProperty("color", m.getStyle().name().toLowerCase());
      if (!component.getSiblings().isEmpty()) {
        JsonArray extra = new JsonArray();
        component.getSiblings().forEach(s -> extra.add(json(s)));
        json.add("extra", extra);
      }
      return json;
    }
  }
}
