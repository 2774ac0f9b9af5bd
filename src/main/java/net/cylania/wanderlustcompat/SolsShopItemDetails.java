/*
 * Builds readable labels for items stored as JSON strings in Sols shop data. label first tries an
 * egg name from ids in the cobbreeding namespace that end in _egg. Otherwise, for items whose
 * components hold enchantments, tome enchantments or written book content, it decodes the stack
 * with StackCodec and returns either "title by author" or the name with sorted enchantment details
 * appended. labelView walks a JSON tree and rewrites each string "label" that sits next to a
 * string "item", falling back to a custom item name. Parse and decode failures return the caller's
 * fallback.
 */
package net.cylania.wanderlustcompat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.wanderlust.sols.Sols;
import net.wanderlust.sols.StackCodec;

public final class SolsShopItemDetails {

    private SolsShopItemDetails() {
    }

    /**
     * Example: name "§ebulbasaur" loses its formatting code and becomes "Bulbasaur Egg"; names
     * over 120 characters, blank after cleanup, or equal to "random" in any case give the
     * fallback.
     */
    private static String eggLabel(String stored, String fallback) {
        try {
            JsonObject item = JsonParser.parseString(stored).getAsJsonObject();
            String id = item.get("id").getAsString();
            if (!id.startsWith("cobbreeding:") || !id.endsWith("_egg")) {
                return fallback;
            }
            JsonElement name = item.getAsJsonObject("components").get("cobbreeding:name");
            if (name == null || !name.isJsonPrimitive() || !name.getAsJsonPrimitive().isString()) {
                return fallback;
            }
            String text = name.getAsString();
            if (text.length() > 120) {
                return fallback;
            }
            text = text.replaceAll("§.", "").replaceAll("[\\p{Cntrl}\\s]+", " ").strip();
            if (text.isEmpty() || text.equalsIgnoreCase("random")) {
                return fallback;
            }
            text = text.substring(0, 1).toUpperCase(Locale.ROOT) + text.substring(1);
            return text + " Egg";
        } catch (RuntimeException invalidData) {
            return fallback;
        }
    }
    public static String label(String stored, String fallback) {
        // A null fallback lets label tell whether the egg path produced a name.
        String egg = eggLabel(stored, null);
        if (egg != null) {
            return egg;
        }
        try {
            JsonObject json = JsonParser.parseString(stored).getAsJsonObject();
            if (!json.has("components")) {
                return fallback;
            }
            JsonObject fields = json.getAsJsonObject("components");
            // A cheap JSON key check avoids a full stack decode for items that would get no
            // details anyway.
            if (!fields.has("minecraft:stored_enchantments")
                    && !fields.has("minecraft:enchantments")
                    && !fields.has("quark:tome_enchantments")
                    && !fields.has("minecraft:written_book_content")) {
                return fallback;
            }
            ItemStack stack = StackCodec.decode(stored, Sols.server.registryAccess());
            String base = stack.getHoverName().getString();
            WrittenBookContent book = stack.get(DataComponents.WRITTEN_BOOK_CONTENT);
            if (book != null) {
                // Written books take priority over any enchantment details.
                return book.title().raw() + " by " + book.author();
            }
            // A TreeSet sorts the details and drops duplicates, so an enchantment present under
            // two components is listed once.
            Set<String> details = new TreeSet<>();
            for (String key : List.of(
                    "minecraft:stored_enchantments",
                    "minecraft:enchantments",
                    "quark:tome_enchantments")) {
                DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE
                        .get(ResourceLocation.parse(key));
                Object value = type == null ? null : stack.get(type);
                if (value instanceof ItemEnchantments enchants) {
                    for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchants.entrySet()) {
                        // Tome enchantments are listed by name only; the others use the full name
                        // with level.
                        details.add(key.equals("quark:tome_enchantments")
                                ? entry.getKey().value().description().getString()
                                : Enchantment.getFullname(entry.getKey(), entry.getIntValue()).getString());
                    }
                }
            }
            if (details.isEmpty()) {
                return fallback;
            }
            String suffix = " - " + String.join(", ", details);
            // Leaves the name unchanged if it already ends with the same suffix, such as a custom
            // name containing " - Mending".
            return base.endsWith(suffix) ? base : base + suffix;
        } catch (RuntimeException invalidData) {
            return fallback;
        }
    }

    /**
     * Mutates the tree in place and recurses into every nested array and object, including after
     * relabeling the current object.
     */
    public static void labelView(JsonElement view) {
        if (view.isJsonArray()) {
            for (JsonElement entry : view.getAsJsonArray()) {
                labelView(entry);
            }
        } else if (view.isJsonObject()) {
            JsonObject object = view.getAsJsonObject();
            JsonElement item = object.get("item");
            JsonElement label = object.get("label");
            if (item != null
                    && item.isJsonPrimitive()
                    && item.getAsJsonPrimitive().isString()
                    && label != null
                    && label.isJsonPrimitive()
                    && label.getAsJsonPrimitive().isString()) {
                object.addProperty("label", viewLabel(item.getAsString(), label.getAsString()));
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                if (entry.getValue().isJsonArray() || entry.getValue().isJsonObject()) {
                    labelView(entry.getValue());
                }
            }
        }
    }

    /**
     * Prefers detailed labels, then an explicit custom name; plain items keep the existing label.
     */
    private static String viewLabel(String item, String fallback) {
        String detail = label(item, null);
        if (detail != null) {
            return detail;
        }
        try {
            ItemStack stack = StackCodec.decode(item, Sols.server.registryAccess());
            return stack.has(DataComponents.CUSTOM_NAME) ? stack.getHoverName().getString() : fallback;
        } catch (RuntimeException invalidData) {
            return fallback;
        }
    }
}
