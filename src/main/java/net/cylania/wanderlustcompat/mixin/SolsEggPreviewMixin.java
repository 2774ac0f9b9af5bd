/*
 * Enriches the JSON item that Sols builds for display. After displayItem returns, selected data
 * components are copied from the encoded source item into the preview. A custom name from
 * SolsShopItemDetails is added when it supplies one.
 */
package net.cylania.wanderlustcompat.mixin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.network.chat.Component;
import net.wanderlust.sols.Sols;
import net.cylania.wanderlustcompat.SolsShopItemDetails;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.wanderlust.sols.Screens", remap = false)
public abstract class SolsEggPreviewMixin {

    @Inject(method = "displayItem", at = @At("RETURN"), cancellable = true)
    private static void wanderlust$eggDetails(String encoded, CallbackInfoReturnable<String> callback) {
        JsonObject source = JsonParser.parseString(encoded).getAsJsonObject();
        // A source with no components leaves the original preview unchanged.
        if (!source.has("components")) {
            return;
        }

        JsonObject preview = JsonParser.parseString(callback.getReturnValue()).getAsJsonObject();
        JsonObject sourceComponents = source.getAsJsonObject("components");
        // A preview without components gets a fresh object, which is attached afterwards whether
        // or not anything was copied.
        JsonObject components = preview.has("components")
                ? preview.getAsJsonObject("components")
                : new JsonObject();
        String[] preserved = {
                "cobbreeding:name", "cobbreeding:timer", "cobbreeding:pokemon_properties",
                "cobbreeding:version", "minecraft:stored_enchantments", "minecraft:enchantments",
                "quark:tome_enchantments", "minecraft:potion_contents", "minecraft:dyed_color",
                "minecraft:damage", "minecraft:max_damage", "minecraft:lore"
        };
        for (String key : preserved) {
            // Only the listed keys are copied, and only when their serialized JSON is at most 8192
            // characters; deepCopy keeps the preview from sharing tree nodes with the source.
            if (sourceComponents.has(key) && sourceComponents.get(key).toString().length() <= 8192) {
                components.add(key, sourceComponents.get(key).deepCopy());
            }
        }
        preview.add("components", components);
        String label = SolsShopItemDetails.label(encoded, null);
        // A null result, the fallback passed above, means no custom name is set.
        if (label != null) {
            components.addProperty("minecraft:custom_name", Component.Serializer.toJson(
                    Component.literal(label), Sols.server.registryAccess()));
        }
        callback.setReturnValue(preview.toString());
    }
}
