// Stand-in for Blooming Nature: gardener delay.
package net.satisfy.bloomingnature.core.spawn;

import net.satisfy.bloomingnature.core.config.BloomingNatureConfig;

public class GardenerSpawner {
  public static int delay() {
    int min = BloomingNatureConfig.gardenerMinDelay, max = BloomingNatureConfig.gardenerMaxDelay;
    return min + (int) (Math.random() * (Math.max(min, max) - min + 1));
  }
}
