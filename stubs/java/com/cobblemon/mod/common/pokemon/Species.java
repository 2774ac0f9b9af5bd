// Stand-in for Cobblemon: a species, named by its id.
package com.cobblemon.mod.common.pokemon;

import net.minecraft.resources.ResourceLocation;

public record Species(ResourceLocation getResourceIdentifier) {
}
