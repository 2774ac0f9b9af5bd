// Stand-in for Trophy Manager: a trophy's Pokemon, blank.
package cy.jdkdigital.trophymanager.compat;

import com.cobblemon.mod.common.CobblemonEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class CobblemonCompat {
  public static Entity create(Level level, CompoundTag tag) { return CobblemonEntities.POKEMON.create(level); }
}
