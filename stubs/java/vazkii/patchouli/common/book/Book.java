// Stand-in for Patchouli: a book.
package vazkii.patchouli.common.book;

import com.google.gson.JsonObject;

public class Book {
  public final boolean useResourcePack, noBook;
  public Book(JsonObject root, vazkii.patchouli.xplat.XplatModContainer owner, net.minecraft.resources.ResourceLocation id, boolean external) {
    useResourcePack = flag(root, "use_resource_pack");
    noBook = root.has("custom_book_item") || flag(root, "dont_generate_book");
  }
  private static boolean flag(JsonObject j, String k) { return j.has(k) && j.get(k).getAsBoolean(); }
}
