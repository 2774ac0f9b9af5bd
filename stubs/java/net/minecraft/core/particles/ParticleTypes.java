// Stand-in for Minecraft: particle kinds.
package net.minecraft.core.particles;

public final class ParticleTypes {
  public static final SimpleParticleType FLAME = new SimpleParticleType();
}
