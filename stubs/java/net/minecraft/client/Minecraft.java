// Stand-in for Minecraft: the client: its options, player and level.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
  private static Minecraft instance;
  public final Options options;
  public LocalPlayer player;
  public ClientLevel level;
  public Minecraft(Options options) {
    this.options = options;
    instance = this;
  }
  public static Minecraft getInstance() { return instance; }
}
