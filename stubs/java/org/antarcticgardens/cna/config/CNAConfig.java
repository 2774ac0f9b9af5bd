// Stand-in for Create: New Age: its server config.
package org.antarcticgardens.cna.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class CNAConfig {
  private static final Server SERVER = new Server();
  public static Server getServer() { return SERVER; }
  public static final class Server {
    public final ModConfigSpec.IntValue maxPathfindingDepth = new ModConfigSpec.Builder().defineInRange("maxPathfindingDepth", 32, 1, 1024);
  }
}
