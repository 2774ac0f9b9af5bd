/*
 * Rewrites one spawn-definition JSON element for a fixed set of mythsandlegends ids. Water ids
 * must have a surface or submerged context, and land ids must have a grounded context. For a
 * matching entry, it drops listed presets that presetExists rejects. If anything was dropped, a
 * water entry also gets "water" when that preset exists. It returns the same input object when
 * nothing applies, and a deep copy with the new presets array otherwise.
 */
package net.cylania.wanderlustcompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Set;
import java.util.function.Predicate;

public final class MythsSpawnRepair {
    private static final Set<String> WATER = Set.of(
            "azelf-1", "azelf-2", "eternatus-1", "mesprit-1", "mesprit-2",
            "uxie-1", "uxie-2", "kyogre-1", "kyogre-2", "lugia-1",
            "lugia-2", "lugia-3", "lugia-4"
    );
    private static final Set<String> LAND = Set.of("shaymin-1", "shaymin-2", "suicune-1", "suicune-2");

    public static JsonElement repair(JsonElement input, Predicate<String> presetExists) {
        if (!input.isJsonObject()) return input;
        JsonObject original = input.getAsJsonObject();
        if (!original.has("id") || !original.has("presets") || !original.get("presets").isJsonArray()) return input;

        String id = original.get("id").getAsString();
        if (!id.startsWith("mythsandlegends-")) return input;
        String suffix = id.substring("mythsandlegends-".length());
        boolean water = WATER.contains(suffix);
        if (!water && !LAND.contains(suffix)) return input;

        // A missing context matches neither check below, so the entry is returned untouched.
        String context = original.has("context") ? original.get("context").getAsString() : "";
        if (water ? !context.equals("surface") && !context.equals("submerged") : !context.equals("grounded")) return input;

        JsonArray repaired = new JsonArray();
        boolean changed = false;
        for (JsonElement value : original.getAsJsonArray("presets")) {
            String preset = value.getAsString();
            // Water ids treat water_surface, freshwater and underwater as suspect, shaymin ids
            // treat flowers as suspect, and the suicune ids in LAND treat river as suspect.
            boolean bad = water
                    ? Set.of("water_surface", "freshwater", "underwater").contains(preset)
                    : suffix.startsWith("shaymin-") ? preset.equals("flowers") : preset.equals("river");
            // A suspect preset that does exist is kept. For example, shaymin-1 with
            // ["flowers","plains"], where flowers is unknown, becomes ["plains"].
            if (bad && !presetExists.test(preset)) {
                changed = true;
            } else {
                repaired.add(value.deepCopy());
            }
        }
        // Returning the original instance tells callers that nothing was rewritten.
        if (!changed) return input;
        // "water" is added only after a removal, only if it exists, and never twice.
        if (water && presetExists.test("water") && !repaired.contains(new JsonPrimitive("water"))) repaired.add("water");

        // Copying keeps the caller's input unmodified.
        JsonObject result = original.deepCopy();
        result.add("presets", repaired);
        return result;
    }
}
