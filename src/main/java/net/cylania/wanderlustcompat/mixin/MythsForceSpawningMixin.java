/*
 * Declares a pseudo mixin with no members on ForceSpawningUtils, so applying it changes nothing
 * there.
 */
package net.cylania.wanderlustcompat.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

@Pseudo
@Mixin(targets = "com.github.d0ctorleon.mythsandlegends.utils.ForceSpawningUtils", remap = false)
public abstract class MythsForceSpawningMixin {
}
