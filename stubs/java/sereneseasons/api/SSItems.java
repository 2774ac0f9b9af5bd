// Stand-in for Serene Seasons: its items.
package sereneseasons.api;

import net.minecraft.world.item.*;

public class SSItems {
  public static final Item CALENDAR = Items.register("sereneseasons:calendar", new Item(new Item.Properties()));
}
