/*
 * Replaces the trophy compat's create method outright: a Pokemon is loaded from the tag's
 * "Pokemon" compound and wrapped in a new PokemonEntity. Its species id, pose and aspects are then
 * written into the entity's synced data before it is returned. Because the return value is set at
 * the head, the original body never runs.
 */
package net.cylania.wanderlustcompat.mixin;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.HashSet;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Builds the trophy's Pokemon entity from its saved NBT. */
@Mixin(targets = "cy.jdkdigital.trophymanager.compat.CobblemonCompat", remap = false)
public abstract class CobblemonTrophyMixin {

    @Inject(method = "create", at = @At("HEAD"), cancellable = true)
    private static void wanderlust$loadPokemon(Level level, CompoundTag tag,
            CallbackInfoReturnable<Entity> callback) {
        // A copy of the compound is loaded, so reading it cannot alter the caller's tag.
        Pokemon pokemon = Pokemon.Companion.loadFromNBT(level.registryAccess(),
                tag.getCompound("Pokemon").copy());
        PokemonEntity entity = new PokemonEntity(level, pokemon,
                CobblemonEntities.POKEMON);
        entity.getEntityData().set(PokemonEntity.getSPECIES(),
                pokemon.getSpecies().getResourceIdentifier().toString());

        // STAND is the fallback: a missing or unknown "PoseType" value makes valueOf throw
        // IllegalArgumentException, which is swallowed and leaves this default in place.
        PoseType pose = PoseType.STAND;
        try {
            pose = PoseType.valueOf(tag.getString("PoseType"));
        } catch (IllegalArgumentException ignored) {
        }
        entity.getEntityData().set(PokemonEntity.getPOSE_TYPE(), pose);
        // Aspects go into a new HashSet, so the tracked value is a set separate from the Pokemon's
        // own collection.
        entity.getEntityData().set(PokemonEntity.getASPECTS(),
                new HashSet<>(pokemon.getAspects()));
        callback.setReturnValue(entity);
    }
}
