// Stand-in for Create Crafts & Additions: its common config.
package com.mrh0.createaddition.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class CommonConfig {
  public static final ModConfigSpec.IntValue ACCUMULATOR_MAX_OUTPUT = new ModConfigSpec.Builder().defineInRange("accumulator_max_output", 1000, 0, Integer.MAX_VALUE);
}
