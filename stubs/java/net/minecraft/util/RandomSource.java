// Stand-in for Minecraft: a random source.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
  private final Random random;
  public RandomSource(long seed) { random = new Random(seed); }
  public static RandomSource create() { return new RandomSource(new Random().nextLong()); }
  public int nextInt(int bound) { return random.nextInt(bound); }
  public int nextIntBetweenInclusive(int min, int max) { return min + random.nextInt(max - min + 1); }
}
