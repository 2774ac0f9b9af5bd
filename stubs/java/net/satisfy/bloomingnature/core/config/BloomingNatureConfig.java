// Stand-in for Blooming Nature: its settings.
package net.satisfy.bloomingnature.core.config;

public class BloomingNatureConfig {
  public static int gardenerMinDelay = 24000, gardenerMaxDelay = 48000;
}
