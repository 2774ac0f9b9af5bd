// Stand-in for Sols: decodes item JSON {"id","count","components"} into a stack.
package net.wanderlust.sols;

import com.google.gson.*;
import java.util.List;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.item.enchantment.*;

public final class StackCodec {
  private static final Registry<DataComponentType<?>> TYPES = BuiltInRegistries.DATA_COMPONENT_TYPE;
  static {
    if (!TYPES.containsKey(ResourceLocation.parse("quark:tome_enchantments")))
      Registry.register(TYPES, "quark:tome_enchantments", DataComponentType.builder().build());
  }
  public static ItemStack decode(String json, HolderLookup.Provider registries) {
    JsonObject o = JsonParser.parseString(json).getAsJsonObject(), c = o.getAsJsonObject("components");
    var stack = new ItemStack(BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse(o.get("id").getAsString())).orElseThrow(),
        o.has("count") ? o.get("count").getAsInt() : 1);
    if (c == null) return stack;
    if (c.has("minecraft:custom_name")) stack.set(DataComponents.CUSTOM_NAME, text(c.get("minecraft:custom_name")));
    Registry<Enchantment> registry = registries.<Enchantment>lookup(Registries.ENCHANTMENT).orElseThrow();
    for (String key : List.of("minecraft:stored_enchantments", "minecraft:enchantments", "quark:tome_enchantments")) {
      if (!c.has(key)) continue;
      var value = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
      c.getAsJsonObject(key).getAsJsonObject("levels").asMap().forEach((id, level) -> value.set(registry.wrapAsHolder(
          registry.getOptional(ResourceLocation.parse(id)).orElseThrow()), level.getAsInt()));
      stack.set((DataComponentType<ItemEnchantments>) TYPES.get(ResourceLocation.parse(key)), value.toImmutable());
    }
    JsonObject book = c.getAsJsonObject("minecraft:written_book_content");
    if (book != null) stack.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(
        Filterable.passThrough(book.getAsJsonObject("title").get("raw").getAsString()), book.get("author").getAsString(), 0, List.of(), true));
    return stack;
  }
  private static Component text(JsonElement e) {
    try {
      if (e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
    } catch (JsonParseException plain) { }
    return Component.literal(e.isJsonObject() ? e.getAsJsonObject().get("text").getAsString() : e.getAsString());
  }
}
