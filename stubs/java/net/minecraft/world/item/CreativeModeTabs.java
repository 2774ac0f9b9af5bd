// Stand-in for Minecraft: the vanilla creative tabs.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class CreativeModeTabs {
  public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = create("building_blocks");
  public static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = create("functional_blocks");
  public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = create("tools_and_utilities");
  private static ResourceKey<CreativeModeTab> create(String name) {
    ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace(name));
    // Registers an empty tab; the game's tabs have a title, icon and item list.
    Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, key.location(), new CreativeModeTab());
    return key;
  }
}
