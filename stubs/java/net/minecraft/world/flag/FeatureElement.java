// Stand-in for Minecraft: something gated by feature flags.
package net.minecraft.world.flag;

public interface FeatureElement {
}
