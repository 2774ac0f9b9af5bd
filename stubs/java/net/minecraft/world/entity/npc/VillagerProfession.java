// Stand-in for Minecraft: a villager profession.
package net.minecraft.world.entity.npc;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Holds only a name, without the game's job-site data.
 */
public record VillagerProfession(String name) {
  public static final VillagerProfession NONE = register("none");
  public static final VillagerProfession FARMER = register("farmer");
  public static final VillagerProfession LIBRARIAN = register("librarian");
  public static VillagerProfession register(String id) { return Registry.register(BuiltInRegistries.VILLAGER_PROFESSION, id, new VillagerProfession(id)); }
}
