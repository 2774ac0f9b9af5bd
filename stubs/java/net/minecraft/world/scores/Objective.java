// Stand-in for Minecraft: a scoreboard objective.
package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

/**
 * Compared by value as a record, unlike vanilla's Objective, which is compared by identity.
 */
public record Objective(String getName, ObjectiveCriteria getCriteria, Component getDisplayName, ObjectiveCriteria.RenderType getRenderType) {
}
