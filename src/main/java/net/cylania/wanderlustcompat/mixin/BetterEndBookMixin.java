/*
 * Rewrites Patchouli book JSON just before the Book constructor receives it, changing only books
 * whose custom item is the Better End guidebook.
 */
package net.cylania.wanderlustcompat.mixin;

import com.google.gson.JsonObject;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Better End's guide book JSON names the custom book item {@code betterend:guidebook}. The book is
 * rewritten into a resource-pack book whose item Patchouli generates itself.
 */
@Pseudo
@Mixin(targets = "vazkii.patchouli.common.book.BookRegistry", remap = false)
public abstract class BetterEndBookMixin {
    @ModifyArg(
            method = "loadBook",
            at = @At(
                    value = "INVOKE",
                    target = "Lvazkii/patchouli/common/book/Book;<init>(Lcom/google/gson/JsonObject;Lvazkii/patchouli/xplat/XplatModContainer;Lnet/minecraft/resources/ResourceLocation;Z)V"
            ),
            index = 0,
            remap = false
    )
    private JsonObject wanderlust$modernBook(final JsonObject json) {
        // Only a value equal to betterend:guidebook matches; every other book passes through as
        // the same object.
        if (json.has("custom_book_item")
                && "betterend:guidebook".equals(json.get("custom_book_item").getAsString())) {
            // The deep copy leaves the JSON held by loadBook unchanged; only the constructor sees
            // the edit.
            final JsonObject fixed = json.deepCopy();
            fixed.addProperty("use_resource_pack", true);
            fixed.remove("custom_book_item");
            // With the custom item removed and generation allowed, Patchouli makes its own book
            // item.
            fixed.addProperty("dont_generate_book", false);
            return fixed;
        }
        return json;
    }
}
