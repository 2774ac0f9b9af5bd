// Stand-in for Minecraft: the advancements the server knows.
package net.minecraft.server;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public record ServerAdvancementManager(Set<ResourceLocation> advancements) {
}
