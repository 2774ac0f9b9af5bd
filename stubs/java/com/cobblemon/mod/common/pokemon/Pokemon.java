// Stand-in for Cobblemon: a Pokemon, loadable from NBT.
package com.cobblemon.mod.common.pokemon;

import java.util.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;

public class Pokemon {
  public static final Companion Companion = new Companion();
  private Species species;
  private int level = 1;
  private final Set<String> aspects = new HashSet<>();
  public Species getSpecies() { return species; }
  public int getLevel() { return level; }
  public void setLevel(int level) { this.level = level; }
  public Set<String> getAspects() { return aspects; }
  public static final class Companion {
    /**
     * Reads only Species, Level and Aspects; Cobblemon's loader restores many more fields from the
     * tag.
     */
    public Pokemon loadFromNBT(RegistryAccess registries, CompoundTag tag) {
      Pokemon pokemon = new Pokemon();
      pokemon.species = new Species(ResourceLocation.parse(tag.getString("Species")));
      pokemon.level = tag.getInt("Level");
      for (Tag aspect : tag.getList("Aspects", Tag.TAG_STRING)) pokemon.aspects.add(aspect.getAsString());
      return pokemon;
    }
  }
}
