// Stand-in for Patchouli: loaded books.
package vazkii.patchouli.common.book;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class BookRegistry {
  public final Map<ResourceLocation, Book> books = new HashMap<>();
  public void loadBook(vazkii.patchouli.xplat.XplatModContainer mod, ResourceLocation id, java.io.Reader json, boolean external) {
    books.put(id, new Book(com.google.gson.JsonParser.parseReader(json).getAsJsonObject(), mod, id, external));
  }
}
